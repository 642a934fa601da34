/*
 * Binds the activity_log_view layout to typed fields: two buttons, two guidelines, an inner
 * ConstraintLayout, a ScrollView and two text views, plus the root ConstraintLayout. The inflate
 * methods produce the root and pass it to bind. bind finds each required child by ID in order and
 * builds the binding only when all are present; otherwise it throws naming the first missing ID.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetro.android.redmovelagente.R;

public final class ActivityLogViewBinding implements ViewBinding {
  /**
   * The outer root, also stored in layLogView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCopiarLogView;

  @NonNull
  public final Button btFecharLogView;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline56;

  /**
   * The root view itself, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout layLogView;

  /**
   * A second ConstraintLayout found by ID inside the root, distinct from layLogView; bind requires
   * it like any other child.
   */
  @NonNull
  public final ConstraintLayout layScrollLogView;

  @NonNull
  public final ScrollView scrollViewLog;

  @NonNull
  public final TextView tvLogView;

  @NonNull
  public final TextView tvNenhumLog;

  /**
   * Private, so only bind creates instances, and only with every view present.
   */
  private ActivityLogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCopiarLogView, @NonNull Button btFecharLogView,
      @NonNull Guideline guideline55, @NonNull Guideline guideline56,
      @NonNull ConstraintLayout layLogView, @NonNull ConstraintLayout layScrollLogView,
      @NonNull ScrollView scrollViewLog, @NonNull TextView tvLogView,
      @NonNull TextView tvNenhumLog) {
    this.rootView = rootView;
    this.btCopiarLogView = btCopiarLogView;
    this.btFecharLogView = btFecharLogView;
    this.guideline55 = guideline55;
    this.guideline56 = guideline56;
    this.layLogView = layLogView;
    this.layScrollLogView = layScrollLogView;
    this.scrollViewLog = scrollViewLog;
    this.tvLogView = tvLogView;
    this.tvNenhumLog = tvNenhumLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogViewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so a failed one can be named after the block.
    int id;
    // Each lookup either continues or breaks; only a fully successful pass reaches the return.
    missingId: {
      id = R.id.btCopiarLogView;
      // Searches the root's descendants. A view of another class under this ID causes
      // ClassCastException instead of a null result.
      Button btCopiarLogView = ViewBindings.findChildViewById(rootView, id);
      if (btCopiarLogView == null) {
        break missingId;
      }

      id = R.id.btFecharLogView;
      Button btFecharLogView = ViewBindings.findChildViewById(rootView, id);
      if (btFecharLogView == null) {
        break missingId;
      }

      id = R.id.guideline55;
      Guideline guideline55 = ViewBindings.findChildViewById(rootView, id);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline56;
      Guideline guideline56 = ViewBindings.findChildViewById(rootView, id);
      if (guideline56 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws before the later lookups
      // run.
      ConstraintLayout layLogView = (ConstraintLayout) rootView;

      id = R.id.layScrollLogView;
      // The declared type is ConstraintLayout, so the inner container must be that class or a
      // subclass.
      ConstraintLayout layScrollLogView = ViewBindings.findChildViewById(rootView, id);
      if (layScrollLogView == null) {
        break missingId;
      }

      id = R.id.scrollViewLog;
      ScrollView scrollViewLog = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLog == null) {
        break missingId;
      }

      id = R.id.tvLogView;
      TextView tvLogView = ViewBindings.findChildViewById(rootView, id);
      if (tvLogView == null) {
        break missingId;
      }

      id = R.id.tvNenhumLog;
      TextView tvNenhumLog = ViewBindings.findChildViewById(rootView, id);
      if (tvNenhumLog == null) {
        break missingId;
      }

      // rootView is passed twice: as the root and as layLogView.
      return new ActivityLogViewBinding((ConstraintLayout) rootView, btCopiarLogView, btFecharLogView,
          guideline55, guideline56, layLogView, layScrollLogView, scrollViewLog, tvLogView,
          tvNenhumLog);
    }
    // Resolves the ID to a name such as "com.zendetro.android.redmovelagente:id/tvLogView" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // If scrollViewLog is absent while everything before it exists, id holds R.id.scrollViewLog at
    // the break, and the exception names that entry; tvLogView and tvNenhumLog are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
