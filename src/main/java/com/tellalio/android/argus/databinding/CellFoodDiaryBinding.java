/*
 * Gives typed access to the 23 required child views of the cell_food_diary layout, whose root is a
 * RelativeLayout. inflate builds the tree and defers to bind, which fetches each child by id in a
 * fixed order, stopping at the first one not found, and passes all of them with the root to the
 * private constructor. Because the constructor is reached only after every lookup succeeds, each
 * public field refers to a real view for the life of the binding. The class holds no other state
 * and does no view setup beyond these lookups.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellFoodDiaryBinding implements ViewBinding {
  /**
   * Stored after bind casts the passed view to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.add_food_multiselect; typed as CheckBox, so checked state can be read without
   * a cast.
   */
  @NonNull
  public final CheckBox addFoodMultiselect;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final XMLTypefaceTextView bannertxt;

  /**
   * A LinearLayout bound from R.id.caloriesDetail, one of two LinearLayout children along with
   * waterLayout.
   */
  @NonNull
  public final LinearLayout caloriesDetail;

  @NonNull
  public final RelativeLayout cellAddFood;

  @NonNull
  public final RelativeLayout cellContainer;

  @NonNull
  public final XMLTypefaceTextView cellExerciseCalories;

  @NonNull
  public final XMLTypefaceTextView cellExerciseName;

  @NonNull
  public final XMLTypefaceTextView cellRecentCalories;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchDetails;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchType;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final CenteredCustomFontView exerciseIcon;

  @NonNull
  public final RelativeLayout exerciseLayout;

  @NonNull
  public final RelativeLayout foodLayout;

  /**
   * Bound from R.id.google_fit_icon, while googleFitView below comes from R.id.googleFitView; the
   * ids differ in style, so search the layout by id rather than by field name.
   */
  @NonNull
  public final ImageView googleFitIcon;

  @NonNull
  public final RelativeLayout googleFitView;

  /**
   * A plain TextView from R.id.icon_important, not an XMLTypefaceTextView like the other text
   * fields here.
   */
  @NonNull
  public final TextView iconImportant;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final CenteredCustomFontView next;

  @NonNull
  public final XMLTypefaceTextView trackCalories;

  /**
   * A LinearLayout bound from R.id.waterLayout, the last id bind looks up.
   */
  @NonNull
  public final LinearLayout waterLayout;

  /**
   * Private and reached only from bind; argument order follows the field order, so adding a view
   * means changing the signature, the assignments and the call in bind together.
   */
  private CellFoodDiaryBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox addFoodMultiselect, @NonNull ImageView bannerImage,
      @NonNull RelativeLayout bannerLayout, @NonNull XMLTypefaceTextView bannertxt,
      @NonNull LinearLayout caloriesDetail, @NonNull RelativeLayout cellAddFood,
      @NonNull RelativeLayout cellContainer, @NonNull XMLTypefaceTextView cellExerciseCalories,
      @NonNull XMLTypefaceTextView cellExerciseName, @NonNull XMLTypefaceTextView cellRecentCalories,
      @NonNull XMLTypefaceTextView cellRecentLunchDetails,
      @NonNull XMLTypefaceTextView cellRecentLunchType, @NonNull CenteredCustomFontView cross,
      @NonNull CenteredCustomFontView exerciseIcon, @NonNull RelativeLayout exerciseLayout,
      @NonNull RelativeLayout foodLayout, @NonNull ImageView googleFitIcon,
      @NonNull RelativeLayout googleFitView, @NonNull TextView iconImportant,
      @NonNull RelativeLayout layoutRight, @NonNull CenteredCustomFontView next,
      @NonNull XMLTypefaceTextView trackCalories, @NonNull LinearLayout waterLayout) {
    this.rootView = rootView;
    this.addFoodMultiselect = addFoodMultiselect;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannertxt = bannertxt;
    this.caloriesDetail = caloriesDetail;
    this.cellAddFood = cellAddFood;
    this.cellContainer = cellContainer;
    this.cellExerciseCalories = cellExerciseCalories;
    this.cellExerciseName = cellExerciseName;
    this.cellRecentCalories = cellRecentCalories;
    this.cellRecentLunchDetails = cellRecentLunchDetails;
    this.cellRecentLunchType = cellRecentLunchType;
    this.cross = cross;
    this.exerciseIcon = exerciseIcon;
    this.exerciseLayout = exerciseLayout;
    this.foodLayout = foodLayout;
    this.googleFitIcon = googleFitIcon;
    this.googleFitView = googleFitView;
    this.iconImportant = iconImportant;
    this.layoutRight = layoutRight;
    this.next = next;
    this.trackCalories = trackCalories;
    this.waterLayout = waterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFoodDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFoodDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params for the new root without
    // attaching it, so attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.cell_food_diary, parent, false);
    // With attachToParent true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static CellFoodDiaryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_food_multiselect;
      // ViewBindings.findChildViewById looks only at descendants of rootView and returns null when
      // none has the id; the assignment also casts the result, so a view of the wrong class throws
      // ClassCastException here.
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

      id = R.id.cell_container;
      RelativeLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.cell_exercise_calories;
      XMLTypefaceTextView cellExerciseCalories = ViewBindings.findChildViewById(rootView, id);
      if (cellExerciseCalories == null) {
        break missingId;
      }

      id = R.id.cell_exercise_name;
      XMLTypefaceTextView cellExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (cellExerciseName == null) {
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

      id = R.id.cross;
      // If cross and next are both missing, only cross is reported, because bind stops at the
      // first null in this order.
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.exerciseIcon;
      CenteredCustomFontView exerciseIcon = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIcon == null) {
        break missingId;
      }

      id = R.id.exerciseLayout;
      RelativeLayout exerciseLayout = ViewBindings.findChildViewById(rootView, id);
      if (exerciseLayout == null) {
        break missingId;
      }

      id = R.id.foodLayout;
      RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.google_fit_icon;
      ImageView googleFitIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleFitIcon == null) {
        break missingId;
      }

      id = R.id.googleFitView;
      RelativeLayout googleFitView = ViewBindings.findChildViewById(rootView, id);
      if (googleFitView == null) {
        break missingId;
      }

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

      id = R.id.next;
      CenteredCustomFontView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.trackCalories;
      XMLTypefaceTextView trackCalories = ViewBindings.findChildViewById(rootView, id);
      if (trackCalories == null) {
        break missingId;
      }

      id = R.id.waterLayout;
      // Last lookup: if only waterLayout is missing, the 22 views found before it are discarded
      // and the exception names R.id.waterLayout.
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; all 23 lookups have succeeded by now, so a root of
      // another type fails only at this cast.
      return new CellFoodDiaryBinding((RelativeLayout) rootView, addFoodMultiselect, bannerImage,
          bannerLayout, bannertxt, caloriesDetail, cellAddFood, cellContainer, cellExerciseCalories,
          cellExerciseName, cellRecentCalories, cellRecentLunchDetails, cellRecentLunchType, cross,
          exerciseIcon, exerciseLayout, foodLayout, googleFitIcon, googleFitView, iconImportant,
          layoutRight, next, trackCalories, waterLayout);
    }
    // Reached only by breaking out of the block; getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
