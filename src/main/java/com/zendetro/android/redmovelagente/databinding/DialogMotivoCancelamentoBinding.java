/*
 * Binds the one Spinner in dialog_motivo_cancelamento to a final field and keeps the
 * ConstraintLayout root for getRoot. inflate creates the layout and passes its root to bind, the
 * only caller of the private constructor. bind throws rather than return an instance without the
 * Spinner.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the spinner of dialog_motivo_cancelamento, found once in bind.
 */
public final class DialogMotivoCancelamentoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding holds the Spinner only; no adapter or selection is set here.
   */
  @NonNull
  public final Spinner spMotivoCancelamentoRemocao;

  private DialogMotivoCancelamentoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner spMotivoCancelamentoRemocao) {
    this.rootView = rootView;
    this.spMotivoCancelamentoRemocao = spMotivoCancelamentoRemocao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotivoCancelamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotivoCancelamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params for the root; the root joins the parent only through
    // addView below.
    View root = inflater.inflate(R.layout.dialog_motivo_cancelamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotivoCancelamentoBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // A null result here is the only way to reach the NullPointerException below, so its message
      // always names spMotivoCancelamentoRemocao.
      id = R.id.spMotivoCancelamentoRemocao;
      Spinner spMotivoCancelamentoRemocao = ViewBindings.findChildViewById(rootView, id);
      if (spMotivoCancelamentoRemocao == null) {
        break missingId;
      }

      return new DialogMotivoCancelamentoBinding((ConstraintLayout) rootView,
          spMotivoCancelamentoRemocao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
