/*
 * Binds activity_main to typed fields, one of which is itself a binding. The view with ID include
 * is wrapped by ToolbarMainBinding.bind, so the views inside it are reached through that nested
 * object. Control runs from inflate to bind to the private constructor, and bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.zendetro.android.redmovelagente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendetro.android.redmovelagente.R;

/**
 * Holds the views with an id in activity_main; include is the binding of toolbar_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView botNavMenu;

  /**
   * Holds the nested ToolbarMainBinding rather than the included View; only the binding is kept.
   */
  @NonNull
  public final ToolbarMainBinding include;

  @NonNull
  public final FrameLayout layContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView botNavMenu, @NonNull ToolbarMainBinding include,
      @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.botNavMenu = botNavMenu;
    this.include = include;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID whose lookup returned null.
    missingId: {
      id = R.id.botNavMenu;
      BottomNavigationView botNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (botNavMenu == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because it is handed to ToolbarMainBinding.bind next; any exception
      // that call throws is not caught here.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before layContainer is checked, so if layContainer is missing the nested binding is
      // built and then dropped when the exception is thrown.
      ToolbarMainBinding binding_include = ToolbarMainBinding.bind(include);

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, botNavMenu, binding_include,
          layContainer);
    }
    // id still holds the last ID tried, for example R.id.layContainer when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
