/*
 * Binds the three views with an ID in fragment_lista_chamadas (a FloatingActionButton, a
 * RecyclerView and a TextView) to final fields under a FrameLayout root. inflate creates the view
 * tree and passes the root to bind. bind finds each view by ID below the root and builds the
 * instance, or throws a NullPointerException naming the first ID it could not find.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendetro.android.redmovelagente.R;

/**
 * Holds a reference to each view with an ID in fragment_lista_chamadas, found once in bind.
 */
public final class FragmentListaChamadasBinding implements ViewBinding {
  /**
   * FrameLayout because bind casts the root to that type; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabNovaChamada;

  /**
   * Stored without an adapter or layout manager; this class sets nothing on it.
   */
  @NonNull
  public final RecyclerView rvListaChamadas;

  @NonNull
  public final TextView tvListaChamadasVazia;

  private FragmentListaChamadasBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabNovaChamada, @NonNull RecyclerView rvListaChamadas,
      @NonNull TextView tvListaChamadasVazia) {
    this.rootView = rootView;
    this.fabNovaChamada = fabNovaChamada;
    this.rvListaChamadas = rvListaChamadas;
    this.tvListaChamadasVazia = tvListaChamadasVazia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaChamadasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaChamadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root is returned. addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lista_chamadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent view, in field order.
   */
  @NonNull
  public static FragmentListaChamadasBinding bind(@NonNull View rootView) {
    int id;
    // The null checks break out of this labeled block and skip the return, leaving id as the ID
    // last assigned. For example, a missing rvListaChamadas leaves id as R.id.rvListaChamadas, and
    // tvListaChamadasVazia is never searched.
    missingId: {
      id = R.id.fabNovaChamada;
      FloatingActionButton fabNovaChamada = ViewBindings.findChildViewById(rootView, id);
      if (fabNovaChamada == null) {
        break missingId;
      }

      id = R.id.rvListaChamadas;
      RecyclerView rvListaChamadas = ViewBindings.findChildViewById(rootView, id);
      if (rvListaChamadas == null) {
        break missingId;
      }

      id = R.id.tvListaChamadasVazia;
      TextView tvListaChamadasVazia = ViewBindings.findChildViewById(rootView, id);
      if (tvListaChamadasVazia == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentListaChamadasBinding((FrameLayout) rootView, fabNovaChamada,
          rvListaChamadas, tvListaChamadasVazia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
