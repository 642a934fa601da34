/*
 * Binds the row_sigla_oat layout, which has one required TextView. An inflate overload produces
 * the root, or the caller passes one to bind. bind then casts the root to ConstraintLayout and
 * looks up tvRowSiglaOat, throwing with the id's resource name if that child is absent.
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

public final class RowSiglaOatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layRowSiglaOat;

  @NonNull
  public final TextView tvRowSiglaOat;

  private RowSiglaOatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layRowSiglaOat, @NonNull TextView tvRowSiglaOat) {
    this.rootView = rootView;
    this.layRowSiglaOat = layRowSiglaOat;
    this.tvRowSiglaOat = tvRowSiglaOat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSiglaOatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSiglaOatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so a true attachToParent needs a non-null parent, since addView is
    // called on it after inflation.
    View root = inflater.inflate(R.layout.row_sigla_oat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSiglaOatBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // before the text view is checked.
    ConstraintLayout layRowSiglaOat = (ConstraintLayout) rootView;

    TextView tvRowSiglaOat = ViewBindings.findChildViewById(rootView, R.id.tvRowSiglaOat);
    if (tvRowSiglaOat == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvRowSiglaOat);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // layRowSiglaOat and the private root both refer to the view that was passed in.
    return new RowSiglaOatBinding((ConstraintLayout) rootView, layRowSiglaOat, tvRowSiglaOat);
  }
}
