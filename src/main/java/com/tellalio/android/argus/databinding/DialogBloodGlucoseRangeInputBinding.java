/*
 * Declares the typed handle for the dialog_blood_glucose_range_input layout, which exposes no
 * views and no variables, so the static factories are its only use. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_blood_glucose_range_input. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Data-binding base for the dialog_blood_glucose_range_input layout, which declares no variables.
 */
public abstract class DialogBloodGlucoseRangeInputBinding extends ViewDataBinding {
  /**
   * Forwards to ViewDataBinding with nothing else to store.
   */
  protected DialogBloodGlucoseRangeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogBloodGlucoseRangeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBloodGlucoseRangeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBloodGlucoseRangeInputBinding>inflateInternal(inflater, R.layout.dialog_blood_glucose_range_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBloodGlucoseRangeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBloodGlucoseRangeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller adds the returned root to a view tree.
    return ViewDataBinding.<DialogBloodGlucoseRangeInputBinding>inflateInternal(inflater, R.layout.dialog_blood_glucose_range_input, null, false, component);
  }

  @NonNull
  public static DialogBloodGlucoseRangeInputBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBloodGlucoseRangeInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding.bind to this type.
    return (DialogBloodGlucoseRangeInputBinding)bind(component, view, R.layout.dialog_blood_glucose_range_input);
  }
}
