/*
 * Holds typed references to the fifteen child views of the activity_edit_calorie_entry layout plus
 * its RelativeLayout root, so screen code reads fields instead of repeating lookups. The two
 * inflate overloads funnel into bind, which can also wrap a view inflated elsewhere. bind looks up
 * each child in a fixed order and constructs the binding only when all fifteen are present. The
 * first absent child ends the lookup and is named in a NullPointerException. After construction
 * the fields never change.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityEditCalorieEntryBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomview;

  @NonNull
  public final XMLTypefaceTextView lblTotalCalories;

  @NonNull
  public final XMLTypefaceTextView lblTotalCarbs;

  @NonNull
  public final XMLTypefaceTextView lblTotalFat;

  @NonNull
  public final XMLTypefaceTextView lblTotalProtien;

  @NonNull
  public final FillingView mainMenuToolbars;

  /**
   * Two pickers share the NumberPicker type, so they are told apart only by their ids,
   * numberPicker and numberPicker1.
   */
  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final NumberPicker numberPicker1;

  @NonNull
  public final LinearLayout pickerView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ExpandableListView recentListView;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  /**
   * Many parameters share a type: five XMLTypefaceTextViews, three LinearLayouts, two
   * NumberPickers and two CenteredCustomFontViews. Swapping two of them at a call still compiles,
   * so bind must pass them in exactly this order.
   */
  private ActivityEditCalorieEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout bottomview,
      @NonNull XMLTypefaceTextView lblTotalCalories, @NonNull XMLTypefaceTextView lblTotalCarbs,
      @NonNull XMLTypefaceTextView lblTotalFat, @NonNull XMLTypefaceTextView lblTotalProtien,
      @NonNull FillingView mainMenuToolbars, @NonNull NumberPicker numberPicker,
      @NonNull NumberPicker numberPicker1, @NonNull LinearLayout pickerView,
      @NonNull ProgressBar progressView, @NonNull ExpandableListView recentListView,
      @NonNull CenteredCustomFontView toolbarDone) {
    this.rootView = rootView;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomLayout = bottomLayout;
    this.bottomview = bottomview;
    this.lblTotalCalories = lblTotalCalories;
    this.lblTotalCarbs = lblTotalCarbs;
    this.lblTotalFat = lblTotalFat;
    this.lblTotalProtien = lblTotalProtien;
    this.mainMenuToolbars = mainMenuToolbars;
    this.numberPicker = numberPicker;
    this.numberPicker1 = numberPicker1;
    this.pickerView = pickerView;
    this.progressView = progressView;
    this.recentListView = recentListView;
    this.toolbarDone = toolbarDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCalorieEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCalorieEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the step below, so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_edit_calorie_entry, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCalorieEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still set to the view that was not found. Completing every
    // lookup returns from inside the block, so the throw below runs only after a break.
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. For example, if
      // numberPicker and toolbarDone were both absent, the block stops at numberPicker and the
      // message names only that id.
      id = R.id.activity_with_fragment_arrow;
      CenteredCustomFontView activityWithFragmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentArrow == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomview;
      LinearLayout bottomview = ViewBindings.findChildViewById(rootView, id);
      if (bottomview == null) {
        break missingId;
      }

      id = R.id.lblTotalCalories;
      XMLTypefaceTextView lblTotalCalories = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCalories == null) {
        break missingId;
      }

      id = R.id.lblTotalCarbs;
      XMLTypefaceTextView lblTotalCarbs = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCarbs == null) {
        break missingId;
      }

      id = R.id.lblTotalFat;
      XMLTypefaceTextView lblTotalFat = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalFat == null) {
        break missingId;
      }

      id = R.id.lblTotalProtien;
      XMLTypefaceTextView lblTotalProtien = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalProtien == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.numberPicker1;
      NumberPicker numberPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker1 == null) {
        break missingId;
      }

      id = R.id.pickerView;
      LinearLayout pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recent_list_view;
      ExpandableListView recentListView = ViewBindings.findChildViewById(rootView, id);
      if (recentListView == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout. Any other root type
      // throws ClassCastException here, even though every child was found.
      return new ActivityEditCalorieEntryBinding((RelativeLayout) rootView,
          activityWithFragmentArrow, activityWithFragmentToolbarTextview, bottomLayout, bottomview,
          lblTotalCalories, lblTotalCarbs, lblTotalFat, lblTotalProtien, mainMenuToolbars,
          numberPicker, numberPicker1, pickerView, progressView, recentListView, toolbarDone);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
