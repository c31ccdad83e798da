/*
 * Turns the custom-GPS screen layout into an object with one final field per required view.
 * inflate creates the view tree and passes its root to bind. bind looks up each view by id, treats
 * the root itself as the container LinearLayout, and either builds the binding or throws an
 * exception naming the first id it could not find. getRoot returns the same LinearLayout that
 * container holds.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import me.relex.circleindicator.CircleIndicator;

public final class ActivitySelectCustomGpsScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager activityMainViewPager;

  @NonNull
  public final CenteredCustomFontView activitySelectCustomGpsAccept;

  @NonNull
  public final Toolbar activitySelectCustomGpsToolbar;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleIndicator indicatorDefault;

  @NonNull
  public final Button selectCustomGpsCustomizeButton;

  private ActivitySelectCustomGpsScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityMainViewPager,
      @NonNull CenteredCustomFontView activitySelectCustomGpsAccept,
      @NonNull Toolbar activitySelectCustomGpsToolbar, @NonNull LinearLayout container,
      @NonNull CircleIndicator indicatorDefault, @NonNull Button selectCustomGpsCustomizeButton) {
    this.rootView = rootView;
    this.activityMainViewPager = activityMainViewPager;
    this.activitySelectCustomGpsAccept = activitySelectCustomGpsAccept;
    this.activitySelectCustomGpsToolbar = activitySelectCustomGpsToolbar;
    this.container = container;
    this.indicatorDefault = indicatorDefault;
    this.selectCustomGpsCustomizeButton = selectCustomGpsCustomizeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCustomGpsScreenLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCustomGpsScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches the root, though a non-null parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_custom_gps_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCustomGpsScreenLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in field order and id holds the last one tried. If the toolbar is absent, for
    // example, the block exits there with id equal to R.id.activity_select_custom_gps_toolbar.
    missingId: {
      id = R.id.activity_main_view_pager;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when nothing matches.
      ViewPager activityMainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityMainViewPager == null) {
        break missingId;
      }

      id = R.id.activity_select_custom_gps_accept;
      CenteredCustomFontView activitySelectCustomGpsAccept = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectCustomGpsAccept == null) {
        break missingId;
      }

      id = R.id.activity_select_custom_gps_toolbar;
      Toolbar activitySelectCustomGpsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectCustomGpsToolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.indicator_default;
      CircleIndicator indicatorDefault = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDefault == null) {
        break missingId;
      }

      id = R.id.select_custom_gps_customize_button;
      Button selectCustomGpsCustomizeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCustomGpsCustomizeButton == null) {
        break missingId;
      }

      return new ActivitySelectCustomGpsScreenLayoutBinding((LinearLayout) rootView,
          activityMainViewPager, activitySelectCustomGpsAccept, activitySelectCustomGpsToolbar,
          container, indicatorDefault, selectCustomGpsCustomizeButton);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
