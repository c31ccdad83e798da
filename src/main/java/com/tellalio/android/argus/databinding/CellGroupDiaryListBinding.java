/*
 * Binds the views of an inflated diary-list cell to typed fields, so callers avoid repeated
 * lookups. An instance comes from one of the two inflate methods, which build the view tree and
 * pass it to bind, or from calling bind directly on a tree the caller already holds. bind resolves
 * all five child views once, and the final fields never change after the private constructor sets
 * them.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CellGroupDiaryListBinding implements ViewBinding {
  /**
   * Root of the cell; bind casts whatever view it receives to LinearLayout, so a root of any other
   * type ends in a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDiary;

  @NonNull
  public final XMLTypefaceTextView cellDairyCalories;

  @NonNull
  public final XMLTypefaceTextView cellDiaryMealType;

  @NonNull
  public final CenteredCustomFontView importCell;

  @NonNull
  public final RelativeLayout menulist;

  /**
   * Private, so bind is the only way to get an instance, and it only calls this once every
   * required child has been found.
   */
  private CellGroupDiaryListBinding(@NonNull LinearLayout rootView, @NonNull TextView addDiary,
      @NonNull XMLTypefaceTextView cellDairyCalories,
      @NonNull XMLTypefaceTextView cellDiaryMealType, @NonNull CenteredCustomFontView importCell,
      @NonNull RelativeLayout menulist) {
    this.rootView = rootView;
    this.addDiary = addDiary;
    this.cellDairyCalories = cellDairyCalories;
    this.cellDiaryMealType = cellDiaryMealType;
    this.importCell = importCell;
    this.menulist = menulist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupDiaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupDiaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters; the view is added by hand just below, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_group_diary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up by id under rootView in a fixed order, and each result is cast to the
   * declared field type, so a view with the right id but a different class throws
   * ClassCastException.
   */
  @NonNull
  public static CellGroupDiaryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_diary;
      TextView addDiary = ViewBindings.findChildViewById(rootView, id);
      if (addDiary == null) {
        break missingId;
      }

      id = R.id.cell_dairy_calories;
      XMLTypefaceTextView cellDairyCalories = ViewBindings.findChildViewById(rootView, id);
      if (cellDairyCalories == null) {
        break missingId;
      }

      id = R.id.cell_diary_meal_type;
      XMLTypefaceTextView cellDiaryMealType = ViewBindings.findChildViewById(rootView, id);
      if (cellDiaryMealType == null) {
        break missingId;
      }

      id = R.id.import_cell;
      CenteredCustomFontView importCell = ViewBindings.findChildViewById(rootView, id);
      if (importCell == null) {
        break missingId;
      }

      id = R.id.menulist;
      RelativeLayout menulist = ViewBindings.findChildViewById(rootView, id);
      if (menulist == null) {
        break missingId;
      }

      return new CellGroupDiaryListBinding((LinearLayout) rootView, addDiary, cellDairyCalories,
          cellDiaryMealType, importCell, menulist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if add_diary is found but cell_dairy_calories is not, id still holds
    // R.id.cell_dairy_calories when the block is left. The message then ends with that id's full
    // resource name, and import_cell and menulist are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
