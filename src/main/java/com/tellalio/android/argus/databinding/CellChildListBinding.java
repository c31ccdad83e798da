/*
 * Holds the views of one inflated cell_child_list layout, each exposed as a public final field.
 * Its LinearLayout root has fifteen looked-up children, including a multiselect CheckBox, banner
 * image and text, food text views, a ProgressBar with its layout, and a no_result layout. inflate
 * creates the tree from R.layout.cell_child_list and hands it to bind, which resolves every child
 * before the private constructor runs. All fifteen views are required, so a layout lacking any one
 * of them makes bind throw rather than return a partial binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellChildListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox addFoodMultiselect;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final XMLTypefaceTextView bannertxt;

  @NonNull
  public final LinearLayout caloriesDetail;

  @NonNull
  public final RelativeLayout cellAddFood;

  @NonNull
  public final XMLTypefaceTextView cellRecentCalories;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchDetails;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchType;

  @NonNull
  public final RelativeLayout foodLayout;

  /**
   * Typed as plain TextView, unlike the other text children, which are XMLTypefaceTextView.
   */
  @NonNull
  public final TextView iconImportant;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final RelativeLayout noResult;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Private, so bind is the only way to create a binding.
   */
  private CellChildListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox addFoodMultiselect, @NonNull ImageView bannerImage,
      @NonNull RelativeLayout bannerLayout, @NonNull XMLTypefaceTextView bannertxt,
      @NonNull LinearLayout caloriesDetail, @NonNull RelativeLayout cellAddFood,
      @NonNull XMLTypefaceTextView cellRecentCalories,
      @NonNull XMLTypefaceTextView cellRecentLunchDetails,
      @NonNull XMLTypefaceTextView cellRecentLunchType, @NonNull RelativeLayout foodLayout,
      @NonNull TextView iconImportant, @NonNull RelativeLayout layoutRight,
      @NonNull RelativeLayout noResult, @NonNull RelativeLayout progressLayout,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.addFoodMultiselect = addFoodMultiselect;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannertxt = bannertxt;
    this.caloriesDetail = caloriesDetail;
    this.cellAddFood = cellAddFood;
    this.cellRecentCalories = cellRecentCalories;
    this.cellRecentLunchDetails = cellRecentLunchDetails;
    this.cellRecentLunchType = cellRecentLunchType;
    this.foodLayout = foodLayout;
    this.iconImportant = iconImportant;
    this.layoutRight = layoutRight;
    this.noResult = noResult;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static CellChildListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because attaching happens through addView below, and only then
    // with a parent that must not be null.
    View root = inflater.inflate(R.layout.cell_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a missing child throws even after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static CellChildListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Fifteen checks run in the order of the fields, and the first failure wins. With both
    // bannerImage and progressView missing, only bannerImage is reported.
    missingId: {
      id = R.id.add_food_multiselect;
      CheckBox addFoodMultiselect = ViewBindings.findChildViewById(rootView, id);
      if (addFoodMultiselect == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannertxt;
      XMLTypefaceTextView bannertxt = ViewBindings.findChildViewById(rootView, id);
      if (bannertxt == null) {
        break missingId;
      }

      id = R.id.caloriesDetail;
      LinearLayout caloriesDetail = ViewBindings.findChildViewById(rootView, id);
      if (caloriesDetail == null) {
        break missingId;
      }

      id = R.id.cell_add_food;
      RelativeLayout cellAddFood = ViewBindings.findChildViewById(rootView, id);
      if (cellAddFood == null) {
        break missingId;
      }

      id = R.id.cell_recent_calories;
      XMLTypefaceTextView cellRecentCalories = ViewBindings.findChildViewById(rootView, id);
      if (cellRecentCalories == null) {
        break missingId;
      }

      id = R.id.cell_recent_lunch_details;
      XMLTypefaceTextView cellRecentLunchDetails = ViewBindings.findChildViewById(rootView, id);
      if (cellRecentLunchDetails == null) {
        break missingId;
      }

      id = R.id.cell_recent_lunch_type;
      XMLTypefaceTextView cellRecentLunchType = ViewBindings.findChildViewById(rootView, id);
      if (cellRecentLunchType == null) {
        break missingId;
      }

      id = R.id.foodLayout;
      RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      // The lookup type must match the view in the layout. findChildViewById returns it unchecked
      // as TextView, and a mismatched class fails with ClassCastException at this assignment.
      id = R.id.icon_important;
      TextView iconImportant = ViewBindings.findChildViewById(rootView, id);
      if (iconImportant == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.no_result;
      RelativeLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; views are passed in the
      // constructor's parameter order.
      return new CellChildListBinding((LinearLayout) rootView, addFoodMultiselect, bannerImage,
          bannerLayout, bannertxt, caloriesDetail, cellAddFood, cellRecentCalories,
          cellRecentLunchDetails, cellRecentLunchType, foodLayout, iconImportant, layoutRight,
          noResult, progressLayout, progressView);
    }
    // In the example above, id still holds R.id.bannerImage here, and getResourceName turns it
    // into its package:id/bannerImage name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
