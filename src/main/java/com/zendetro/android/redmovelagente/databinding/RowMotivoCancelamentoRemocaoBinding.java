/*
 * Gives typed access to the row_motivo_cancelamento_remocao layout's views. inflate builds the
 * tree and hands the root to bind, which requires the tvRowMotivoCancelamentoRemocao child and
 * wraps it with the root in an immutable holder. The root is exposed both by getRoot and by the
 * field layRowArtigo, which refer to the same object.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

public final class RowMotivoCancelamentoRemocaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layRowArtigo;

  @NonNull
  public final TextView tvRowMotivoCancelamentoRemocao;

  private RowMotivoCancelamentoRemocaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layRowArtigo, @NonNull TextView tvRowMotivoCancelamentoRemocao) {
    this.rootView = rootView;
    this.layRowArtigo = layRowArtigo;
    this.tvRowMotivoCancelamentoRemocao = tvRowMotivoCancelamentoRemocao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMotivoCancelamentoRemocaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMotivoCancelamentoRemocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_motivo_cancelamento_remocao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMotivoCancelamentoRemocaoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast rather than looked up, since the child search skips the root; a root of another type
      // throws ClassCastException.
      ConstraintLayout layRowArtigo = (ConstraintLayout) rootView;

      id = R.id.tvRowMotivoCancelamentoRemocao;
      TextView tvRowMotivoCancelamentoRemocao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowMotivoCancelamentoRemocao == null) {
        break missingId;
      }

      return new RowMotivoCancelamentoRemocaoBinding((ConstraintLayout) rootView, layRowArtigo,
          tvRowMotivoCancelamentoRemocao);
    }
    // Reached only by the break above, with id naming the missing text view in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
