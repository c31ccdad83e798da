/*
 * Declares the typed handle for the dialog_medicine_dosage_type_question layout. It holds a title,
 * yes and no buttons, a nested ViewFixedDosageBinding for the fixed-dosage section, and one
 * variable, medicineName. The view references are captured once in the constructor.
 * setMedicineName is abstract, so the subclass decides how the name reaches the views, and
 * getMedicineName returns the stored field. The static factories inflate or bind
 * R.layout.dialog_medicine_dosage_type_question and use DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the dialog_medicine_dosage_type_question layout. The views are fixed at
 * construction; DialogMedicineDosageTypeQuestionBindingImpl sets the variables.
 */
public abstract class DialogMedicineDosageTypeQuestionBinding extends ViewDataBinding {
  /**
   * This is a binding object rather than a view, so the fixed-dosage views are reached through its
   * own fields.
   */
  @NonNull
  public final ViewFixedDosageBinding fixedDosageView;

  /**
   * Both buttons are public final fields; nothing in this class attaches click handling to them.
   */
  @NonNull
  public final Button noButton;

  @NonNull
  public final XMLTypefaceTextView title;

  @NonNull
  public final Button yesButton;

  /**
   * Null until setMedicineName runs.
   */
  @Bindable
  protected String mMedicineName;

  /**
   * noButton and yesButton are both Button, so swapping them in a subclass call would compile but
   * wire the wrong views.
   */
  protected DialogMedicineDosageTypeQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewFixedDosageBinding fixedDosageView, Button noButton,
      XMLTypefaceTextView title, Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixedDosageView = fixedDosageView;
    this.noButton = noButton;
    this.title = title;
    this.yesButton = yesButton;
  }

  public abstract void setMedicineName(@Nullable String medicineName);

  @Nullable
  public String getMedicineName() {
    // Returns the last stored name, or null.
    return mMedicineName;
  }

  @NonNull
  public static DialogMedicineDosageTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMedicineDosageTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths reach ViewDataBinding.inflateInternal with this layout id.
    return ViewDataBinding.<DialogMedicineDosageTypeQuestionBinding>inflateInternal(inflater, R.layout.dialog_medicine_dosage_type_question, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMedicineDosageTypeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMedicineDosageTypeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: a null parent and attachToRoot false.
    return ViewDataBinding.<DialogMedicineDosageTypeQuestionBinding>inflateInternal(inflater, R.layout.dialog_medicine_dosage_type_question, null, false, component);
  }

  @NonNull
  public static DialogMedicineDosageTypeQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMedicineDosageTypeQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding returned for an already inflated view of this layout.
    return (DialogMedicineDosageTypeQuestionBinding)bind(component, view, R.layout.dialog_medicine_dosage_type_question);
  }
}
