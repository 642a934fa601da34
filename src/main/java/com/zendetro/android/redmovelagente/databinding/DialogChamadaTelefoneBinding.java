/*
 * Binds the two TextViews of dialog_chamada_telefone to final fields. Either inflate creates the
 * view tree and passes its root to bind. bind finds each TextView by ID under that root, stopping
 * at the first missing one, and then calls the private constructor. The object holds only these
 * three references and never changes them.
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

/**
 * Holds the views with an id in dialog_chamada_telefone, found once in bind.
 */
public final class DialogChamadaTelefoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMensagemChamadaDialogTelefone;

  @NonNull
  public final TextView tvNroChamadaDialogTelefone;

  private DialogChamadaTelefoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMensagemChamadaDialogTelefone,
      @NonNull TextView tvNroChamadaDialogTelefone) {
    this.rootView = rootView;
    this.tvMensagemChamadaDialogTelefone = tvMensagemChamadaDialogTelefone;
    this.tvNroChamadaDialogTelefone = tvNroChamadaDialogTelefone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChamadaTelefoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChamadaTelefoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chamada_telefone, parent, false);
    // With attachToParent true, a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChamadaTelefoneBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Both fields are TextViews, so a view with this ID but of another type throws
      // ClassCastException at this assignment rather than being stored.
      id = R.id.tvMensagemChamadaDialogTelefone;
      TextView tvMensagemChamadaDialogTelefone = ViewBindings.findChildViewById(rootView, id);
      if (tvMensagemChamadaDialogTelefone == null) {
        break missingId;
      }

      id = R.id.tvNroChamadaDialogTelefone;
      TextView tvNroChamadaDialogTelefone = ViewBindings.findChildViewById(rootView, id);
      if (tvNroChamadaDialogTelefone == null) {
        break missingId;
      }

      return new DialogChamadaTelefoneBinding((ConstraintLayout) rootView,
          tvMensagemChamadaDialogTelefone, tvNroChamadaDialogTelefone);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry, and that
    // exception then takes the place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
