/*
 * Gives typed access to the view_plus_minus_value layout: two ImageViews named minus and plus and
 * a TextView holding the value. One bindable variable, the Float verticalValueMargin, is read by
 * the layout's expressions. Its setter is abstract and left to a subclass, and
 * getVerticalValueMargin only returns the stored field. Inflation and binding go through the
 * data-binding library using this layout's id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

/**
 * Data-binding base for the view_plus_minus_value layout. The views are fixed at construction;
 * ViewPlusMinusValueBindingImpl sets the variables.
 */
public abstract class ViewPlusMinusValueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView value;

  /**
   * A boxed Float, so the variable can be null, which is its value by default.
   */
  @Bindable
  protected Float mVerticalValueMargin;

  protected ViewPlusMinusValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView minus, ImageView plus, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minus = minus;
    this.plus = plus;
    this.value = value;
  }

  /**
   * Declared nullable, matching the boxed field it sets.
   */
  public abstract void setVerticalValueMargin(@Nullable Float verticalValueMargin);

  @Nullable
  public Float getVerticalValueMargin() {
    return mVerticalValueMargin;
  }

  @NonNull
  public static ViewPlusMinusValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlusMinusValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which XML is inflated and which binding class the library returns.
    return ViewDataBinding.<ViewPlusMinusValueBinding>inflateInternal(inflater, R.layout.view_plus_minus_value, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlusMinusValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlusMinusValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPlusMinusValueBinding>inflateInternal(inflater, R.layout.view_plus_minus_value, null, false, component);
  }

  @NonNull
  public static ViewPlusMinusValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlusMinusValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from view_plus_minus_value; the cast relies on the library
    // returning a binding for that layout.
    return (ViewPlusMinusValueBinding)bind(component, view, R.layout.view_plus_minus_value);
  }
}
