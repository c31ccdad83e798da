/*
 * Declares the typed handle for the diabetes_plan_category_item layout. It exposes the single
 * title view and static factories that inflate or bind that layout. There are no @Bindable fields,
 * so the title reference is the only state here. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones pass the given component on.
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

/**
 * Data-binding base for the diabetes_plan_category_item layout. The views are fixed at
 * construction; DiabetesPlanCategoryItemBindingImpl sets the variables.
 */
public abstract class DiabetesPlanCategoryItemBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it always refers to the view captured at bind time.
   */
  @NonNull
  public final XMLTypefaceTextView title;

  protected DiabetesPlanCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static DiabetesPlanCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths reach ViewDataBinding.inflateInternal with
    // R.layout.diabetes_plan_category_item.
    return ViewDataBinding.<DiabetesPlanCategoryItemBinding>inflateInternal(inflater, R.layout.diabetes_plan_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiabetesPlanCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must place the returned root.
    return ViewDataBinding.<DiabetesPlanCategoryItemBinding>inflateInternal(inflater, R.layout.diabetes_plan_category_item, null, false, component);
  }

  @NonNull
  public static DiabetesPlanCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast narrows the generic binding returned by
    // ViewDataBinding.bind.
    return (DiabetesPlanCategoryItemBinding)bind(component, view, R.layout.diabetes_plan_category_item);
  }
}
