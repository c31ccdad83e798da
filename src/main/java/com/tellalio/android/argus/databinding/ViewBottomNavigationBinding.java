/*
 * Wraps the view_bottom_navigation layout: four NavigationItem tabs and one ImageView shutter
 * inside a RelativeLayout root. inflate() creates the layout detached, attaches it to a parent
 * when asked, and then calls bind() on the new root. bind() finds the five children by ID in order
 * and casts the root to RelativeLayout. If any child is absent, it throws an exception naming the
 * first absent ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.widget.NavigationItem;

/**
 * Bindings for the bottom navigation
 */
public final class ViewBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationItem bottomNavigationCalories;

  @NonNull
  public final NavigationItem bottomNavigationSettings;

  /**
   * This is the only plain ImageView among the bound children. The other four are NavigationItem
   * views.
   */
  @NonNull
  public final ImageView bottomNavigationShutter;

  @NonNull
  public final NavigationItem bottomNavigationSocial;

  @NonNull
  public final NavigationItem bottomNavigationWeight;

  private ViewBottomNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationItem bottomNavigationCalories,
      @NonNull NavigationItem bottomNavigationSettings,
      @NonNull ImageView bottomNavigationShutter,
      @NonNull NavigationItem bottomNavigationSocial,
      @NonNull NavigationItem bottomNavigationWeight) {
    this.rootView = rootView;
    this.bottomNavigationCalories = bottomNavigationCalories;
    this.bottomNavigationSettings = bottomNavigationSettings;
    this.bottomNavigationShutter = bottomNavigationShutter;
    this.bottomNavigationSocial = bottomNavigationSocial;
    this.bottomNavigationWeight = bottomNavigationWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, because attachToRoot is false. Attaching
    // happens just below when requested.
    View root = inflater.inflate(R.layout.view_bottom_navigation, parent, false);
    // A caller asking to attach must pass a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBinding bind(@NonNull View rootView) {
    // id holds the ID being checked, so the error message names the first missing child.
    int id;
    missingId: {
      // The order is calories, settings, shutter, social, weight. If both settings and weight are
      // missing, only settings is reported.
      id = R.id.bottom_navigation_calories;
      NavigationItem bottomNavigationCalories = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCalories == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_settings;
      NavigationItem bottomNavigationSettings = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSettings == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_shutter;
      ImageView bottomNavigationShutter = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationShutter == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_social;
      NavigationItem bottomNavigationSocial = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSocial == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_weight;
      NavigationItem bottomNavigationWeight = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationWeight == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type throws
      // ClassCastException.
      return new ViewBottomNavigationBinding((RelativeLayout) rootView, bottomNavigationCalories,
          bottomNavigationSettings, bottomNavigationShutter, bottomNavigationSocial,
          bottomNavigationWeight);
    }
    // For example, a layout without bottom_navigation_social yields a message ending in
    // "id/bottom_navigation_social".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
