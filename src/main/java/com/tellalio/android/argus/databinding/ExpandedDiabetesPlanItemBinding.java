/*
 * Gives the expanded_diabetes_plan_item layout a typed binding with no views or variables beyond
 * its root. Every inflate overload ends in inflateInternal with that layout id. Both bind
 * overloads go through the framework's bind and cast the result. The overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated ones.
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
 * Data-binding base for the expanded_diabetes_plan_item layout, which declares no variables.
 */
public abstract class ExpandedDiabetesPlanItemBinding extends ViewDataBinding {
  protected ExpandedDiabetesPlanItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is passed straight to ViewDataBinding and is the number of observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExpandedDiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandedDiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandedDiabetesPlanItemBinding>inflateInternal(inflater, R.layout.expanded_diabetes_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandedDiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandedDiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // It passes a null parent and false, so the inflated view is returned without being attached
    // to any parent.
    return ViewDataBinding.<ExpandedDiabetesPlanItemBinding>inflateInternal(inflater, R.layout.expanded_diabetes_plan_item, null, false, component);
  }

  @NonNull
  public static ExpandedDiabetesPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandedDiabetesPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning the binding class generated for this layout id.
    return (ExpandedDiabetesPlanItemBinding)bind(component, view, R.layout.expanded_diabetes_plan_item);
  }
}
