/*
 * Typed base for one goal-list cell of a medicine list. The subclass constructor supplies five
 * resolved views, one of them the binding of a nested plus/minus value layout, and this class
 * stores them in final fields. No bindable variable is declared here, so callers work with the
 * views directly. Every inflate and bind overload reaches ViewDataBinding with this layout's id
 * and casts the result.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import hell.views.CheckableImageView;

/**
 * Data-binding base for the cell_medicine_goal_list_item layout. The views are fixed at
 * construction; CellMedicineGoalListItemBindingImpl sets the variables.
 */
public abstract class CellMedicineGoalListItemBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; the dosage controls are reached through its own fields.
   */
  @NonNull
  public final ViewPlusMinusValueBinding cellMedicineDosage;

  @NonNull
  public final XMLTypefaceTextView cellMedicineName;

  @NonNull
  public final XMLTypefaceTextView cellMedicineUnits;

  @NonNull
  public final CheckableImageView selectedCheckmark;

  /**
   * Typed as plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View separator;

  /**
   * Views arrive already resolved; they are stored only after the base class is set up.
   */
  protected CellMedicineGoalListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPlusMinusValueBinding cellMedicineDosage,
      XMLTypefaceTextView cellMedicineName, XMLTypefaceTextView cellMedicineUnits,
      CheckableImageView selectedCheckmark, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellMedicineDosage = cellMedicineDosage;
    this.cellMedicineName = cellMedicineName;
    this.cellMedicineUnits = cellMedicineUnits;
    this.selectedCheckmark = selectedCheckmark;
    this.separator = separator;
  }

  @NonNull
  public static CellMedicineGoalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the cell joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMedicineGoalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; it is passed through with the caller's flag.
    return ViewDataBinding.<CellMedicineGoalListItemBinding>inflateInternal(inflater, R.layout.cell_medicine_goal_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellMedicineGoalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a root the cell is returned detached, with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMedicineGoalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is never attached.
    return ViewDataBinding.<CellMedicineGoalListItemBinding>inflateInternal(inflater, R.layout.cell_medicine_goal_list_item, null, false, component);
  }

  @NonNull
  public static CellMedicineGoalListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMedicineGoalListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while this layout id maps to a subclass of this type.
    return (CellMedicineGoalListItemBinding)bind(component, view, R.layout.cell_medicine_goal_list_item);
  }
}
