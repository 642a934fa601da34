/*
 * Gives typed access to the row_motivo_remocao layout's views. inflate builds the tree and hands
 * the root to bind, which requires the tvRowMotivoRemocao child and wraps it with the root in an
 * immutable holder. getRoot and the layRowArtigo field return the same root object.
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

public final class RowMotivoRemocaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layRowArtigo;

  @NonNull
  public final TextView tvRowMotivoRemocao;

  private RowMotivoRemocaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layRowArtigo, @NonNull TextView tvRowMotivoRemocao) {
    this.rootView = rootView;
    this.layRowArtigo = layRowArtigo;
    this.tvRowMotivoRemocao = tvRowMotivoRemocao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMotivoRemocaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMotivoRemocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_motivo_remocao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMotivoRemocaoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is cast, not searched for, because the child search covers descendants only; any
      // other root type throws ClassCastException.
      ConstraintLayout layRowArtigo = (ConstraintLayout) rootView;

      id = R.id.tvRowMotivoRemocao;
      TextView tvRowMotivoRemocao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowMotivoRemocao == null) {
        break missingId;
      }

      return new RowMotivoRemocaoBinding((ConstraintLayout) rootView, layRowArtigo,
          tvRowMotivoRemocao);
    }
    // Reached only through the break, so id is R.id.tvRowMotivoRemocao and the message names it in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
