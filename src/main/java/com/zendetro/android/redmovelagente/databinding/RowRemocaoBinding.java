/*
 * Binds the views of the row_remocao layout. An inflate overload or a direct call to bind supplies
 * the root, and bind resolves each required child by id into final fields that callers read
 * directly. The root must be a ConstraintLayout, and it is kept both as the private root returned
 * by getRoot and as the public layRowRemocao field. bind either returns an instance with every
 * field set or throws, so no field is ever null.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

public final class RowRemocaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRowRemocao;

  @NonNull
  public final ConstraintLayout layRowRemocao;

  @NonNull
  public final ConstraintLayout layRowRemocaoCard;

  @NonNull
  public final TextView tvRowRemocaoMarca;

  @NonNull
  public final TextView tvRowRemocaoPlaca;

  @NonNull
  public final TextView tvRowRemocaoPorte;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RowRemocaoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardRowRemocao,
      @NonNull ConstraintLayout layRowRemocao, @NonNull ConstraintLayout layRowRemocaoCard,
      @NonNull TextView tvRowRemocaoMarca, @NonNull TextView tvRowRemocaoPlaca,
      @NonNull TextView tvRowRemocaoPorte) {
    this.rootView = rootView;
    this.cardRowRemocao = cardRowRemocao;
    this.layRowRemocao = layRowRemocao;
    this.layRowRemocaoCard = layRowRemocaoCard;
    this.tvRowRemocaoMarca = tvRowRemocaoMarca;
    this.tvRowRemocaoPlaca = tvRowRemocaoPlaca;
    this.tvRowRemocaoPorte = tvRowRemocaoPorte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRemocaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRemocaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is always deferred. When attachToParent is
    // true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.row_remocao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRemocaoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cardRowRemocao;
      CardView cardRowRemocao = ViewBindings.findChildViewById(rootView, id);
      if (cardRowRemocao == null) {
        break missingId;
      }

      // The root itself serves as layRowRemocao, so no lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout layRowRemocao = (ConstraintLayout) rootView;

      id = R.id.layRowRemocaoCard;
      ConstraintLayout layRowRemocaoCard = ViewBindings.findChildViewById(rootView, id);
      if (layRowRemocaoCard == null) {
        break missingId;
      }

      id = R.id.tvRowRemocaoMarca;
      TextView tvRowRemocaoMarca = ViewBindings.findChildViewById(rootView, id);
      if (tvRowRemocaoMarca == null) {
        break missingId;
      }

      id = R.id.tvRowRemocaoPlaca;
      TextView tvRowRemocaoPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvRowRemocaoPlaca == null) {
        break missingId;
      }

      id = R.id.tvRowRemocaoPorte;
      TextView tvRowRemocaoPorte = ViewBindings.findChildViewById(rootView, id);
      if (tvRowRemocaoPorte == null) {
        break missingId;
      }

      return new RowRemocaoBinding((ConstraintLayout) rootView, cardRowRemocao, layRowRemocao,
          layRowRemocaoCard, tvRowRemocaoMarca, tvRowRemocaoPlaca, tvRowRemocaoPorte);
    }
    // id still holds the last id tried. For example, if only tvRowRemocaoPlaca is absent, the
    // break after its lookup leaves id as R.id.tvRowRemocaoPlaca, and the message names it in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
