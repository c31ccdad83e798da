/*
 * Wraps R.layout.view_floating_action_menu: a RelativeLayout root holding a FloatingActionButton
 * and a FrameLayout, both required. inflate creates the tree and delegates to bind. bind resolves
 * the two children by id and fails fast with the resource name of the first one it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FloatingActionButton;

public final class ViewFloatingActionMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fabMenuBg;

  private ViewFloatingActionMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fabMenuBg) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabMenuBg = fabMenuBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the inflated layout itself. parent is still
    // used for its layout parameters, and attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.view_floating_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingActionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_menu_bg;
      FrameLayout fabMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a RelativeLayout.
      return new ViewFloatingActionMenuBinding((RelativeLayout) rootView, fab, fabMenuBg);
    }
    // Reached only via break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
