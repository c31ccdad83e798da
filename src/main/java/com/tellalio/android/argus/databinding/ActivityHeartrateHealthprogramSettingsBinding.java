/*
 * Holds typed references to the views of the activity_heartrate_healthprogram_settings layout,
 * whose root is a LinearLayout. The inflate methods inflate the layout and hand its root to bind.
 * bind checks thirteen children by ID in a fixed order and only then calls the private
 * constructor, so every field is non-null once an instance exists. The container field is the root
 * view itself, not a separate child.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * All references are final and fixed at construction. Instances come only from bind, directly or
 * through inflate.
 */
public final class ActivityHeartrateHealthprogramSettingsBinding implements ViewBinding {
  /**
   * The same object as container. getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSetupCancelProgram;

  @NonNull
  public final LinearLayout actionSetupChangeGoal;

  @NonNull
  public final LinearLayout actionSetupChangeProgram;

  /**
   * Filled from the root cast in bind, not from an ID lookup, so it can never trigger the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageButton imageButtonGoToCancelProgram;

  @NonNull
  public final ImageButton imageButtonGoToChangeGoal;

  @NonNull
  public final ImageButton imageButtonGoToChangeProgram;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  /**
   * Typed as plain View, so any view class placed under top_shadow is accepted.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final ViewSwitcher viewSwitcherProgressSettings;

  private ActivityHeartrateHealthprogramSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSetupCancelProgram,
      @NonNull LinearLayout actionSetupChangeGoal, @NonNull LinearLayout actionSetupChangeProgram,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull FrameLayout frameBottom, @NonNull ImageButton imageButtonGoToCancelProgram,
      @NonNull ImageButton imageButtonGoToChangeGoal,
      @NonNull ImageButton imageButtonGoToChangeProgram,
      @NonNull CenteredCustomFontView toolbarDone, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle, @NonNull View topShadow,
      @NonNull ViewSwitcher viewSwitcherProgressSettings) {
    this.rootView = rootView;
    this.actionSetupCancelProgram = actionSetupCancelProgram;
    this.actionSetupChangeGoal = actionSetupChangeGoal;
    this.actionSetupChangeProgram = actionSetupChangeProgram;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.frameBottom = frameBottom;
    this.imageButtonGoToCancelProgram = imageButtonGoToCancelProgram;
    this.imageButtonGoToChangeGoal = imageButtonGoToChangeGoal;
    this.imageButtonGoToChangeProgram = imageButtonGoToChangeProgram;
    this.toolbarDone = toolbarDone;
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
  public static ActivityHeartrateHealthprogramSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is left unattached and without container
    // layout params for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrateHealthprogramSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned root is the
    // inflated layout and not the parent.
    View root = inflater.inflate(R.layout.activity_heartrate_healthprogram_settings, parent, false);
    // A null parent with attachToParent true throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrateHealthprogramSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // The three action_setup rows are checked before the root cast below. A layout missing one
      // of them reports that ID before the root's type is ever checked.
      id = R.id.action_setup_cancel_program;
      LinearLayout actionSetupCancelProgram = ViewBindings.findChildViewById(rootView, id);
      if (actionSetupCancelProgram == null) {
        break missingId;
      }

      id = R.id.action_setup_change_goal;
      LinearLayout actionSetupChangeGoal = ViewBindings.findChildViewById(rootView, id);
      if (actionSetupChangeGoal == null) {
        break missingId;
      }

      id = R.id.action_setup_change_program;
      LinearLayout actionSetupChangeProgram = ViewBindings.findChildViewById(rootView, id);
      if (actionSetupChangeProgram == null) {
        break missingId;
      }

      // The root doubles as container, with no ID check. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_settings_options;
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      // The three image buttons are looked up on their own IDs. bind does not check where each one
      // sits relative to the action_setup rows.
      id = R.id.image_button_go_to_cancel_program;
      ImageButton imageButtonGoToCancelProgram = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonGoToCancelProgram == null) {
        break missingId;
      }

      // Each lookup result is assigned to a typed local. A view of the wrong class under this ID
      // fails with ClassCastException at the assignment, not with the missing-view message.
      id = R.id.image_button_go_to_change_goal;
      ImageButton imageButtonGoToChangeGoal = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonGoToChangeGoal == null) {
        break missingId;
      }

      id = R.id.image_button_go_to_change_program;
      ImageButton imageButtonGoToChangeProgram = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonGoToChangeProgram == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The last of thirteen lookups. Passing this check means every looked-up view exists.
      id = R.id.view_switcher_progress_settings;
      ViewSwitcher viewSwitcherProgressSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherProgressSettings == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields point at one
      // LinearLayout.
      return new ActivityHeartrateHealthprogramSettingsBinding((LinearLayout) rootView,
          actionSetupCancelProgram, actionSetupChangeGoal, actionSetupChangeProgram, container,
          containerSettingsOptions, frameBottom, imageButtonGoToCancelProgram,
          imageButtonGoToChangeGoal, imageButtonGoToChangeProgram, toolbarDone, toolbarMain,
          toolbarTextViewTitle, topShadow, viewSwitcherProgressSettings);
    }
    // Yields the full resource name, e.g. one ending in id/frame_bottom when that lookup failed,
    // so the message pinpoints the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
