/*
 * Holds typed references to the views of the activity_lista_infracoes layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by ID and only then calls the private constructor. An instance therefore
 * exists only when every looked-up view was found, and because all fields are final, the
 * references never change afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

public final class ActivityListaInfracoesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in
   * layListaInfracoes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAvancaFotos;

  @NonNull
  public final Button btIncluiInfracao;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  /**
   * Not a separate child: bind fills it with the root view itself, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layListaInfracoes;

  @NonNull
  public final RecyclerView rvListaInfracoes;

  @NonNull
  public final TextView tvAvisoInfracoes;

  @NonNull
  public final TextView tvListaInfracoesMarcaModelo;

  @NonNull
  public final TextView tvListaInfracoesPlacaChassi;

  @NonNull
  public final TextView tvNenhumaInfracao;

  @NonNull
  public final View viewIncluiInfracao;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   */
  private ActivityListaInfracoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAvancaFotos, @NonNull Button btIncluiInfracao,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull ConstraintLayout layListaInfracoes, @NonNull RecyclerView rvListaInfracoes,
      @NonNull TextView tvAvisoInfracoes, @NonNull TextView tvListaInfracoesMarcaModelo,
      @NonNull TextView tvListaInfracoesPlacaChassi, @NonNull TextView tvNenhumaInfracao,
      @NonNull View viewIncluiInfracao) {
    this.rootView = rootView;
    this.btAvancaFotos = btAvancaFotos;
    this.btIncluiInfracao = btIncluiInfracao;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.layListaInfracoes = layListaInfracoes;
    this.rvListaInfracoes = rvListaInfracoes;
    this.tvAvisoInfracoes = tvAvisoInfracoes;
    this.tvListaInfracoesMarcaModelo = tvListaInfracoesMarcaModelo;
    this.tvListaInfracoesPlacaChassi = tvListaInfracoesPlacaChassi;
    this.tvNenhumaInfracao = tvNenhumaInfracao;
    this.viewIncluiInfracao = viewIncluiInfracao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaInfracoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaInfracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent only supplies layout params here,
    // and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_lista_infracoes, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaInfracoesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the break leaves it set to that
    // ID so the code after the block can name it.
    int id;
    // Labeled block: a missing view breaks out to the throw after it, while reaching the return
    // inside yields a full binding. No partial binding is ever produced.
    missingId: {
      id = R.id.btAvancaFotos;
      // findChildViewById searches the views beneath rootView. The result is cast to Button by the
      // assignment, so a view with this ID but of another class fails with ClassCastException
      // rather than a null result.
      Button btAvancaFotos = ViewBindings.findChildViewById(rootView, id);
      if (btAvancaFotos == null) {
        break missingId;
      }

      id = R.id.btIncluiInfracao;
      Button btIncluiInfracao = ViewBindings.findChildViewById(rootView, id);
      if (btIncluiInfracao == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      // Cast without a lookup: the layout's root must be a ConstraintLayout, otherwise this throws
      // ClassCastException before rvListaInfracoes is even checked.
      ConstraintLayout layListaInfracoes = (ConstraintLayout) rootView;

      id = R.id.rvListaInfracoes;
      RecyclerView rvListaInfracoes = ViewBindings.findChildViewById(rootView, id);
      if (rvListaInfracoes == null) {
        break missingId;
      }

      id = R.id.tvAvisoInfracoes;
      TextView tvAvisoInfracoes = ViewBindings.findChildViewById(rootView, id);
      if (tvAvisoInfracoes == null) {
        break missingId;
      }

      id = R.id.tvListaInfracoesMarcaModelo;
      TextView tvListaInfracoesMarcaModelo = ViewBindings.findChildViewById(rootView, id);
      if (tvListaInfracoesMarcaModelo == null) {
        break missingId;
      }

      id = R.id.tvListaInfracoesPlacaChassi;
      TextView tvListaInfracoesPlacaChassi = ViewBindings.findChildViewById(rootView, id);
      if (tvListaInfracoesPlacaChassi == null) {
        break missingId;
      }

      id = R.id.tvNenhumaInfracao;
      TextView tvNenhumaInfracao = ViewBindings.findChildViewById(rootView, id);
      if (tvNenhumaInfracao == null) {
        break missingId;
      }

      id = R.id.viewIncluiInfracao;
      View viewIncluiInfracao = ViewBindings.findChildViewById(rootView, id);
      if (viewIncluiInfracao == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView goes in twice, once as the root and once as
      // layListaInfracoes.
      return new ActivityListaInfracoesBinding((ConstraintLayout) rootView, btAvancaFotos,
          btIncluiInfracao, guideline8, guideline9, layListaInfracoes, rvListaInfracoes,
          tvAvisoInfracoes, tvListaInfracoesMarcaModelo, tvListaInfracoesPlacaChassi,
          tvNenhumaInfracao, viewIncluiInfracao);
    }
    // Only the first missing ID in lookup order is reported. For example, if btAvancaFotos exists
    // but btIncluiInfracao does not, id still holds R.id.btIncluiInfracao and the message names
    // that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate method can receive this exception too, since both delegate to
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
