/*
 * Declares the typed handle for the dialog_medicine_flexible_dosage_input layout. It holds cancel
 * and done buttons, a title, a nested ViewDialogInputFieldBinding for the dosage input, and a
 * last-dosage section made of a ConstraintLayout and a TextView. It stores two variables,
 * medicineName and lastDosageTaken, each with an abstract setter for the subclass and a getter
 * that returns the stored field. The constructor sets all six view references once. The static
 * factories inflate or bind R.layout.dialog_medicine_flexible_dosage_input and fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the dialog_medicine_flexible_dosage_input layout. The views are fixed at
 * construction; DialogMedicineFlexibleDosageInputBindingImpl sets the variables.
 */
public abstract class DialogMedicineFlexibleDosageInputBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  /**
   * A nested binding rather than a view; the input field's views are reached through its fields.
   */
  @NonNull
  public final ViewDialogInputFieldBinding flexibleDosageInput;

  /**
   * The section's container and its text view are separate references, so each can be reached
   * without looking up the other.
   */
  @NonNull
  public final ConstraintLayout lastDosageTakenLayout;

  @NonNull
  public final TextView lastDosageTakenTextView;

  @NonNull
  public final XMLTypefaceTextView title;

  /**
   * Null until setMedicineName runs.
   */
  @Bindable
  protected String mMedicineName;

  /**
   * A boxed Integer, so null (not yet set) is distinct from 0.
   */
  @Bindable
  protected Integer mLastDosageTaken;

  /**
   * cancelButton and doneButton are both Button, so passing them in the wrong order would compile
   * but swap the buttons.
   */
  protected DialogMedicineFlexibleDosageInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button doneButton,
      ViewDialogInputFieldBinding flexibleDosageInput, ConstraintLayout lastDosageTakenLayout,
      TextView lastDosageTakenTextView, XMLTypefaceTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.flexibleDosageInput = flexibleDosageInput;
    this.lastDosageTakenLayout = lastDosageTakenLayout;
    this.lastDosageTakenTextView = lastDosageTakenTextView;
    this.title = title;
  }

  public abstract void setMedicineName(@Nullable String medicineName);

  @Nullable
  public String getMedicineName() {
    return mMedicineName;
  }

  public abstract void setLastDosageTaken(@Nullable Integer lastDosageTaken);

  @Nullable
  public Integer getLastDosageTaken() {
    // Returns null until setLastDosageTaken stores a value.
    return mLastDosageTaken;
  }

  @NonNull
  public static DialogMedicineFlexibleDosageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMedicineFlexibleDosageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMedicineFlexibleDosageInputBinding>inflateInternal(inflater, R.layout.dialog_medicine_flexible_dosage_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMedicineFlexibleDosageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMedicineFlexibleDosageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the caller must add the returned root.
    return ViewDataBinding.<DialogMedicineFlexibleDosageInputBinding>inflateInternal(inflater, R.layout.dialog_medicine_flexible_dosage_input, null, false, component);
  }

  @NonNull
  public static DialogMedicineFlexibleDosageInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMedicineFlexibleDosageInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that ViewDataBinding.bind returns for this layout.
    return (DialogMedicineFlexibleDosageInputBinding)bind(component, view, R.layout.dialog_medicine_flexible_dosage_input);
  }
}
