/*
 * Gives typed access to the view_dialog_input_field layout. It exposes only the EditText, while
 * two bindable String variables, hint and title, feed the layout's expressions. Each is set
 * through an abstract setter. In ViewDialogInputFieldBindingImpl that setter stores the value,
 * flags it dirty and schedules a rebind, which copies hint onto the EditText's hint and title onto
 * a text view this class does not expose.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

/**
 * Data-binding base for the view_dialog_input_field layout. The views are fixed at construction;
 * ViewDialogInputFieldBindingImpl sets the variables.
 */
public abstract class ViewDialogInputFieldBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  /**
   * Null by default; a null hint leaves the EditText with no hint once bound.
   */
  @Bindable
  protected String mHint;

  /**
   * Read by the binding pass and written with TextViewBindingAdapter.setText onto the label view.
   */
  @Bindable
  protected String mTitle;

  protected ViewDialogInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }

  /**
   * Takes effect on the next rebind, not immediately; executePendingBindings forces that rebind.
   */
  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewDialogInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDialogInputFieldBinding>inflateInternal(inflater, R.layout.view_dialog_input_field, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDialogInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is returned unattached, ready to be placed by the caller.
    return ViewDataBinding.<ViewDialogInputFieldBinding>inflateInternal(inflater, R.layout.view_dialog_input_field, null, false, component);
  }

  @NonNull
  public static ViewDialogInputFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogInputFieldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDialogInputFieldBinding)bind(component, view, R.layout.view_dialog_input_field);
  }
}
