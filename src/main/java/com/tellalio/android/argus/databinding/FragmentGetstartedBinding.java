/*
 * Collects typed references to the views of the get-started layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a tree built elsewhere. bind checks eleven ids in a fixed order and constructs the
 * binding only when all of them are found; otherwise it throws an exception naming the first id
 * that is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentGetstartedBinding implements ViewBinding {
  /**
   * No public field mirrors the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final LinearLayout circleView;

  @NonNull
  public final XMLTypefaceTextView customPlanText;

  @NonNull
  public final Button getstartedbtn;

  @NonNull
  public final XMLTypefaceTextView lblCalorieDescription;

  @NonNull
  public final XMLTypefaceTextView lblCalories;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final XMLTypefaceTextView txtcong;

  /**
   * Only bind calls this private constructor, and only after each argument has passed its null
   * check.
   */
  private FragmentGetstartedBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomlayout, @NonNull LinearLayout circleView,
      @NonNull XMLTypefaceTextView customPlanText, @NonNull Button getstartedbtn,
      @NonNull XMLTypefaceTextView lblCalorieDescription,
      @NonNull XMLTypefaceTextView lblCalories, @NonNull FillingView mainMenuToolbars,
      @NonNull LinearLayout mainlayout, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull XMLTypefaceTextView txtcong) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.circleView = circleView;
    this.customPlanText = customPlanText;
    this.getstartedbtn = getstartedbtn;
    this.lblCalorieDescription = lblCalorieDescription;
    this.lblCalories = lblCalories;
    this.mainMenuToolbars = mainMenuToolbars;
    this.mainlayout = mainlayout;
    this.toolbarBackArrow = toolbarBackArrow;
    this.txtcong = txtcong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and leaves it unattached, so a caller that wants it shown
   * adds getRoot to a container itself.
   */
  @NonNull
  public static FragmentGetstartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the call returns the layout's root, which
    // bind requires, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_getstarted, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetstartedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Underscore resource ids map to camel-case fields, so a missing-view message shows the XML
      // name activity_with_fragment_toolbar_textview, not the field name.
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.circleView;
      LinearLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.customPlanText;
      XMLTypefaceTextView customPlanText = ViewBindings.findChildViewById(rootView, id);
      if (customPlanText == null) {
        break missingId;
      }

      id = R.id.getstartedbtn;
      Button getstartedbtn = ViewBindings.findChildViewById(rootView, id);
      if (getstartedbtn == null) {
        break missingId;
      }

      id = R.id.lblCalorieDescription;
      XMLTypefaceTextView lblCalorieDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblCalorieDescription == null) {
        break missingId;
      }

      id = R.id.lblCalories;
      XMLTypefaceTextView lblCalories = ViewBindings.findChildViewById(rootView, id);
      if (lblCalories == null) {
        break missingId;
      }

      // Typed as FillingView, so a view of an unrelated class under this id fails the assignment
      // with ClassCastException rather than the null check.
      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.txtcong;
      XMLTypefaceTextView txtcong = ViewBindings.findChildViewById(rootView, id);
      if (txtcong == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup, so a wrong root type
      // surfaces only once all eleven views have been found.
      return new FragmentGetstartedBinding((RelativeLayout) rootView,
          activityWithFragmentToolbarTextview, bottomlayout, circleView, customPlanText,
          getstartedbtn, lblCalorieDescription, lblCalories, mainMenuToolbars, mainlayout,
          toolbarBackArrow, txtcong);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
