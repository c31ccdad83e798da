package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityStepCountingSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as container, so both refer to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from casting the root, not from a child lookup, so it is never reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final FrameLayout settingsPedometerOptionContainer;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ViewSwitcher viewSwitcherProgressSettings;

  /**
   * Private; bind is the only caller and passes only references it has already checked.
   */
  private ActivityStepCountingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull FrameLayout settingsPedometerOptionContainer, @NonNull Toolbar toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle, @NonNull View topShadow,
      @NonNull ViewSwitcher viewSwitcherProgressSettings) {
    this.rootView = rootView;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.settingsPedometerOptionContainer = settingsPedometerOptionContainer;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.topShadow = topShadow;
    this.viewSwitcherProgressSettings = viewSwitcherProgressSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepCountingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepCountingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so parent only provides layout
    // params during inflation; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_step_counting_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepCountingSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the block, it still holds the ID of
    // the view that was not found.
    int id;
    missingId: {
      // The cast throws ClassCastException when the inflated root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in this order, so if several views are missing the exception names the first
      // one.
      id = R.id.container_settings_options;
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.settings_pedometer_option_container;
      FrameLayout settingsPedometerOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsPedometerOptionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.view_switcher_progress_settings;
      ViewSwitcher viewSwitcherProgressSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherProgressSettings == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new ActivityStepCountingSettingsBinding((LinearLayout) rootView, container,
          containerSettingsOptions, settingsPedometerOptionContainer, toolbarMain,
          toolbarTextViewTitle, topShadow, viewSwitcherProgressSettings);
    }
    // Converts the numeric ID into its package:id/name form for a readable message; for example, a
    // missing view_switcher_progress_settings is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
