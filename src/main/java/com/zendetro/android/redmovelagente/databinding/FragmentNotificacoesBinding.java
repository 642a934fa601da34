/*
 * Binds the notifications layout. inflate builds the view tree from fragment_notificacoes and
 * passes its root to bind. bind looks up the list and the empty-list text by ID and wraps them,
 * with the root, in one immutable object. getRoot hands the root FrameLayout to the code that
 * places it on screen, such as a fragment's onCreateView. A layout missing either view makes bind
 * throw instead of returning a partial binding.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds a reference to each view with an ID in fragment_notificacoes, found once in bind.
 */
public final class FragmentNotificacoesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvListaNotificacoes;

  @NonNull
  public final TextView tvListaNotificacoesVazia;

  private FragmentNotificacoesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvListaNotificacoes, @NonNull TextView tvListaNotificacoesVazia) {
    this.rootView = rootView;
    this.rvListaNotificacoes = rvListaNotificacoes;
    this.tvListaNotificacoesVazia = tvListaNotificacoesVazia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificacoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificacoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. The view is
    // added by hand below, so bind always receives the layout's own root rather than the parent
    // that an attached inflate returns.
    View root = inflater.inflate(R.layout.fragment_notificacoes, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, even though parent is marked
      // @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent view, in field order.
   */
  @NonNull
  public static FragmentNotificacoesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvListaNotificacoes;
      RecyclerView rvListaNotificacoes = ViewBindings.findChildViewById(rootView, id);
      if (rvListaNotificacoes == null) {
        break missingId;
      }

      id = R.id.tvListaNotificacoesVazia;
      TextView tvListaNotificacoesVazia = ViewBindings.findChildViewById(rootView, id);
      if (tvListaNotificacoesVazia == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new FragmentNotificacoesBinding((FrameLayout) rootView, rvListaNotificacoes,
          tvListaNotificacoesVazia);
    }
    // id still holds the lookup that failed, so the message names that view's resource. For
    // example, when only the empty-list text is absent, the name ends in tvListaNotificacoesVazia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
