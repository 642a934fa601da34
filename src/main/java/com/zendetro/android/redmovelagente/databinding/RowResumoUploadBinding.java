/*
 * Binds the views of the row_resumo_upload layout into final fields: two Guidelines, two
 * ImageViews, two TextViews, a plain View and the root ConstraintLayout. Instances come only from
 * bind, reached directly or through either inflate overload. The root is exposed both through
 * getRoot and as layResumoUploadRow. Lookups run in a fixed order and stop at the first missing
 * child, so an instance is either complete or never built.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

public final class RowResumoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other views within the ConstraintLayout, yet they are still required
   * here. Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline62;

  @NonNull
  public final Guideline guideline63;

  @NonNull
  public final ImageView ivResumoUploadRowThumb;

  @NonNull
  public final ImageView ivStatusUpload;

  @NonNull
  public final ConstraintLayout layResumoUploadRow;

  @NonNull
  public final TextView tvResumoUploadRowDescricao;

  @NonNull
  public final TextView tvResumoUploadRowStatus;

  /**
   * Typed as View, so bind accepts any widget class under this id without a cast.
   */
  @NonNull
  public final View viewResumoUploadRow;

  private RowResumoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline62,
      @NonNull Guideline guideline63, @NonNull ImageView ivResumoUploadRowThumb,
      @NonNull ImageView ivStatusUpload, @NonNull ConstraintLayout layResumoUploadRow,
      @NonNull TextView tvResumoUploadRowDescricao, @NonNull TextView tvResumoUploadRowStatus,
      @NonNull View viewResumoUploadRow) {
    this.rootView = rootView;
    this.guideline62 = guideline62;
    this.guideline63 = guideline63;
    this.ivResumoUploadRowThumb = ivResumoUploadRowThumb;
    this.ivStatusUpload = ivStatusUpload;
    this.layResumoUploadRow = layResumoUploadRow;
    this.tvResumoUploadRowDescricao = tvResumoUploadRowDescricao;
    this.tvResumoUploadRowStatus = tvResumoUploadRowStatus;
    this.viewResumoUploadRow = viewResumoUploadRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResumoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached; the caller adds the root to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResumoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so parent must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.row_resumo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResumoUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.guideline62;
      Guideline guideline62 = ViewBindings.findChildViewById(rootView, id);
      if (guideline62 == null) {
        break missingId;
      }

      id = R.id.guideline63;
      Guideline guideline63 = ViewBindings.findChildViewById(rootView, id);
      if (guideline63 == null) {
        break missingId;
      }

      id = R.id.ivResumoUploadRowThumb;
      ImageView ivResumoUploadRowThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivResumoUploadRowThumb == null) {
        break missingId;
      }

      id = R.id.ivStatusUpload;
      ImageView ivStatusUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusUpload == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup. The four lookups before it run first, so a
      // missing guideline or image is reported before a wrong root type surfaces as
      // ClassCastException.
      ConstraintLayout layResumoUploadRow = (ConstraintLayout) rootView;

      id = R.id.tvResumoUploadRowDescricao;
      TextView tvResumoUploadRowDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvResumoUploadRowDescricao == null) {
        break missingId;
      }

      id = R.id.tvResumoUploadRowStatus;
      TextView tvResumoUploadRowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvResumoUploadRowStatus == null) {
        break missingId;
      }

      id = R.id.viewResumoUploadRow;
      View viewResumoUploadRow = ViewBindings.findChildViewById(rootView, id);
      if (viewResumoUploadRow == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as layResumoUploadRow.
      return new RowResumoUploadBinding((ConstraintLayout) rootView, guideline62, guideline63,
          ivResumoUploadRowThumb, ivStatusUpload, layResumoUploadRow, tvResumoUploadRowDescricao,
          tvResumoUploadRowStatus, viewResumoUploadRow);
    }
    // getResourceName turns the last id tried into package:id/name text. For example, if
    // ivStatusUpload is missing, id still equals R.id.ivStatusUpload when control leaves the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
