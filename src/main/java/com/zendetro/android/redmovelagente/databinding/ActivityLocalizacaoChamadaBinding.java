/*
 * Binds the activity_localizacao_chamada layout to typed fields: a button, a CardView, a Material
 * Components FloatingActionButton, two guidelines, a text view and the root ConstraintLayout.
 * Inflation and binding follow one path: inflate produces the root, and bind walks the required
 * IDs in order. The constructor runs only after every ID has resolved to a view of the expected
 * class.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendetro.android.redmovelagente.R;

public final class ActivityLocalizacaoChamadaBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and also stored as layLocalizacaoChamada.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDetalhesLocalizacao;

  @NonNull
  public final CardView cardAutoComplete;

  @NonNull
  public final FloatingActionButton fabAtualizarGeolocalizacao;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  /**
   * Filled with the root view itself rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout layLocalizacaoChamada;

  @NonNull
  public final TextView tvEnderecoGeo;

  /**
   * Private; bind is the only caller, so each field is non-null.
   */
  private ActivityLocalizacaoChamadaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDetalhesLocalizacao, @NonNull CardView cardAutoComplete,
      @NonNull FloatingActionButton fabAtualizarGeolocalizacao, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull ConstraintLayout layLocalizacaoChamada,
      @NonNull TextView tvEnderecoGeo) {
    this.rootView = rootView;
    this.btDetalhesLocalizacao = btDetalhesLocalizacao;
    this.cardAutoComplete = cardAutoComplete;
    this.fabAtualizarGeolocalizacao = fabAtualizarGeolocalizacao;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.layLocalizacaoChamada = layLocalizacaoChamada;
    this.tvEnderecoGeo = tvEnderecoGeo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalizacaoChamadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizacaoChamadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by inflate. A true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_localizacao_chamada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalizacaoChamadaBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the code that reports the ID last assigned.
    missingId: {
      id = R.id.btDetalhesLocalizacao;
      Button btDetalhesLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (btDetalhesLocalizacao == null) {
        break missingId;
      }

      id = R.id.cardAutoComplete;
      // The view under this ID must be a CardView or a subclass; any other class fails the
      // implicit cast.
      CardView cardAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoComplete == null) {
        break missingId;
      }

      id = R.id.fabAtualizarGeolocalizacao;
      // The view under this ID must be the Material FloatingActionButton or a subclass for the
      // assignment cast to succeed.
      FloatingActionButton fabAtualizarGeolocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (fabAtualizarGeolocalizacao == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      // Assumes the root itself is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      ConstraintLayout layLocalizacaoChamada = (ConstraintLayout) rootView;

      id = R.id.tvEnderecoGeo;
      TextView tvEnderecoGeo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnderecoGeo == null) {
        break missingId;
      }

      // rootView is passed both as the root and as layLocalizacaoChamada.
      return new ActivityLocalizacaoChamadaBinding((ConstraintLayout) rootView,
          btDetalhesLocalizacao, cardAutoComplete, fabAtualizarGeolocalizacao, guideline16,
          guideline17, layLocalizacaoChamada, tvEnderecoGeo);
    }
    // Only the first failure is named. If cardAutoComplete is missing, id holds
    // R.id.cardAutoComplete, and a missing tvEnderecoGeo goes unreported until the card is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
