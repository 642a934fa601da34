/*
 * Binds the views of activity_atendimento to typed fields so callers reach them without their own
 * lookups. inflate builds the layout and passes its root to bind, which looks each required id up
 * in a fixed order. bind stops at the first id it cannot find and throws a NullPointerException
 * naming it; otherwise it builds the binding through the private constructor, so every public
 * field of an instance is non-null. getRoot hands back the same root that bind received.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Holds the views with an id in activity_atendimento; layAtendimento is the root itself.
 */
public final class ActivityAtendimentoBinding implements ViewBinding {
  /**
   * The view given to bind, kept so getRoot can return it; layAtendimento refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAtendimento;

  @NonNull
  public final FloatingActionButton fabAtendimentoAbreRecolheCard;

  @NonNull
  public final Guideline glAtendimentoCard;

  @NonNull
  public final ImageView ivAtendimentoFotoMotorista;

  /**
   * bind fills this field by casting the root. A root that is not a ConstraintLayout therefore
   * fails with a ClassCastException at that cast, after the first four lookups have passed, and
   * not with the missing-id error.
   */
  @NonNull
  public final ConstraintLayout layAtendimento;

  @NonNull
  public final FrameLayout layAtendimentoMapFragment;

  @NonNull
  public final TextView tvAtendimentoChegadaAprox;

  @NonNull
  public final TextView tvAtendimentoCredenciado;

  @NonNull
  public final TextView tvAtendimentoDistanciaAprox;

  @NonNull
  public final TextView tvAtendimentoLocalizacaoIndisponivel;

  @NonNull
  public final TextView tvAtendimentoMotorista;

  @NonNull
  public final TextView tvAtendimentoPlacaGuincho;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private ActivityAtendimentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAtendimento,
      @NonNull FloatingActionButton fabAtendimentoAbreRecolheCard,
      @NonNull Guideline glAtendimentoCard, @NonNull ImageView ivAtendimentoFotoMotorista,
      @NonNull ConstraintLayout layAtendimento, @NonNull FrameLayout layAtendimentoMapFragment,
      @NonNull TextView tvAtendimentoChegadaAprox, @NonNull TextView tvAtendimentoCredenciado,
      @NonNull TextView tvAtendimentoDistanciaAprox,
      @NonNull TextView tvAtendimentoLocalizacaoIndisponivel,
      @NonNull TextView tvAtendimentoMotorista, @NonNull TextView tvAtendimentoPlacaGuincho) {
    this.rootView = rootView;
    this.cardAtendimento = cardAtendimento;
    this.fabAtendimentoAbreRecolheCard = fabAtendimentoAbreRecolheCard;
    this.glAtendimentoCard = glAtendimentoCard;
    this.ivAtendimentoFotoMotorista = ivAtendimentoFotoMotorista;
    this.layAtendimento = layAtendimento;
    this.layAtendimentoMapFragment = layAtendimentoMapFragment;
    this.tvAtendimentoChegadaAprox = tvAtendimentoChegadaAprox;
    this.tvAtendimentoCredenciado = tvAtendimentoCredenciado;
    this.tvAtendimentoDistanciaAprox = tvAtendimentoDistanciaAprox;
    this.tvAtendimentoLocalizacaoIndisponivel = tvAtendimentoLocalizacaoIndisponivel;
    this.tvAtendimentoMotorista = tvAtendimentoMotorista;
    this.tvAtendimentoPlacaGuincho = tvAtendimentoPlacaGuincho;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtendimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout_
    // attributes on the root tag are not applied until something else adds the root and gives it
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtendimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to build the root's
    // LayoutParams and does not add it. Adding is done below by hand; attachToParent true with a
    // null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_atendimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a required id fails only after its root is
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAtendimentoBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Lookups run in field order. The first id not found skips all later checks, so the error
      // names only that one, even if several ids are missing.
      id = R.id.cardAtendimento;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result takes the declared type, so a view of another class under this id surfaces as a
      // ClassCastException here.
      CardView cardAtendimento = ViewBindings.findChildViewById(rootView, id);
      if (cardAtendimento == null) {
        break missingId;
      }

      id = R.id.fabAtendimentoAbreRecolheCard;
      FloatingActionButton fabAtendimentoAbreRecolheCard = ViewBindings.findChildViewById(rootView, id);
      if (fabAtendimentoAbreRecolheCard == null) {
        break missingId;
      }

      id = R.id.glAtendimentoCard;
      Guideline glAtendimentoCard = ViewBindings.findChildViewById(rootView, id);
      if (glAtendimentoCard == null) {
        break missingId;
      }

      id = R.id.ivAtendimentoFotoMotorista;
      ImageView ivAtendimentoFotoMotorista = ViewBindings.findChildViewById(rootView, id);
      if (ivAtendimentoFotoMotorista == null) {
        break missingId;
      }

      // An alias of the root, so it is not looked up.
      ConstraintLayout layAtendimento = (ConstraintLayout) rootView;

      id = R.id.layAtendimentoMapFragment;
      FrameLayout layAtendimentoMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (layAtendimentoMapFragment == null) {
        break missingId;
      }

      id = R.id.tvAtendimentoChegadaAprox;
      TextView tvAtendimentoChegadaAprox = ViewBindings.findChildViewById(rootView, id);
      if (tvAtendimentoChegadaAprox == null) {
        break missingId;
      }

      id = R.id.tvAtendimentoCredenciado;
      TextView tvAtendimentoCredenciado = ViewBindings.findChildViewById(rootView, id);
      if (tvAtendimentoCredenciado == null) {
        break missingId;
      }

      id = R.id.tvAtendimentoDistanciaAprox;
      TextView tvAtendimentoDistanciaAprox = ViewBindings.findChildViewById(rootView, id);
      if (tvAtendimentoDistanciaAprox == null) {
        break missingId;
      }

      id = R.id.tvAtendimentoLocalizacaoIndisponivel;
      TextView tvAtendimentoLocalizacaoIndisponivel = ViewBindings.findChildViewById(rootView, id);
      if (tvAtendimentoLocalizacaoIndisponivel == null) {
        break missingId;
      }

      id = R.id.tvAtendimentoMotorista;
      TextView tvAtendimentoMotorista = ViewBindings.findChildViewById(rootView, id);
      if (tvAtendimentoMotorista == null) {
        break missingId;
      }

      id = R.id.tvAtendimentoPlacaGuincho;
      TextView tvAtendimentoPlacaGuincho = ViewBindings.findChildViewById(rootView, id);
      if (tvAtendimentoPlacaGuincho == null) {
        break missingId;
      }

      // By this point every lookup has returned a view, and the same root cast already succeeded
      // for layAtendimento, so this cast cannot fail.
      return new ActivityAtendimentoBinding((ConstraintLayout) rootView, cardAtendimento,
          fabAtendimentoAbreRecolheCard, glAtendimentoCard, ivAtendimentoFotoMotorista,
          layAtendimento, layAtendimentoMapFragment, tvAtendimentoChegadaAprox,
          tvAtendimentoCredenciado, tvAtendimentoDistanciaAprox,
          tvAtendimentoLocalizacaoIndisponivel, tvAtendimentoMotorista, tvAtendimentoPlacaGuincho);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvAtendimentoMotorista
    // produces "Missing required view with ID: <package>:id/tvAtendimentoMotorista".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing, and a layout lacking a
    // required id fails when it is bound rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
