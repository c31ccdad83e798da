/*
 * Binds the activity_level_setup layout, a RelativeLayout screen with a title, a back arrow, a
 * radio group with five activity-level buttons, four separators and a next control. inflate
 * produces the view tree, and bind resolves all fifteen required children by ID before it
 * constructs the binding. When several views are absent, only the first one in bind's lookup order
 * is named in the thrown exception.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Sixteen constructor arguments map to the root plus fifteen public views, each assigned once.
 */
public final class ActivityLevelSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout middlelayout;

  @NonNull
  public final XMLTypefaceTextView next;

  @NonNull
  public final LinearLayout nextbtnLayout;

  /**
   * Each radio button is bound individually; selection state lives only in the views, never in
   * this binding.
   */
  @NonNull
  public final RadioButton radioButtonActive;

  @NonNull
  public final RadioButton radioButtonExtreme;

  @NonNull
  public final RadioButton radioButtonLightlyActive;

  @NonNull
  public final RadioButton radioButtonSedentary;

  @NonNull
  public final RadioButton radioButtonVeryActive;

  /**
   * Looked up by its own ID like any other view; the search covers descendants at any depth, so
   * how the buttons are nested does not matter.
   */
  @NonNull
  public final RadioGroup radioGroupNormalLevel;

  /**
   * separator through separator3 are four distinct IDs, and bind throws if any one of them is
   * missing.
   */
  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator1;

  @NonNull
  public final LinearLayout separator2;

  @NonNull
  public final LinearLayout separator3;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityLevelSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout middlelayout, @NonNull XMLTypefaceTextView next,
      @NonNull LinearLayout nextbtnLayout, @NonNull RadioButton radioButtonActive,
      @NonNull RadioButton radioButtonExtreme, @NonNull RadioButton radioButtonLightlyActive,
      @NonNull RadioButton radioButtonSedentary, @NonNull RadioButton radioButtonVeryActive,
      @NonNull RadioGroup radioGroupNormalLevel, @NonNull LinearLayout separator,
      @NonNull LinearLayout separator1, @NonNull LinearLayout separator2,
      @NonNull LinearLayout separator3, @NonNull XMLTypefaceTextView textTitle,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.middlelayout = middlelayout;
    this.next = next;
    this.nextbtnLayout = nextbtnLayout;
    this.radioButtonActive = radioButtonActive;
    this.radioButtonExtreme = radioButtonExtreme;
    this.radioButtonLightlyActive = radioButtonLightlyActive;
    this.radioButtonSedentary = radioButtonSedentary;
    this.radioButtonVeryActive = radioButtonVeryActive;
    this.radioGroupNormalLevel = radioGroupNormalLevel;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.textTitle = textTitle;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, because
    // LayoutInflater has no container to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's layout params and leaves
    // the add to the explicit step below.
    View root = inflater.inflate(R.layout.activity_level_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelSetupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view just found
    // missing.
    missingId: {
      id = R.id.middlelayout;
      LinearLayout middlelayout = ViewBindings.findChildViewById(rootView, id);
      if (middlelayout == null) {
        break missingId;
      }

      id = R.id.next;
      XMLTypefaceTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextbtnLayout;
      LinearLayout nextbtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextbtnLayout == null) {
        break missingId;
      }

      // The layout IDs use underscores while the fields use camel case; each lookup uses the R.id
      // constant, not the field name.
      id = R.id.radio_button_active;
      RadioButton radioButtonActive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonActive == null) {
        break missingId;
      }

      id = R.id.radio_button_extreme;
      RadioButton radioButtonExtreme = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExtreme == null) {
        break missingId;
      }

      id = R.id.radio_button_lightly_active;
      RadioButton radioButtonLightlyActive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLightlyActive == null) {
        break missingId;
      }

      id = R.id.radio_button_sedentary;
      RadioButton radioButtonSedentary = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSedentary == null) {
        break missingId;
      }

      id = R.id.radio_button_very_active;
      RadioButton radioButtonVeryActive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVeryActive == null) {
        break missingId;
      }

      // The group is resolved after its buttons; this order only decides which ID is reported when
      // more than one view is missing.
      id = R.id.radio_group_normal_level;
      RadioGroup radioGroupNormalLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNormalLevel == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      LinearLayout separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      LinearLayout separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Uses the same toolbar_back_arrow ID as the lesson book layout, but each binding searches
      // only below its own root.
      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's declared type, or the cast throws
      // ClassCastException.
      return new ActivityLevelSetupBinding((RelativeLayout) rootView, middlelayout, next,
          nextbtnLayout, radioButtonActive, radioButtonExtreme, radioButtonLightlyActive,
          radioButtonSedentary, radioButtonVeryActive, radioGroupNormalLevel, separator, separator1,
          separator2, separator3, textTitle, toolbarBackArrow);
    }
    // Example: if only separator2 and textTitle were absent, the chain stops at separator2, so the
    // message names separator2's resource name and textTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
