/*
 * Holds typed references to the views of the micronutrition screen. These are a toolbar with arrow
 * and title, left and right buttons with a date label between them, value labels for goal, left
 * and total, and an ExpandableListView. inflate builds the tree from
 * R.layout.activity_mirco_nutrition and gives the root to bind. bind looks up eleven children by
 * id and passes them, with the root, to the private constructor. The constructor stores each one
 * in a final public field. A single missing child makes bind throw instead of returning a partial
 * binding. getRoot exposes the LinearLayout at the top.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMircoNutritionBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final XMLTypefaceTextView goalValue;

  @NonNull
  public final CenteredCustomFontView leftButton;

  @NonNull
  public final XMLTypefaceTextView leftValue;

  @NonNull
  public final FillingView mainMenuToolbars;

  /**
   * The expandable list is bound like the other views; filling it with data is left to the code
   * that uses this binding.
   */
  @NonNull
  public final ExpandableListView nutritionListView;

  @NonNull
  public final CenteredCustomFontView rightButton;

  @NonNull
  public final RelativeLayout toplayout;

  @NonNull
  public final XMLTypefaceTextView totalValue;

  @NonNull
  public final XMLTypefaceTextView txtDate;

  private ActivityMircoNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull XMLTypefaceTextView goalValue, @NonNull CenteredCustomFontView leftButton,
      @NonNull XMLTypefaceTextView leftValue, @NonNull FillingView mainMenuToolbars,
      @NonNull ExpandableListView nutritionListView,
      @NonNull CenteredCustomFontView rightButton, @NonNull RelativeLayout toplayout,
      @NonNull XMLTypefaceTextView totalValue, @NonNull XMLTypefaceTextView txtDate) {
    // Every reference here has passed bind's null check, so callers can use the eleven public
    // fields without guarding against null.
    this.rootView = rootView;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.goalValue = goalValue;
    this.leftButton = leftButton;
    this.leftValue = leftValue;
    this.mainMenuToolbars = mainMenuToolbars;
    this.nutritionListView = nutritionListView;
    this.rightButton = rightButton;
    this.toplayout = toplayout;
    this.totalValue = totalValue;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMircoNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMircoNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so addView below is the only attach.
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_mirco_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMircoNutritionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read only after a break, so the error message always
    // names the first view that could not be found. For example, if goalValue is absent, the break
    // comes on the third lookup, and left_button through txt_date are not looked up.
    missingId: {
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

      id = R.id.goalValue;
      XMLTypefaceTextView goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      id = R.id.left_button;
      CenteredCustomFontView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftValue;
      XMLTypefaceTextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      // A view with this id but of another class fails when the found view is assigned to the
      // ExpandableListView variable, not at the null check.
      id = R.id.nutrition_list_view;
      ExpandableListView nutritionListView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionListView == null) {
        break missingId;
      }

      id = R.id.right_button;
      CenteredCustomFontView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.toplayout;
      RelativeLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.totalValue;
      XMLTypefaceTextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all eleven views were found.
      id = R.id.txt_date;
      XMLTypefaceTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the view passed to bind has
      // a different class.
      return new ActivityMircoNutritionBinding((LinearLayout) rootView, activityWithFragmentArrow,
          activityWithFragmentToolbarTextview, goalValue, leftButton, leftValue, mainMenuToolbars,
          nutritionListView, rightButton, toplayout, totalValue, txtDate);
    }
    // getResourceName turns the integer id into its package:type/entry name. The
    // NullPointerException thrown next carries that name, so the failure points at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
