/*
 * Declares the typed handle for the diabetes_plan_separator_item layout, which exposes no views
 * and no variables, so the static factories are its only use. Each factory passes
 * R.layout.diabetes_plan_separator_item to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is filled in when no component is
 * given.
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
 * Data-binding base for the diabetes_plan_separator_item layout, which declares no variables.
 */
public abstract class DiabetesPlanSeparatorItemBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no view fields to fill.
   */
  protected DiabetesPlanSeparatorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DiabetesPlanSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiabetesPlanSeparatorItemBinding>inflateInternal(inflater, R.layout.diabetes_plan_separator_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiabetesPlanSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached.
    return ViewDataBinding.<DiabetesPlanSeparatorItemBinding>inflateInternal(inflater, R.layout.diabetes_plan_separator_item, null, false, component);
  }

  @NonNull
  public static DiabetesPlanSeparatorItemBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanSeparatorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that ViewDataBinding.bind returns for this layout.
    return (DiabetesPlanSeparatorItemBinding)bind(component, view, R.layout.diabetes_plan_separator_item);
  }
}
