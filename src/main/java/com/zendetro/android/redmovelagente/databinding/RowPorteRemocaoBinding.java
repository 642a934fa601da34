/*
 * Gives typed access to the row_porte_remocao layout's views. inflate builds the tree and hands
 * the root to bind, which requires the tvRowPorteRemocao child and wraps it with the root in an
 * immutable holder. getRoot and layRowPorte return the same root object.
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

public final class RowPorteRemocaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layRowPorte;

  @NonNull
  public final TextView tvRowPorteRemocao;

  private RowPorteRemocaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layRowPorte, @NonNull TextView tvRowPorteRemocao) {
    this.rootView = rootView;
    this.layRowPorte = layRowPorte;
    this.tvRowPorteRemocao = tvRowPorteRemocao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPorteRemocaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPorteRemocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the check below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_porte_remocao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPorteRemocaoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the child search skips the root itself;
      // a root of another type throws ClassCastException.
      ConstraintLayout layRowPorte = (ConstraintLayout) rootView;

      id = R.id.tvRowPorteRemocao;
      TextView tvRowPorteRemocao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPorteRemocao == null) {
        break missingId;
      }

      return new RowPorteRemocaoBinding((ConstraintLayout) rootView, layRowPorte,
          tvRowPorteRemocao);
    }
    // id holds the failed lookup, giving "Missing required view with ID:
    // <package>:id/tvRowPorteRemocao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
