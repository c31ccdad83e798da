/*
 * Gives typed access to the view_fixed_dosage layout: a done Button and the binding of an included
 * view_dialog_input_field, so code reaches the input's EditText and its hint and title setters
 * through fixedDosageInput. The class has no variables of its own. ViewFixedDosageBindingImpl
 * registers the included binding as contained, so running this binding's pass also executes the
 * include's pending bindings.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

/**
 * Data-binding base for the view_fixed_dosage layout, which declares no variables.
 */
public abstract class ViewFixedDosageBinding extends ViewDataBinding {
  @NonNull
  public final Button doneButton;

  /**
   * This is a full binding rather than a view: set the hint and title through its setters, and
   * read the typed text from fixedDosageInput.input.
   */
  @NonNull
  public final ViewDialogInputFieldBinding fixedDosageInput;

  protected ViewFixedDosageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, ViewDialogInputFieldBinding fixedDosageInput) {
    // ViewFixedDosageBindingImpl passes 1 here; the single observed field is this included
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.fixedDosageInput = fixedDosageInput;
  }

  @NonNull
  public static ViewFixedDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFixedDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFixedDosageBinding>inflateInternal(inflater, R.layout.view_fixed_dosage, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFixedDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFixedDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFixedDosageBinding>inflateInternal(inflater, R.layout.view_fixed_dosage, null, false, component);
  }

  @NonNull
  public static ViewFixedDosageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFixedDosageBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view was inflated from view_fixed_dosage.
    return (ViewFixedDosageBinding)bind(component, view, R.layout.view_fixed_dosage);
  }
}
