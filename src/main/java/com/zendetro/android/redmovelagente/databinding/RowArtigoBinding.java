/*
 * Gives typed access to the row_artigo layout's views. Either inflate overload builds the tree and
 * passes its root to bind, which finds the required TextView and wraps it with the root in an
 * immutable holder. getRoot and layRowArtigo return the same root object.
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

public final class RowArtigoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layRowArtigo;

  @NonNull
  public final TextView tvRowArtigo;

  private RowArtigoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layRowArtigo,
      @NonNull TextView tvRowArtigo) {
    this.rootView = rootView;
    this.layRowArtigo = layRowArtigo;
    this.tvRowArtigo = tvRowArtigo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowArtigoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowArtigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the parent supply layout params without attaching
    // the view; attachment happens below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_artigo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowArtigoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the child search covers descendants
      // only and skips the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layRowArtigo = (ConstraintLayout) rootView;

      id = R.id.tvRowArtigo;
      TextView tvRowArtigo = ViewBindings.findChildViewById(rootView, id);
      if (tvRowArtigo == null) {
        break missingId;
      }

      return new RowArtigoBinding((ConstraintLayout) rootView, layRowArtigo, tvRowArtigo);
    }
    // id still holds the lookup that failed, so the message reads like "Missing required view with
    // ID: <package>:id/tvRowArtigo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
