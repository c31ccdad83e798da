/*
 * Binds the exercise filter layout to typed references for its eleven child views, including the
 * apply and cancel buttons, several chip groups and the filter button. inflate adds the layout to
 * a parent and then binds that same parent, so getRoot returns the parent container rather than a
 * newly created view. bind looks up each child by resource id in a fixed order and stops at the
 * first id that is absent. A caller therefore gets either a holder with every reference set or an
 * exception that names the missing id.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds its references in final fields, so a binding stays tied to the views found when it was
 * built.
 */
public final class ViewExerciseFilterBinding implements ViewBinding {
  /**
   * This is either the view passed to bind or, through inflate, the parent the layout was added
   * to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button applyFilter;

  @NonNull
  public final Button cancelFilter;

  @NonNull
  public final Chip exercisesByMuscleChip;

  @NonNull
  public final ConstraintLayout expandableContainer;

  @NonNull
  public final LinearLayout filterActionMenu;

  @NonNull
  public final XMLTypefaceButton filterButton;

  @NonNull
  public final ChipGroup mainCategoriesChipGroup;

  @NonNull
  public final ChipGroup selectedTagsChipGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final ChipGroup subCategoriesChipGroup;

  @NonNull
  public final ScrollView subCategoriesChipGroupScrollContainer;

  /**
   * Reached only from bind, after every lookup has returned non-null, so no field is ever null.
   */
  private ViewExerciseFilterBinding(@NonNull View rootView, @NonNull Button applyFilter,
      @NonNull Button cancelFilter, @NonNull Chip exercisesByMuscleChip,
      @NonNull ConstraintLayout expandableContainer, @NonNull LinearLayout filterActionMenu,
      @NonNull XMLTypefaceButton filterButton, @NonNull ChipGroup mainCategoriesChipGroup,
      @NonNull ChipGroup selectedTagsChipGroup, @NonNull View separator,
      @NonNull ChipGroup subCategoriesChipGroup,
      @NonNull ScrollView subCategoriesChipGroupScrollContainer) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.cancelFilter = cancelFilter;
    this.exercisesByMuscleChip = exercisesByMuscleChip;
    this.expandableContainer = expandableContainer;
    this.filterActionMenu = filterActionMenu;
    this.filterButton = filterButton;
    this.mainCategoriesChipGroup = mainCategoriesChipGroup;
    this.selectedTagsChipGroup = selectedTagsChipGroup;
    this.separator = separator;
    this.subCategoriesChipGroup = subCategoriesChipGroup;
    this.subCategoriesChipGroupScrollContainer = subCategoriesChipGroupScrollContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExerciseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_exercise_filter, parent);
    // The parent itself becomes the root of the binding, and the child search runs under it.
    return bind(parent);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ViewExerciseFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. For example, if
    // applyFilter and cancelFilter are found but exercisesByMuscleChip is not, the break lands
    // with id equal to R.id.exercisesByMuscleChip and the later lookups never run.
    missingId: {
      id = R.id.applyFilter;
      Button applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.cancelFilter;
      Button cancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (cancelFilter == null) {
        break missingId;
      }

      id = R.id.exercisesByMuscleChip;
      Chip exercisesByMuscleChip = ViewBindings.findChildViewById(rootView, id);
      if (exercisesByMuscleChip == null) {
        break missingId;
      }

      id = R.id.expandableContainer;
      ConstraintLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.filterActionMenu;
      LinearLayout filterActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (filterActionMenu == null) {
        break missingId;
      }

      id = R.id.filterButton;
      XMLTypefaceButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.mainCategoriesChipGroup;
      ChipGroup mainCategoriesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoriesChipGroup == null) {
        break missingId;
      }

      id = R.id.selectedTagsChipGroup;
      ChipGroup selectedTagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedTagsChipGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subCategoriesChipGroup;
      ChipGroup subCategoriesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriesChipGroup == null) {
        break missingId;
      }

      id = R.id.subCategoriesChipGroupScrollContainer;
      ScrollView subCategoriesChipGroupScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriesChipGroupScrollContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ViewExerciseFilterBinding(rootView, applyFilter, cancelFilter,
          exercisesByMuscleChip, expandableContainer, filterActionMenu, filterButton,
          mainCategoriesChipGroup, selectedTagsChipGroup, separator, subCategoriesChipGroup,
          subCategoriesChipGroupScrollContainer);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
