/*
 * Binds the views of activity_detalhes_chamada to typed fields: three buttons, a card, an image
 * and the text views. inflate builds the layout and passes its root to bind. bind finds each
 * required id below that root in field order and builds the binding only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id. Since the
 * constructor is private and called only from bind, every public field of an instance is non-null
 * and fixed, and getRoot returns the root bind received.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in activity_detalhes_chamada, found once in bind.
 */
public final class ActivityDetalhesChamadaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelarChamada;

  @NonNull
  public final Button btListaDetalhesAtendimento;

  @NonNull
  public final Button btListaRemocoes;

  @NonNull
  public final CardView cardDetalhesChamadaAtendimento;

  @NonNull
  public final ImageView ivDetalhesChamadaWhats;

  @NonNull
  public final TextView tvDetalhesChamadaAtendimentoLabel;

  @NonNull
  public final TextView tvDetalhesChamadaCredenciado;

  @NonNull
  public final TextView tvDetalhesChamadaLogradouro;

  @NonNull
  public final TextView tvDetalhesChamadaMotorista;

  @NonNull
  public final TextView tvDetalhesChamadaPlaca;

  @NonNull
  public final TextView tvDetalhesChamadaPlacaGuincho;

  @NonNull
  public final TextView tvDetalhesChamadaSituacao;

  @NonNull
  public final TextView tvDetalhesNroChamada;

  /**
   * Callable only from bind, after each argument has passed its null check, so no field is ever
   * null.
   */
  private ActivityDetalhesChamadaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelarChamada, @NonNull Button btListaDetalhesAtendimento,
      @NonNull Button btListaRemocoes, @NonNull CardView cardDetalhesChamadaAtendimento,
      @NonNull ImageView ivDetalhesChamadaWhats,
      @NonNull TextView tvDetalhesChamadaAtendimentoLabel,
      @NonNull TextView tvDetalhesChamadaCredenciado, @NonNull TextView tvDetalhesChamadaLogradouro,
      @NonNull TextView tvDetalhesChamadaMotorista, @NonNull TextView tvDetalhesChamadaPlaca,
      @NonNull TextView tvDetalhesChamadaPlacaGuincho, @NonNull TextView tvDetalhesChamadaSituacao,
      @NonNull TextView tvDetalhesNroChamada) {
    this.rootView = rootView;
    this.btCancelarChamada = btCancelarChamada;
    this.btListaDetalhesAtendimento = btListaDetalhesAtendimento;
    this.btListaRemocoes = btListaRemocoes;
    this.cardDetalhesChamadaAtendimento = cardDetalhesChamadaAtendimento;
    this.ivDetalhesChamadaWhats = ivDetalhesChamadaWhats;
    this.tvDetalhesChamadaAtendimentoLabel = tvDetalhesChamadaAtendimentoLabel;
    this.tvDetalhesChamadaCredenciado = tvDetalhesChamadaCredenciado;
    this.tvDetalhesChamadaLogradouro = tvDetalhesChamadaLogradouro;
    this.tvDetalhesChamadaMotorista = tvDetalhesChamadaMotorista;
    this.tvDetalhesChamadaPlaca = tvDetalhesChamadaPlaca;
    this.tvDetalhesChamadaPlacaGuincho = tvDetalhesChamadaPlacaGuincho;
    this.tvDetalhesChamadaSituacao = tvDetalhesChamadaSituacao;
    this.tvDetalhesNroChamada = tvDetalhesNroChamada;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhesChamadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes are not turned into
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhesChamadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the inflater never adds the root itself. The optional add below keeps one
    // path to bind whether or not the root is attached.
    View root = inflater.inflate(R.layout.activity_detalhes_chamada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so a layout missing an id throws only once the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhesChamadaBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // The order of these checks decides which id the error names. A layout missing both
      // btListaRemocoes and tvDetalhesNroChamada reports btListaRemocoes, because the later check
      // is never reached.
      id = R.id.btCancelarChamada;
      // Only the root's descendants are searched. The found view is cast to the declared type, so
      // a view of another class under this id throws a ClassCastException here, not the missing-id
      // error.
      Button btCancelarChamada = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarChamada == null) {
        break missingId;
      }

      id = R.id.btListaDetalhesAtendimento;
      Button btListaDetalhesAtendimento = ViewBindings.findChildViewById(rootView, id);
      if (btListaDetalhesAtendimento == null) {
        break missingId;
      }

      id = R.id.btListaRemocoes;
      Button btListaRemocoes = ViewBindings.findChildViewById(rootView, id);
      if (btListaRemocoes == null) {
        break missingId;
      }

      id = R.id.cardDetalhesChamadaAtendimento;
      CardView cardDetalhesChamadaAtendimento = ViewBindings.findChildViewById(rootView, id);
      if (cardDetalhesChamadaAtendimento == null) {
        break missingId;
      }

      id = R.id.ivDetalhesChamadaWhats;
      ImageView ivDetalhesChamadaWhats = ViewBindings.findChildViewById(rootView, id);
      if (ivDetalhesChamadaWhats == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaAtendimentoLabel;
      TextView tvDetalhesChamadaAtendimentoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaAtendimentoLabel == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaCredenciado;
      TextView tvDetalhesChamadaCredenciado = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaCredenciado == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaLogradouro;
      TextView tvDetalhesChamadaLogradouro = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaLogradouro == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaMotorista;
      TextView tvDetalhesChamadaMotorista = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaMotorista == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaPlaca;
      TextView tvDetalhesChamadaPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaPlaca == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaPlacaGuincho;
      TextView tvDetalhesChamadaPlacaGuincho = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaPlacaGuincho == null) {
        break missingId;
      }

      id = R.id.tvDetalhesChamadaSituacao;
      TextView tvDetalhesChamadaSituacao = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesChamadaSituacao == null) {
        break missingId;
      }

      id = R.id.tvDetalhesNroChamada;
      TextView tvDetalhesNroChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhesNroChamada == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast is the last check, so a root
      // of another class fails here with a ClassCastException.
      return new ActivityDetalhesChamadaBinding((ConstraintLayout) rootView, btCancelarChamada,
          btListaDetalhesAtendimento, btListaRemocoes, cardDetalhesChamadaAtendimento,
          ivDetalhesChamadaWhats, tvDetalhesChamadaAtendimentoLabel, tvDetalhesChamadaCredenciado,
          tvDetalhesChamadaLogradouro, tvDetalhesChamadaMotorista, tvDetalhesChamadaPlaca,
          tvDetalhesChamadaPlacaGuincho, tvDetalhesChamadaSituacao, tvDetalhesNroChamada);
    }
    // id still holds the id of the failing lookup, and getResourceName turns it into the
    // package:id/name form, such as <package>:id/btCancelarChamada.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no handler, and a mismatched layout fails at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
