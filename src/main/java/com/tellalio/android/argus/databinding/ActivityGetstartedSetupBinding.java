/*
 * Binds the activity_getstarted_setup layout. It inflates the layout, finds eight required child
 * views by id and keeps them, together with the RelativeLayout root, in final fields. Both inflate
 * overloads end in bind. bind throws an exception naming the first id it cannot find, so a caller
 * either gets every view or none.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGetstartedSetupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout circleView;

  @NonNull
  public final XMLTypefaceTextView customCalorieText;

  @NonNull
  public final XMLTypefaceTextView lblCalorieDescription;

  @NonNull
  public final XMLTypefaceTextView lblCalories;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * A plain Button rather than a typeface text view, so the view found at R.id.nextbtn must really
   * be a Button or the assignment in bind fails.
   */
  @NonNull
  public final Button nextbtn;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final XMLTypefaceTextView txtcong;

  private ActivityGetstartedSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout circleView, @NonNull XMLTypefaceTextView customCalorieText,
      @NonNull XMLTypefaceTextView lblCalorieDescription, @NonNull XMLTypefaceTextView lblCalories,
      @NonNull LinearLayout mainlayout, @NonNull Button nextbtn,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull XMLTypefaceTextView txtcong) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.customCalorieText = customCalorieText;
    this.lblCalorieDescription = lblCalorieDescription;
    this.lblCalories = lblCalories;
    this.mainlayout = mainlayout;
    this.nextbtn = nextbtn;
    this.toolbarBackArrow = toolbarBackArrow;
    this.txtcong = txtcong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetstartedSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetstartedSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. When attachToParent is true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_getstarted_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetstartedSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The checks run in the constructor's parameter order. For example, if circleView and txtcong
    // are both absent, only circleView's id reaches the error.
    missingId: {
      id = R.id.circleView;
      LinearLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.customCalorieText;
      XMLTypefaceTextView customCalorieText = ViewBindings.findChildViewById(rootView, id);
      if (customCalorieText == null) {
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

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      Button nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      // The resource id is toolbar_back_arrow while the field is toolbarBackArrow; renaming one
      // side does not rename the other.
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

      // Reached only after all eight lookups return non-null, which is what makes the @NonNull
      // fields hold.
      return new ActivityGetstartedSetupBinding((RelativeLayout) rootView, circleView,
          customCalorieText, lblCalorieDescription, lblCalories, mainlayout, nextbtn,
          toolbarBackArrow, txtcong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id kept by the failed lookup into a readable name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
