/*
 * Binds the activity_motion_processor layout to typed fields. inflate builds the view tree with a
 * LayoutInflater and passes its root to bind. bind looks up each required child by ID and returns
 * a holder whose fields are never null, or throws an exception that names the first ID it cannot
 * find. The root is both getRoot and the container field, so callers reach the pager, tab layout,
 * settings view, map frame and toolbar without repeated lookups.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.SelectedFragmentEventPassingViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMotionProcessorBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectedFragmentEventPassingViewPager activityMainViewPager;

  @NonNull
  public final CenteredCustomFontView activityMotionProcessorSettings;

  @NonNull
  public final TabLayout activityMotionProcessorTabLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout containerMapFragment;

  @NonNull
  public final Toolbar toolbarMain;

  private ActivityMotionProcessorBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectedFragmentEventPassingViewPager activityMainViewPager,
      @NonNull CenteredCustomFontView activityMotionProcessorSettings,
      @NonNull TabLayout activityMotionProcessorTabLayout, @NonNull RelativeLayout container,
      @NonNull FrameLayout containerMapFragment, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.activityMainViewPager = activityMainViewPager;
    this.activityMotionProcessorSettings = activityMotionProcessorSettings;
    this.activityMotionProcessorTabLayout = activityMotionProcessorTabLayout;
    this.container = container;
    this.containerMapFragment = containerMapFragment;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionProcessorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionProcessorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than
    // parent; parent, when present, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_motion_processor, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionProcessorBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_main_view_pager;
      SelectedFragmentEventPassingViewPager activityMainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityMainViewPager == null) {
        break missingId;
      }

      id = R.id.activity_motion_processor_settings;
      CenteredCustomFontView activityMotionProcessorSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityMotionProcessorSettings == null) {
        break missingId;
      }

      id = R.id.activity_motion_processor_tab_layout;
      TabLayout activityMotionProcessorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMotionProcessorTabLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast instead of looked up; a root that is not a
      // RelativeLayout throws ClassCastException. Lookups run in a fixed order, so if both the tab
      // layout and the toolbar were absent, only the tab layout's ID would be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.container_map_fragment;
      FrameLayout containerMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerMapFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new ActivityMotionProcessorBinding((RelativeLayout) rootView, activityMainViewPager,
          activityMotionProcessorSettings, activityMotionProcessorTabLayout, container,
          containerMapFragment, toolbarMain);
    }
    // Reached only through a break. getResourceName turns the int into "package:id/entry" form,
    // which ends in id/toolbar_main when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
