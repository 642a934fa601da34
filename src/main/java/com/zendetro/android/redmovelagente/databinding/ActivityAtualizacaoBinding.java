/*
 * Binds the button and the two text views of activity_atualizacao to typed fields. inflate builds
 * the layout and hands its root to bind, which either returns a binding with all three views found
 * or throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in activity_atualizacao, found once in bind.
 */
public final class ActivityAtualizacaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAtualizarVersao;

  @NonNull
  public final TextView tvNomeVersaoAtualizacao;

  @NonNull
  public final TextView tvNotasAtualizacao;

  private ActivityAtualizacaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAtualizarVersao, @NonNull TextView tvNomeVersaoAtualizacao,
      @NonNull TextView tvNotasAtualizacao) {
    this.rootView = rootView;
    this.btAtualizarVersao = btAtualizarVersao;
    this.tvNomeVersaoAtualizacao = tvNomeVersaoAtualizacao;
    this.tvNotasAtualizacao = tvNotasAtualizacao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtualizacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtualizacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; when attachToParent is true, the root is added
    // below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_atualizacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtualizacaoBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Ids are checked in field order. For example, if only tvNomeVersaoAtualizacao is absent,
      // btAtualizarVersao is found, id is left at R.id.tvNomeVersaoAtualizacao, tvNotasAtualizacao
      // is never checked, and the error names tvNomeVersaoAtualizacao.
      id = R.id.btAtualizarVersao;
      Button btAtualizarVersao = ViewBindings.findChildViewById(rootView, id);
      if (btAtualizarVersao == null) {
        break missingId;
      }

      id = R.id.tvNomeVersaoAtualizacao;
      TextView tvNomeVersaoAtualizacao = ViewBindings.findChildViewById(rootView, id);
      if (tvNomeVersaoAtualizacao == null) {
        break missingId;
      }

      id = R.id.tvNotasAtualizacao;
      TextView tvNotasAtualizacao = ViewBindings.findChildViewById(rootView, id);
      if (tvNotasAtualizacao == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root of another class is reported
      // as a ClassCastException, never as a missing id.
      return new ActivityAtualizacaoBinding((ConstraintLayout) rootView, btAtualizarVersao,
          tvNomeVersaoAtualizacao, tvNotasAtualizacao);
    }
    // The name comes from the id the failing lookup left in id, in the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
