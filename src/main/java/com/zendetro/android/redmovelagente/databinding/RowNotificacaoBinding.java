/*
 * Gives typed access to the row_notificacao layout: a card, its inner layout and three text views.
 * Both inflate overloads end in bind, which resolves the five required children under the root in
 * a fixed order. It builds the immutable holder only when all of them are found. The first missing
 * child is named in a NullPointerException, so a renamed or removed id in the layout fails inside
 * bind.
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

public final class RowNotificacaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRowNotificacao;

  @NonNull
  public final ConstraintLayout layRowNotificacao;

  @NonNull
  public final ConstraintLayout layRowNotificacaoCard;

  @NonNull
  public final TextView tvRowDataNotificacao;

  @NonNull
  public final TextView tvRowNroChamadaNotificacao;

  @NonNull
  public final TextView tvRowTipoNotificacao;

  private RowNotificacaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardRowNotificacao, @NonNull ConstraintLayout layRowNotificacao,
      @NonNull ConstraintLayout layRowNotificacaoCard, @NonNull TextView tvRowDataNotificacao,
      @NonNull TextView tvRowNroChamadaNotificacao, @NonNull TextView tvRowTipoNotificacao) {
    this.rootView = rootView;
    this.cardRowNotificacao = cardRowNotificacao;
    this.layRowNotificacao = layRowNotificacao;
    this.layRowNotificacaoCard = layRowNotificacaoCard;
    this.tvRowDataNotificacao = tvRowDataNotificacao;
    this.tvRowNroChamadaNotificacao = tvRowNroChamadaNotificacao;
    this.tvRowTipoNotificacao = tvRowTipoNotificacao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_notificacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificacaoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is updated before each lookup so that a null result leaves it naming the view that
      // failed.
      id = R.id.cardRowNotificacao;
      CardView cardRowNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (cardRowNotificacao == null) {
        break missingId;
      }

      // Cast, not looked up, since the child search covers descendants only; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout layRowNotificacao = (ConstraintLayout) rootView;

      id = R.id.layRowNotificacaoCard;
      ConstraintLayout layRowNotificacaoCard = ViewBindings.findChildViewById(rootView, id);
      if (layRowNotificacaoCard == null) {
        break missingId;
      }

      id = R.id.tvRowDataNotificacao;
      TextView tvRowDataNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDataNotificacao == null) {
        break missingId;
      }

      id = R.id.tvRowNroChamadaNotificacao;
      TextView tvRowNroChamadaNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowNroChamadaNotificacao == null) {
        break missingId;
      }

      id = R.id.tvRowTipoNotificacao;
      TextView tvRowTipoNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTipoNotificacao == null) {
        break missingId;
      }

      return new RowNotificacaoBinding((ConstraintLayout) rootView, cardRowNotificacao,
          layRowNotificacao, layRowNotificacaoCard, tvRowDataNotificacao, tvRowNroChamadaNotificacao,
          tvRowTipoNotificacao);
    }
    // With, say, layRowNotificacaoCard missing, the block exits before the text views are checked,
    // and the message names layRowNotificacaoCard in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
