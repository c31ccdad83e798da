/*
 * Binds a meal plan header, inflated from R.layout.mealplan_header_layout, to its RelativeLayout
 * root and nine typed children, including two RelativeLayout containers, a LinearLayout, an
 * ImageView, an androidx Toolbar, a CenteredCustomFontView and three XMLTypefaceTextView text
 * views. Both inflate overloads route the new root into bind, the single place where children are
 * resolved. bind searches the nine IDs in a fixed order and either returns a binding with every
 * field set or throws naming the first ID not found, so callers can use any field without null
 * checks.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class MealplanHeaderLayoutBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerUserBackgroundPicture;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final XMLTypefaceTextView mealName;

  @NonNull
  public final XMLTypefaceTextView mealTitle;

  @NonNull
  public final RelativeLayout startPlan;

  @NonNull
  public final XMLTypefaceTextView startPlanText;

  private MealplanHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerUserBackgroundPicture,
      @NonNull CenteredCustomFontView cross, @NonNull LinearLayout header,
      @NonNull ImageView imageview, @NonNull Toolbar mainMenuToolbar,
      @NonNull XMLTypefaceTextView mealName, @NonNull XMLTypefaceTextView mealTitle,
      @NonNull RelativeLayout startPlan, @NonNull XMLTypefaceTextView startPlanText) {
    this.rootView = rootView;
    this.containerUserBackgroundPicture = containerUserBackgroundPicture;
    this.cross = cross;
    this.header = header;
    this.imageview = imageview;
    this.mainMenuToolbar = mainMenuToolbar;
    this.mealName = mealName;
    this.mealTitle = mealTitle;
    this.startPlan = startPlan;
    this.startPlanText = startPlanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealplanHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the header is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealplanHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it is done separately and
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mealplan_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealplanHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups sets id first, so a break carries the failing ID out of the block.
    // If only startPlanText is absent, all eight earlier lookups succeed and the error names
    // startPlanText, the last ID in the sequence.
    missingId: {
      id = R.id.container_user_background_picture;
      RelativeLayout containerUserBackgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (containerUserBackgroundPicture == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      // The lookup result is cast unchecked to the variable's type, so a view of another class
      // under this ID fails with ClassCastException rather than the missing-view error; the class
      // must be the androidx Toolbar.
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.mealName;
      XMLTypefaceTextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.mealTitle;
      XMLTypefaceTextView mealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealTitle == null) {
        break missingId;
      }

      id = R.id.startPlan;
      RelativeLayout startPlan = ViewBindings.findChildViewById(rootView, id);
      if (startPlan == null) {
        break missingId;
      }

      id = R.id.startPlanText;
      XMLTypefaceTextView startPlanText = ViewBindings.findChildViewById(rootView, id);
      if (startPlanText == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root cast is the last step that can
      // fail.
      return new MealplanHeaderLayoutBinding((RelativeLayout) rootView,
          containerUserBackgroundPicture, cross, header, imageview, mainMenuToolbar, mealName,
          mealTitle, startPlan, startPlanText);
    }
    // Converts the failing ID to its resource name and throws it inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
