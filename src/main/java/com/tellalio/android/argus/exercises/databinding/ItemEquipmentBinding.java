/*
 * Base binding for the equipment item layout: it holds one bindable name string and no view
 * fields. The static inflate and bind overloads all resolve to R.layout.item_equipment, and the
 * non-deprecated ones supply DataBindingUtil's default component. The concrete subclass owns the
 * views and implements setName.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.R;

/**
 * Data-binding base for the item_equipment layout. The views are fixed at construction;
 * ItemEquipmentBindingImpl sets the variables.
 */
public abstract class ItemEquipmentBinding extends ViewDataBinding {
  /**
   * Returned by getName; null until setName assigns it.
   */
  @Bindable
  protected String mName;

  /**
   * Takes no view arguments, so any views are reached through the subclass.
   */
  protected ItemEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which stores the string and schedules the text update.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEquipmentBinding>inflateInternal(inflater, R.layout.item_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEquipmentBinding>inflateInternal(inflater, R.layout.item_equipment, null, false, component);
  }

  @NonNull
  public static ItemEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEquipmentBinding)bind(component, view, R.layout.item_equipment);
  }
}
