/*
 * Binds the views of the view_add_or_edit_medicine_fields layout: fields for medicine name and
 * dosage, chip groups for units and insulin, two switches, labels, and three separators. inflate()
 * places the layout's views directly into a parent and binds that parent, so the parent serves as
 * the root. bind() looks up each view by ID in a set order and gives up at the first one that is
 * absent. All references are stored in final fields by a private constructor, so a returned
 * binding is always complete.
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
 * Binds the add or edit medicine fields
 */
public final class ViewAddOrEditMedicineFieldsBinding implements ViewBinding {
  /**
   * This holds the view given to bind(). When created through inflate() it is the parent the views
   * were added to.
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
   * This is a nested separator binding, not a View. The separator view itself sits behind that
   * binding.
   */
  @NonNull
  public final ViewMedicineFieldSeparatorBinding fixedMedicineSeparator;

  @NonNull
  public final XMLTypefaceTextView fixedMedicineText;

  @NonNull
  public final ChipGroup insulinChipGroup;

  /**
   * This follows the same pattern as the other two separators: it wraps the insulin divider view
   * found under the root.
   */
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
   * The constructor is reachable only from bind(), after every lookup has succeeded.
   */
  private ViewAddOrEditMedicineFieldsBinding(@NonNull View rootView,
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
   * With a non-null parent, the two-argument LayoutInflater.inflate adds the layout's children to
   * the parent. bind() is then run on the parent, which becomes the root.
   */
  @NonNull
  public static ViewAddOrEditMedicineFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check stops a null parent before inflation, because the @NonNull annotation
    // does not enforce this at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_add_or_edit_medicine_fields, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddOrEditMedicineFieldsBinding bind(@NonNull View rootView) {
    // id keeps the most recently attempted ID. It is the value reported if the block is left
    // early.
    int id;
    // Any failed lookup breaks out of this block, skipping the return below.
    missingId: {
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
      // Separators are fetched as plain Views first, and are wrapped only after the null check
      // passes.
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

      // All fifteen views were found. Three of them are passed as nested separator bindings.
      return new ViewAddOrEditMedicineFieldsBinding(rootView, dosageAmountEditText,
          fixedDosageSwitch, fixedMedicineLayout, binding_fixedMedicineSeparator, fixedMedicineText,
          insulinChipGroup, binding_insulinDivider, insulinText, insulinView, insulineSwitch,
          medicineDosageView, medicineName, medicineUnitChipGroup, medicineUnits, binding_separater);
    }
    // The name of the first missing ID in lookup order goes into the message. For example, if
    // fixedDosageSwitch is the first absent view, the name ends with "id/fixedDosageSwitch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
