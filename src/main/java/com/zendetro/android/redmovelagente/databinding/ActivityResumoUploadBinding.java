/*
 * Holds typed references to the views of the activity_resumo_upload layout: a button, two
 * guidelines, a RecyclerView, a TextView and a plain View under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind finds each view by id under the root and
 * builds the binding, or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityResumoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btResumoUploadFechar;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline61;

  @NonNull
  public final ConstraintLayout layResumoUpload;

  @NonNull
  public final RecyclerView rvResumoUpload;

  @NonNull
  public final TextView tvResumoUploadNroChamada;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewResumoUpload;

  private ActivityResumoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btResumoUploadFechar, @NonNull Guideline guideline40,
      @NonNull Guideline guideline61, @NonNull ConstraintLayout layResumoUpload,
      @NonNull RecyclerView rvResumoUpload, @NonNull TextView tvResumoUploadNroChamada,
      @NonNull View viewResumoUpload) {
    this.rootView = rootView;
    this.btResumoUploadFechar = btResumoUploadFechar;
    this.guideline40 = guideline40;
    this.guideline61 = guideline61;
    this.layResumoUpload = layResumoUpload;
    this.rvResumoUpload = rvResumoUpload;
    this.tvResumoUploadNroChamada = tvResumoUploadNroChamada;
    this.viewResumoUpload = viewResumoUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, then added to parent only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityResumoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_resumo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumoUploadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btResumoUploadFechar;
      Button btResumoUploadFechar = ViewBindings.findChildViewById(rootView, id);
      if (btResumoUploadFechar == null) {
        break missingId;
      }

      id = R.id.guideline40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline61;
      Guideline guideline61 = ViewBindings.findChildViewById(rootView, id);
      if (guideline61 == null) {
        break missingId;
      }

      // The root becomes layResumoUpload without a lookup, so it is the same object getRoot
      // returns; a root of another type fails this cast with ClassCastException.
      ConstraintLayout layResumoUpload = (ConstraintLayout) rootView;

      // id is reassigned after the root cast, so a missing RecyclerView is reported with its own
      // id.
      id = R.id.rvResumoUpload;
      RecyclerView rvResumoUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvResumoUpload == null) {
        break missingId;
      }

      id = R.id.tvResumoUploadNroChamada;
      TextView tvResumoUploadNroChamada = ViewBindings.findChildViewById(rootView, id);
      if (tvResumoUploadNroChamada == null) {
        break missingId;
      }

      id = R.id.viewResumoUpload;
      View viewResumoUpload = ViewBindings.findChildViewById(rootView, id);
      if (viewResumoUpload == null) {
        break missingId;
      }

      return new ActivityResumoUploadBinding((ConstraintLayout) rootView, btResumoUploadFechar,
          guideline40, guideline61, layResumoUpload, rvResumoUpload, tvResumoUploadNroChamada,
          viewResumoUpload);
    }
    // Reached only after a break, with id holding the first missing id in lookup order: button,
    // guidelines, RecyclerView, TextView, then the View.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
