/*
 * Binds the six views with an ID in fragment_foto (two Buttons, an ImageButton, two ImageViews and
 * a TextView) to final fields under a ConstraintLayout root. inflate creates the layout and hands
 * the root to bind. bind finds each view by ID below that root in field order and throws a
 * NullPointerException naming the first one missing. Only a complete set reaches the private
 * constructor.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in fragment_foto, found once in bind.
 */
public final class FragmentFotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelarFoto;

  @NonNull
  public final Button btSubstituirFoto;

  /**
   * An ImageButton, not a Button; bind enforces the type through the cast at the assignment.
   */
  @NonNull
  public final ImageButton ibCamera;

  /**
   * Only the ImageView reference is held; this class loads and sets no image.
   */
  @NonNull
  public final ImageView ivPreviewFoto;

  @NonNull
  public final ImageView ivStatusFotoFragment;

  @NonNull
  public final TextView tvStatusUploadLegenda;

  private FragmentFotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancelarFoto,
      @NonNull Button btSubstituirFoto, @NonNull ImageButton ibCamera,
      @NonNull ImageView ivPreviewFoto, @NonNull ImageView ivStatusFotoFragment,
      @NonNull TextView tvStatusUploadLegenda) {
    this.rootView = rootView;
    this.btCancelarFoto = btCancelarFoto;
    this.btSubstituirFoto = btSubstituirFoto;
    this.ibCamera = ibCamera;
    this.ivPreviewFoto = ivPreviewFoto;
    this.ivStatusFotoFragment = ivStatusFotoFragment;
    this.tvStatusUploadLegenda = tvStatusUploadLegenda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFotoBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      // Lookups run in field order. For example, if ibCamera is missing, both Buttons have been
      // found, id is R.id.ibCamera at the break, and the ImageViews and TextView are never
      // searched.
      id = R.id.btCancelarFoto;
      Button btCancelarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btCancelarFoto == null) {
        break missingId;
      }

      id = R.id.btSubstituirFoto;
      Button btSubstituirFoto = ViewBindings.findChildViewById(rootView, id);
      if (btSubstituirFoto == null) {
        break missingId;
      }

      id = R.id.ibCamera;
      ImageButton ibCamera = ViewBindings.findChildViewById(rootView, id);
      if (ibCamera == null) {
        break missingId;
      }

      id = R.id.ivPreviewFoto;
      ImageView ivPreviewFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFoto == null) {
        break missingId;
      }

      id = R.id.ivStatusFotoFragment;
      ImageView ivStatusFotoFragment = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusFotoFragment == null) {
        break missingId;
      }

      id = R.id.tvStatusUploadLegenda;
      TextView tvStatusUploadLegenda = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUploadLegenda == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_foto is not a ConstraintLayout.
      return new FragmentFotoBinding((ConstraintLayout) rootView, btCancelarFoto, btSubstituirFoto,
          ibCamera, ivPreviewFoto, ivStatusFotoFragment, tvStatusUploadLegenda);
    }
    // Builds the message from the resource name of the last id tried, so it shows the entry name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
