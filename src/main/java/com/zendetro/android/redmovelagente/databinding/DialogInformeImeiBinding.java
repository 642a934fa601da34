/*
 * Binds the EditText and TextView of dialog_informe_imei to final fields, so callers reach them
 * without findViewById. inflate builds the tree with attachToRoot false and passes the root to
 * bind. bind searches for each ID under that root, first the EditText and then the TextView. It
 * either returns a complete instance or throws a NullPointerException naming the first ID not
 * found.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in dialog_informe_imei, found once in bind.
 */
public final class DialogInformeImeiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its text is never read or checked here; the binding only holds the reference.
   */
  @NonNull
  public final EditText etNroImeiDialogImei;

  @NonNull
  public final TextView tvMensagemDialogImei;

  private DialogInformeImeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNroImeiDialogImei, @NonNull TextView tvMensagemDialogImei) {
    this.rootView = rootView;
    this.etNroImeiDialogImei = etNroImeiDialogImei;
    this.tvMensagemDialogImei = tvMensagemDialogImei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformeImeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformeImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned even when a parent is given, since attachToRoot is false; attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.dialog_informe_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformeImeiBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Checked first, so if both views are missing the error names etNroImeiDialogImei.
      id = R.id.etNroImeiDialogImei;
      EditText etNroImeiDialogImei = ViewBindings.findChildViewById(rootView, id);
      if (etNroImeiDialogImei == null) {
        break missingId;
      }

      id = R.id.tvMensagemDialogImei;
      TextView tvMensagemDialogImei = ViewBindings.findChildViewById(rootView, id);
      if (tvMensagemDialogImei == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogInformeImeiBinding((ConstraintLayout) rootView, etNroImeiDialogImei,
          tvMensagemDialogImei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
