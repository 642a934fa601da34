/*
 * Gives typed access to the row_chamada layout's card, inner layout and four text views. Both
 * inflate overloads end in bind, which looks up each required child under the root. It builds an
 * immutable holder only when all six lookups succeed; otherwise it throws a NullPointerException
 * naming the first child that is missing.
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

public final class RowChamadaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRowChamada;

  @NonNull
  public final ConstraintLayout layRowChamada;

  @NonNull
  public final ConstraintLayout layRowChamadaCard;

  @NonNull
  public final TextView tvRowEnderecoChamada;

  @NonNull
  public final TextView tvRowNroChamada;

  @NonNull
  public final TextView tvRowPlacaChamada;

  @NonNull
  public final TextView tvRowStatusChamada;

  private RowChamadaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardRowChamada,
      @NonNull ConstraintLayout layRowChamada, @NonNull ConstraintLayout layRowChamadaCard,
      @NonNull TextView tvRowEnderecoChamada, @NonNull TextView tvRowNroChamada,
      @NonNull TextView tvRowPlacaChamada, @NonNull TextView tvRowStatusChamada) {
    this.rootView = rootView;
    this.cardRowChamada = cardRowChamada;
    this.layRowChamada = layRowChamada;
    this.layRowChamadaCard = layRowChamadaCard;
    this.tvRowEnderecoChamada = tvRowEnderecoChamada;
    this.tvRowNroChamada = tvRowNroChamada;
    this.tvRowPlacaChamada = tvRowPlacaChamada;
    this.tvRowStatusChamada = tvRowStatusChamada;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChamadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes are not turned into layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChamadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is done separately below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_chamada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChamadaBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is set before every lookup so that, on a miss, it names the view that was not found;
      // the order of these lookups decides which missing view is reported.
      id = R.id.cardRowChamada;
      CardView cardRowChamada = ViewBindings.findChildViewById(rootView, id);
      if (cardRowChamada == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search covers descendants only; a
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layRowChamada = (ConstraintLayout) rootView;

      id = R.id.layRowChamadaCard;
      ConstraintLayout layRowChamadaCard = ViewBindings.findChildViewById(rootView, id);
      if (layRowChamadaCard == null) {
        break missingId;
      }

      id = R.id.tvRowEnderecoChamada;
      TextView tvRowEnderecoChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvRowEnderecoChamada == null) {
        break missingId;
      }

      id = R.id.tvRowNroChamada;
      TextView tvRowNroChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvRowNroChamada == null) {
        break missingId;
      }

      id = R.id.tvRowPlacaChamada;
      TextView tvRowPlacaChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPlacaChamada == null) {
        break missingId;
      }

      id = R.id.tvRowStatusChamada;
      TextView tvRowStatusChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvRowStatusChamada == null) {
        break missingId;
      }

      return new RowChamadaBinding((ConstraintLayout) rootView, cardRowChamada, layRowChamada,
          layRowChamadaCard, tvRowEnderecoChamada, tvRowNroChamada, tvRowPlacaChamada,
          tvRowStatusChamada);
    }
    // For example, if both tvRowNroChamada and tvRowStatusChamada are missing, the block exits at
    // the first of them, and the message names only tvRowNroChamada, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
