/*
 * Binds the blood glucose range settings layout to typed fields. Either inflate method loads the
 * layout and hands its root to bind. bind checks, one by one, every required descendant the class
 * exposes: four EditText values, four ImageButtons, four unit labels, a toolbar with its title and
 * done view, a scroll container, a shadow view and a ViewSwitcher. The object is built only when
 * all of them are found, otherwise bind throws naming the first missing ID. The root serves both
 * as getRoot's result and as the container field, so the two always refer to the same
 * LinearLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityBloodGlucoseRangeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root instead of looking it up, so this
   * field can never be missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final EditText highBGValue;

  @NonNull
  public final ImageButton highRightArrow;

  @NonNull
  public final EditText lowBGValue;

  @NonNull
  public final ImageButton lowRightArrow;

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
  public final XMLTypefaceTextView unitHighBG;

  @NonNull
  public final XMLTypefaceTextView unitLowBG;

  @NonNull
  public final XMLTypefaceTextView unitVeryHighBG;

  @NonNull
  public final XMLTypefaceTextView unitVeryLowBG;

  @NonNull
  public final EditText veryHighBGValue;

  @NonNull
  public final ImageButton veryHighRightArrow;

  @NonNull
  public final EditText veryLowBGValue;

  @NonNull
  public final ImageButton veryLowRightArrow;

  @NonNull
  public final ViewSwitcher viewSwitcherProgressSettings;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so none
   * of the public fields of a built binding is null.
   */
  private ActivityBloodGlucoseRangeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull EditText highBGValue, @NonNull ImageButton highRightArrow,
      @NonNull EditText lowBGValue, @NonNull ImageButton lowRightArrow,
      @NonNull TextView textViewCaloriesAccuracy, @NonNull CenteredCustomFontView toolbarDone,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle,
      @NonNull View topShadow, @NonNull XMLTypefaceTextView unitHighBG,
      @NonNull XMLTypefaceTextView unitLowBG, @NonNull XMLTypefaceTextView unitVeryHighBG,
      @NonNull XMLTypefaceTextView unitVeryLowBG, @NonNull EditText veryHighBGValue,
      @NonNull ImageButton veryHighRightArrow, @NonNull EditText veryLowBGValue,
      @NonNull ImageButton veryLowRightArrow, @NonNull ViewSwitcher viewSwitcherProgressSettings) {
    this.rootView = rootView;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.highBGValue = highBGValue;
    this.highRightArrow = highRightArrow;
    this.lowBGValue = lowBGValue;
    this.lowRightArrow = lowRightArrow;
    this.textViewCaloriesAccuracy = textViewCaloriesAccuracy;
    this.toolbarDone = toolbarDone;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.topShadow = topShadow;
    this.unitHighBG = unitHighBG;
    this.unitLowBG = unitLowBG;
    this.unitVeryHighBG = unitVeryHighBG;
    this.unitVeryLowBG = unitVeryLowBG;
    this.veryHighBGValue = veryHighBGValue;
    this.veryHighRightArrow = veryHighRightArrow;
    this.veryLowBGValue = veryLowBGValue;
    this.veryLowRightArrow = veryLowRightArrow;
    this.viewSwitcherProgressSettings = viewSwitcherProgressSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseRangeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // containing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseRangeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters and bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_blood_glucose_range_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseRangeSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so breaking out of this block leaves id naming the
    // view that was missing. The code after the block runs only on that failure path, because
    // success returns from inside.
    missingId: {
      // This step casts the root and does not search for it, so it cannot break out. It throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups follow the order of the fields. If several views are missing, only the first one
      // in this sequence appears in the exception.
      id = R.id.container_settings_options;
      // findChildViewById is generic, so the checked cast happens on assignment. A view that has
      // this ID but a different class fails with ClassCastException, not with the missing-view
      // exception.
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.highBGValue;
      EditText highBGValue = ViewBindings.findChildViewById(rootView, id);
      if (highBGValue == null) {
        break missingId;
      }

      id = R.id.highRightArrow;
      ImageButton highRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (highRightArrow == null) {
        break missingId;
      }

      id = R.id.lowBGValue;
      EditText lowBGValue = ViewBindings.findChildViewById(rootView, id);
      if (lowBGValue == null) {
        break missingId;
      }

      id = R.id.lowRightArrow;
      ImageButton lowRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (lowRightArrow == null) {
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
      // Declared as a plain View, so a widget of any class with this ID satisfies the lookup.
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.unitHighBG;
      XMLTypefaceTextView unitHighBG = ViewBindings.findChildViewById(rootView, id);
      if (unitHighBG == null) {
        break missingId;
      }

      id = R.id.unitLowBG;
      XMLTypefaceTextView unitLowBG = ViewBindings.findChildViewById(rootView, id);
      if (unitLowBG == null) {
        break missingId;
      }

      id = R.id.unitVeryHighBG;
      XMLTypefaceTextView unitVeryHighBG = ViewBindings.findChildViewById(rootView, id);
      if (unitVeryHighBG == null) {
        break missingId;
      }

      id = R.id.unitVeryLowBG;
      XMLTypefaceTextView unitVeryLowBG = ViewBindings.findChildViewById(rootView, id);
      if (unitVeryLowBG == null) {
        break missingId;
      }

      id = R.id.veryHighBGValue;
      EditText veryHighBGValue = ViewBindings.findChildViewById(rootView, id);
      if (veryHighBGValue == null) {
        break missingId;
      }

      id = R.id.veryHighRightArrow;
      ImageButton veryHighRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (veryHighRightArrow == null) {
        break missingId;
      }

      id = R.id.veryLowBGValue;
      EditText veryLowBGValue = ViewBindings.findChildViewById(rootView, id);
      if (veryLowBGValue == null) {
        break missingId;
      }

      id = R.id.veryLowRightArrow;
      ImageButton veryLowRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (veryLowRightArrow == null) {
        break missingId;
      }

      id = R.id.view_switcher_progress_settings;
      ViewSwitcher viewSwitcherProgressSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherProgressSettings == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, the same object already held in container.
      return new ActivityBloodGlucoseRangeSettingsBinding((LinearLayout) rootView, container,
          containerSettingsOptions, highBGValue, highRightArrow, lowBGValue, lowRightArrow,
          textViewCaloriesAccuracy, toolbarDone, toolbarMain, toolbarTextViewTitle, topShadow,
          unitHighBG, unitLowBG, unitVeryHighBG, unitVeryLowBG, veryHighBGValue,
          veryHighRightArrow, veryLowBGValue, veryLowRightArrow, viewSwitcherProgressSettings);
    }
    // The exception names the resource instead of giving a bare integer, so the missing view is
    // easy to identify in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
