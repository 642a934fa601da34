/*
 * Gives typed access to the Button and TextView of activity_mensagem through final fields set
 * once. inflate creates the view tree and delegates to bind, which finds both views under the root
 * in field order and builds the instance. If either is missing, bind throws a NullPointerException
 * that names its resource ID.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in activity_mensagem, found once in bind.
 */
public final class ActivityMensagemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btMensagemFechar;

  @NonNull
  public final TextView tvMensagemConteudo;

  /**
   * Private so instances come only from bind, which passes only non-null views.
   */
  private ActivityMensagemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btMensagemFechar, @NonNull TextView tvMensagemConteudo) {
    this.rootView = rootView;
    this.btMensagemFechar = btMensagemFechar;
    this.tvMensagemConteudo = tvMensagemConteudo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMensagemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMensagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attachToRoot false keeps the
    // return value the layout root itself.
    View root = inflater.inflate(R.layout.activity_mensagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMensagemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // If this Button is absent, tvMensagemConteudo is never searched and the error names
      // btMensagemFechar.
      id = R.id.btMensagemFechar;
      Button btMensagemFechar = ViewBindings.findChildViewById(rootView, id);
      if (btMensagemFechar == null) {
        break missingId;
      }

      id = R.id.tvMensagemConteudo;
      TextView tvMensagemConteudo = ViewBindings.findChildViewById(rootView, id);
      if (tvMensagemConteudo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of activity_mensagem is not a
      // ConstraintLayout.
      return new ActivityMensagemBinding((ConstraintLayout) rootView, btMensagemFechar,
          tvMensagemConteudo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
