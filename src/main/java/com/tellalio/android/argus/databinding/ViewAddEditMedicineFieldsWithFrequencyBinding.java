/*
 * Wraps the views of the view_add_edit_medicine_fields_with_frequency layout: a name field, a
 * dosage field, unit and insulin chip groups, two switches and three separators. inflate() adds
 * the layout's views straight into a caller-supplied parent and passes that parent to bind().
 * bind() looks up fifteen child views by ID in a fixed order and stops at the first one it cannot
 * find. The returned object keeps one final reference per view. Callers read the public fields and
 * never change them.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances come only from bind(), so every public field is non-null once a caller holds one.
 */
public final class ViewAddEditMedicineFieldsWithFrequencyBinding implements ViewBinding {
  /**
   * This is whatever view bind() received. After inflate() it is the caller's parent, not a view
   * of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText dosageAmountEditText;

  @NonNull
  public final SwitchCompat fixedDosageSwitch;

  @NonNull
  public final ConstraintLayout fixedMedicineLayout;

  /**
   * This holds a nested binding built from the separator view rather than the raw view. Callers
   * reach the separator's own children through it.
   */
  @NonNull
  public final ViewMedicineFieldSeparatorBinding fixedMedicineSeparator;

  @NonNull
  public final XMLTypefaceTextView fixedMedicineText;

  @NonNull
  public final ChipGroup insulinChipGroup;

  @NonNull
  public final ViewMedicineFieldSeparatorBinding insulinDivider;

  @NonNull
  public final XMLTypefaceTextView insulinText;

  @NonNull
  public final RelativeLayout insulinView;

  @NonNull
  public final SwitchCompat insulineSwitch;

  @NonNull
  public final RelativeLayout medicineDosageView;

  @NonNull
  public final EditText medicineName;

  @NonNull
  public final ChipGroup medicineUnitChipGroup;

  @NonNull
  public final XMLTypefaceTextView medicineUnits;

  @NonNull
  public final ViewMedicineFieldSeparatorBinding separater;

  /**
   * The constructor is private, so every instance has passed the full set of lookups in bind().
   */
  private ViewAddEditMedicineFieldsWithFrequencyBinding(@NonNull View rootView,
      @NonNull EditText dosageAmountEditText, @NonNull SwitchCompat fixedDosageSwitch,
      @NonNull ConstraintLayout fixedMedicineLayout,
      @NonNull ViewMedicineFieldSeparatorBinding fixedMedicineSeparator,
      @NonNull XMLTypefaceTextView fixedMedicineText, @NonNull ChipGroup insulinChipGroup,
      @NonNull ViewMedicineFieldSeparatorBinding insulinDivider,
      @NonNull XMLTypefaceTextView insulinText, @NonNull RelativeLayout insulinView,
      @NonNull SwitchCompat insulineSwitch, @NonNull RelativeLayout medicineDosageView,
      @NonNull EditText medicineName, @NonNull ChipGroup medicineUnitChipGroup,
      @NonNull XMLTypefaceTextView medicineUnits,
      @NonNull ViewMedicineFieldSeparatorBinding separater) {
    this.rootView = rootView;
    this.dosageAmountEditText = dosageAmountEditText;
    this.fixedDosageSwitch = fixedDosageSwitch;
    this.fixedMedicineLayout = fixedMedicineLayout;
    this.fixedMedicineSeparator = fixedMedicineSeparator;
    this.fixedMedicineText = fixedMedicineText;
    this.insulinChipGroup = insulinChipGroup;
    this.insulinDivider = insulinDivider;
    this.insulinText = insulinText;
    this.insulinView = insulinView;
    this.insulineSwitch = insulineSwitch;
    this.medicineDosageView = medicineDosageView;
    this.medicineName = medicineName;
    this.medicineUnitChipGroup = medicineUnitChipGroup;
    this.medicineUnits = medicineUnits;
    this.separater = separater;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists. LayoutInflater.inflate(int, ViewGroup) with a non-null
   * parent attaches the inflated views to that parent. The parent then becomes the binding's root.
   */
  @NonNull
  public static ViewAddEditMedicineFieldsWithFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails at once with the message "parent" if a caller ignores the annotation, before any
    // inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_add_edit_medicine_fields_with_frequency, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddEditMedicineFieldsWithFrequencyBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up. After a break it still names the view that was not
    // found, which is what the error message needs.
    int id;
    // Each break jumps out of this labeled block and past the return, straight to the code that
    // builds the error message.
    missingId: {
      // The lookup order decides which ID is reported when several views are missing: the earliest
      // one in this sequence wins.
      id = R.id.dosageAmountEditText;
      EditText dosageAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (dosageAmountEditText == null) {
        break missingId;
      }

      id = R.id.fixedDosageSwitch;
      SwitchCompat fixedDosageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fixedDosageSwitch == null) {
        break missingId;
      }

      id = R.id.fixedMedicineLayout;
      ConstraintLayout fixedMedicineLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedMedicineLayout == null) {
        break missingId;
      }

      id = R.id.fixedMedicineSeparator;
      // The separator is found as a plain View. It is checked for null before it is handed to the
      // nested binding's bind().
      View fixedMedicineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fixedMedicineSeparator == null) {
        break missingId;
      }
      ViewMedicineFieldSeparatorBinding binding_fixedMedicineSeparator = ViewMedicineFieldSeparatorBinding.bind(fixedMedicineSeparator);

      id = R.id.fixedMedicineText;
      XMLTypefaceTextView fixedMedicineText = ViewBindings.findChildViewById(rootView, id);
      if (fixedMedicineText == null) {
        break missingId;
      }

      id = R.id.insulinChipGroup;
      ChipGroup insulinChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (insulinChipGroup == null) {
        break missingId;
      }

      id = R.id.insulinDivider;
      View insulinDivider = ViewBindings.findChildViewById(rootView, id);
      if (insulinDivider == null) {
        break missingId;
      }
      ViewMedicineFieldSeparatorBinding binding_insulinDivider = ViewMedicineFieldSeparatorBinding.bind(insulinDivider);

      id = R.id.insulinText;
      XMLTypefaceTextView insulinText = ViewBindings.findChildViewById(rootView, id);
      if (insulinText == null) {
        break missingId;
      }

      id = R.id.insulinView;
      RelativeLayout insulinView = ViewBindings.findChildViewById(rootView, id);
      if (insulinView == null) {
        break missingId;
      }

      id = R.id.insulineSwitch;
      SwitchCompat insulineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (insulineSwitch == null) {
        break missingId;
      }

      id = R.id.medicineDosageView;
      RelativeLayout medicineDosageView = ViewBindings.findChildViewById(rootView, id);
      if (medicineDosageView == null) {
        break missingId;
      }

      id = R.id.medicineName;
      EditText medicineName = ViewBindings.findChildViewById(rootView, id);
      if (medicineName == null) {
        break missingId;
      }

      id = R.id.medicineUnitChipGroup;
      ChipGroup medicineUnitChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (medicineUnitChipGroup == null) {
        break missingId;
      }

      id = R.id.medicineUnits;
      XMLTypefaceTextView medicineUnits = ViewBindings.findChildViewById(rootView, id);
      if (medicineUnits == null) {
        break missingId;
      }

      id = R.id.separater;
      View separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }
      ViewMedicineFieldSeparatorBinding binding_separater = ViewMedicineFieldSeparatorBinding.bind(separater);

      // This is reached only when all fifteen lookups returned a view, including the three wrapped
      // separators.
      return new ViewAddEditMedicineFieldsWithFrequencyBinding(rootView, dosageAmountEditText,
          fixedDosageSwitch, fixedMedicineLayout, binding_fixedMedicineSeparator, fixedMedicineText,
          insulinChipGroup, binding_insulinDivider, insulinText, insulinView, insulineSwitch,
          medicineDosageView, medicineName, medicineUnitChipGroup, medicineUnits, binding_separater);
    }
    // getResourceName turns the integer ID into its full name. For example, if medicineName alone
    // is absent, the message ends with "id/medicineName".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException, so bind() never returns null or a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
