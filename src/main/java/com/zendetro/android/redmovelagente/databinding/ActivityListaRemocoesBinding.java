/*
 * Binds the activity_lista_remocoes layout to typed fields: three buttons, two guidelines, a
 * RecyclerView and the root ConstraintLayout. Both inflate variants hand their freshly inflated
 * root to bind. bind resolves each child by ID in a fixed order and constructs the binding only
 * after all of them are found, throwing otherwise.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

public final class ActivityListaRemocoesBinding implements ViewBinding {
  /**
   * The layout root; bind stores the same object in layListaRemocoes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btExcluirRemocao;

  @NonNull
  public final Button btLocalizacaoChamada;

  @NonNull
  public final Button btNovaRemocao;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  /**
   * Same object as rootView, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout layListaRemocoes;

  @NonNull
  public final RecyclerView rvListaRemocoes;

  /**
   * Reachable only through bind, which guarantees no argument is null.
   */
  private ActivityListaRemocoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btExcluirRemocao, @NonNull Button btLocalizacaoChamada,
      @NonNull Button btNovaRemocao, @NonNull Guideline guideline14, @NonNull Guideline guideline15,
      @NonNull ConstraintLayout layListaRemocoes, @NonNull RecyclerView rvListaRemocoes) {
    this.rootView = rootView;
    this.btExcluirRemocao = btExcluirRemocao;
    this.btLocalizacaoChamada = btLocalizacaoChamada;
    this.btNovaRemocao = btNovaRemocao;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.layListaRemocoes = layListaRemocoes;
    this.rvListaRemocoes = rvListaRemocoes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaRemocoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaRemocoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, addView does it instead,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_lista_remocoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaRemocoesBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this labeled block means some lookup failed; the id variable then identifies
    // which one.
    missingId: {
      id = R.id.btExcluirRemocao;
      // Searches beneath rootView. A view of a different class under this ID fails the implicit
      // cast with ClassCastException.
      Button btExcluirRemocao = ViewBindings.findChildViewById(rootView, id);
      if (btExcluirRemocao == null) {
        break missingId;
      }

      id = R.id.btLocalizacaoChamada;
      Button btLocalizacaoChamada = ViewBindings.findChildViewById(rootView, id);
      if (btLocalizacaoChamada == null) {
        break missingId;
      }

      id = R.id.btNovaRemocao;
      Button btNovaRemocao = ViewBindings.findChildViewById(rootView, id);
      if (btNovaRemocao == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. This cast runs before the RecyclerView lookup,
      // so a wrong root class surfaces as ClassCastException even if rvListaRemocoes is also
      // absent.
      ConstraintLayout layListaRemocoes = (ConstraintLayout) rootView;

      id = R.id.rvListaRemocoes;
      RecyclerView rvListaRemocoes = ViewBindings.findChildViewById(rootView, id);
      if (rvListaRemocoes == null) {
        break missingId;
      }

      // rootView fills both the root and layListaRemocoes.
      return new ActivityListaRemocoesBinding((ConstraintLayout) rootView, btExcluirRemocao,
          btLocalizacaoChamada, btNovaRemocao, guideline14, guideline15, layListaRemocoes,
          rvListaRemocoes);
    }
    // Yields a name such as "com.zendetro.android.redmovelagente:id/rvListaRemocoes" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap. If btExcluirRemocao and btLocalizacaoChamada exist but
    // btNovaRemocao does not, the message names btNovaRemocao, and nothing after it is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
