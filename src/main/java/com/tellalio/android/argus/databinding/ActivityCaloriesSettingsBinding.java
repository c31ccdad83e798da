/*
 * Binds the calories settings layout to typed fields. Either inflate method loads the layout and
 * passes its root to bind. bind requires a scroll container, a text view, a toolbar with its title
 * and done view, a shadow view and a ViewSwitcher, and uses the root itself as the container
 * field. The object is built only when all of these are found. Otherwise bind throws naming the
 * first missing ID. getRoot and container return the same LinearLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityCaloriesSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root rather than finding a child, so it
   * cannot be missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final TextView textViewCaloriesAccuracy;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ViewSwitcher viewSwitcherProgressSettings;

  /**
   * Reached only from bind after every lookup succeeded, so each public field is non-null for the
   * life of the binding.
   */
  private ActivityCaloriesSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull TextView textViewCaloriesAccuracy, @NonNull CenteredCustomFontView toolbarDone,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle,
      @NonNull View topShadow, @NonNull ViewSwitcher viewSwitcherProgressSettings) {
    this.rootView = rootView;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.textViewCaloriesAccuracy = textViewCaloriesAccuracy;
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
  public static ActivityCaloriesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // containing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaloriesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters and bind gets the layout's
    // own root. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_calories_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaloriesSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup means a break leaves id naming the missing view. The
    // successful path returns inside the block, so the code after it is the failure path only.
    missingId: {
      // A cast, not a lookup, so it cannot break out. It throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_settings_options;
      // The generic lookup casts on assignment. A view with this ID but another class throws
      // ClassCastException instead of reaching the null check.
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.text_view_calories_accuracy;
      TextView textViewCaloriesAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaloriesAccuracy == null) {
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
      // Declared as a plain View, so any widget class carrying this ID passes.
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.view_switcher_progress_settings;
      ViewSwitcher viewSwitcherProgressSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherProgressSettings == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field and is the same object as container.
      return new ActivityCaloriesSettingsBinding((LinearLayout) rootView, container,
          containerSettingsOptions, textViewCaloriesAccuracy, toolbarDone, toolbarMain,
          toolbarTextViewTitle, topShadow, viewSwitcherProgressSettings);
    }
    // Only the first missing view in lookup order is named, as a resource name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
