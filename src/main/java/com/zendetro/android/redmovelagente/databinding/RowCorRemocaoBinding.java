/*
 * Gives typed access to the row_cor_remocao layout's views. inflate builds the tree and hands the
 * root to bind, which requires the tvRowCorRemocao child and wraps it with the root in an
 * immutable holder. layRowCor and getRoot refer to the same root object.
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

public final class RowCorRemocaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layRowCor;

  @NonNull
  public final TextView tvRowCorRemocao;

  private RowCorRemocaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layRowCor, @NonNull TextView tvRowCorRemocao) {
    this.rootView = rootView;
    this.layRowCor = layRowCor;
    this.tvRowCorRemocao = tvRowCorRemocao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCorRemocaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCorRemocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_cor_remocao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCorRemocaoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast, not looked up, because the child search skips the root itself; a root of any other
      // type throws ClassCastException.
      ConstraintLayout layRowCor = (ConstraintLayout) rootView;

      id = R.id.tvRowCorRemocao;
      TextView tvRowCorRemocao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCorRemocao == null) {
        break missingId;
      }

      return new RowCorRemocaoBinding((ConstraintLayout) rootView, layRowCor, tvRowCorRemocao);
    }
    // id holds the failed lookup, giving a message such as "Missing required view with ID:
    // <package>:id/tvRowCorRemocao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
