/*
 * Gives typed access to the row_infracao layout: a card, its inner layout and seven text views.
 * Both inflate overloads route through bind, which resolves each required child under the root in
 * a fixed order. It builds the immutable holder only when all nine lookups succeed. Any miss stops
 * the search and throws a NullPointerException naming that view, so a layout edit that drops or
 * renames one of these ids fails inside bind rather than when a field is later used.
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

public final class RowInfracaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRowInfracao;

  @NonNull
  public final ConstraintLayout layRowInfracao;

  @NonNull
  public final ConstraintLayout layRowInfracaoCard;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvRowInfracaoAIT;

  @NonNull
  public final TextView tvRowInfracaoCodigo;

  @NonNull
  public final TextView tvRowInfracaoCodigoArtigo;

  @NonNull
  public final TextView tvRowInfracaoDescricaoArtigo;

  private RowInfracaoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardRowInfracao,
      @NonNull ConstraintLayout layRowInfracao, @NonNull ConstraintLayout layRowInfracaoCard,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView20,
      @NonNull TextView tvRowInfracaoAIT, @NonNull TextView tvRowInfracaoCodigo,
      @NonNull TextView tvRowInfracaoCodigoArtigo,
      @NonNull TextView tvRowInfracaoDescricaoArtigo) {
    this.rootView = rootView;
    this.cardRowInfracao = cardRowInfracao;
    this.layRowInfracao = layRowInfracao;
    this.layRowInfracaoCard = layRowInfracaoCard;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView20 = textView20;
    this.tvRowInfracaoAIT = tvRowInfracaoAIT;
    this.tvRowInfracaoCodigo = tvRowInfracaoCodigo;
    this.tvRowInfracaoCodigoArtigo = tvRowInfracaoCodigoArtigo;
    this.tvRowInfracaoDescricaoArtigo = tvRowInfracaoDescricaoArtigo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInfracaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes are not turned into layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInfracaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the type of layout params, while attachment is left to the check below;
    // that check needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_infracao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInfracaoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each lookup first stores its id, so if the lookup comes back null, the break leaves id
      // pointing at the view that was not found.
      id = R.id.cardRowInfracao;
      CardView cardRowInfracao = ViewBindings.findChildViewById(rootView, id);
      if (cardRowInfracao == null) {
        break missingId;
      }

      // The root is cast instead of searched for, as the child search covers descendants only; a
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layRowInfracao = (ConstraintLayout) rootView;

      id = R.id.layRowInfracaoCard;
      ConstraintLayout layRowInfracaoCard = ViewBindings.findChildViewById(rootView, id);
      if (layRowInfracaoCard == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tvRowInfracaoAIT;
      TextView tvRowInfracaoAIT = ViewBindings.findChildViewById(rootView, id);
      if (tvRowInfracaoAIT == null) {
        break missingId;
      }

      id = R.id.tvRowInfracaoCodigo;
      TextView tvRowInfracaoCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvRowInfracaoCodigo == null) {
        break missingId;
      }

      id = R.id.tvRowInfracaoCodigoArtigo;
      TextView tvRowInfracaoCodigoArtigo = ViewBindings.findChildViewById(rootView, id);
      if (tvRowInfracaoCodigoArtigo == null) {
        break missingId;
      }

      id = R.id.tvRowInfracaoDescricaoArtigo;
      TextView tvRowInfracaoDescricaoArtigo = ViewBindings.findChildViewById(rootView, id);
      if (tvRowInfracaoDescricaoArtigo == null) {
        break missingId;
      }

      return new RowInfracaoBinding((ConstraintLayout) rootView, cardRowInfracao, layRowInfracao,
          layRowInfracaoCard, textView13, textView14, textView20, tvRowInfracaoAIT,
          tvRowInfracaoCodigo, tvRowInfracaoCodigoArtigo, tvRowInfracaoDescricaoArtigo);
    }
    // getResourceName gives package:id/name. If textView14 and tvRowInfracaoAIT were both missing,
    // the message would be "Missing required view with ID: <package>:id/textView14", because
    // textView14 is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
