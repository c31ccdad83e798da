/*
 * Typed base for one cell of a medicine list, holding eleven views resolved by the subclass
 * constructor. Dosage can be shown through a nested plus/minus value binding or a plain TextView,
 * each held in its own field beside the ConstraintLayout they share a name prefix with.
 * FrameLayout overlays, a menu button and its container complete the cell. Instances come from
 * inflate or bind overloads that reach ViewDataBinding with this layout's id and cast the result.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the cell_medicine_list_item layout. The views are fixed at construction;
 * CellMedicineListItemBindingImpl sets the variables.
 */
public abstract class CellMedicineListItemBinding extends ViewDataBinding {
  /**
   * Typed as a ConstraintLayout, while the fixed and flexible dosage fields below hold a nested
   * binding and a TextView.
   */
  @NonNull
  public final ConstraintLayout cellMedicineDosage;

  /**
   * A nested binding, so its child views are reached through its own fields rather than directly.
   */
  @NonNull
  public final ViewPlusMinusValueBinding cellMedicineFixedDosage;

  @NonNull
  public final TextView cellMedicineFlexibleDosage;

  @NonNull
  public final XMLTypefaceTextView cellMedicineName;

  @NonNull
  public final XMLTypefaceTextView cellMedicineUpdateYourDosage;

  /**
   * darkenLayout and disableEditLayout are both FrameLayouts held separately, so each can be shown
   * or hidden on its own.
   */
  @NonNull
  public final FrameLayout darkenLayout;

  @NonNull
  public final FrameLayout disableEditLayout;

  @NonNull
  public final ConstraintLayout medicineNameDosageContainer;

  /**
   * The button and its ConstraintLayout container are held apart, so either can be addressed
   * without a child lookup.
   */
  @NonNull
  public final CenteredCustomFontView menuButton;

  @NonNull
  public final ConstraintLayout menuButtonLayout;

  /**
   * Plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View separator;

  /**
   * Takes all eleven views already resolved; the fields are final, so they stay fixed for the
   * binding's lifetime.
   */
  protected CellMedicineListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cellMedicineDosage, ViewPlusMinusValueBinding cellMedicineFixedDosage,
      TextView cellMedicineFlexibleDosage, XMLTypefaceTextView cellMedicineName,
      XMLTypefaceTextView cellMedicineUpdateYourDosage, FrameLayout darkenLayout,
      FrameLayout disableEditLayout, ConstraintLayout medicineNameDosageContainer,
      CenteredCustomFontView menuButton, ConstraintLayout menuButtonLayout, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellMedicineDosage = cellMedicineDosage;
    this.cellMedicineFixedDosage = cellMedicineFixedDosage;
    this.cellMedicineFlexibleDosage = cellMedicineFlexibleDosage;
    this.cellMedicineName = cellMedicineName;
    this.cellMedicineUpdateYourDosage = cellMedicineUpdateYourDosage;
    this.darkenLayout = darkenLayout;
    this.disableEditLayout = disableEditLayout;
    this.medicineNameDosageContainer = medicineNameDosageContainer;
    this.menuButton = menuButton;
    this.menuButtonLayout = menuButtonLayout;
    this.separator = separator;
  }

  @NonNull
  public static CellMedicineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; whether the cell joins root follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMedicineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root is passed through along with the caller's flag.
    return ViewDataBinding.<CellMedicineListItemBinding>inflateInternal(inflater, R.layout.cell_medicine_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellMedicineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No root is given, so the returned cell is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMedicineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false mean the cell is never attached and gets no parent layout params.
    return ViewDataBinding.<CellMedicineListItemBinding>inflateInternal(inflater, R.layout.cell_medicine_list_item, null, false, component);
  }

  @NonNull
  public static CellMedicineListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMedicineListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id mapping to a subclass of this type.
    return (CellMedicineListItemBinding)bind(component, view, R.layout.cell_medicine_list_item);
  }
}
