/*
 * Typed access point for the save-log tutorial layout. All inflate and bind overloads reach
 * ViewDataBinding with this layout's id and cast the result to this type. Overloads without a
 * component use DataBindingUtil's default one, and the deprecated variants accept a component from
 * the caller.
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
 * Data-binding base for the activity_save_log_tutorial layout, which declares no variables.
 */
public abstract class ActivitySaveLogTutorialBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this, passing the count of observable fields they watch.
   */
  protected ActivitySaveLogTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySaveLogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveLogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ActivitySaveLogTutorialBinding>inflateInternal(inflater, R.layout.activity_save_log_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveLogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveLogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attaching: the layout is returned detached, with no parent layout params.
    return ViewDataBinding.<ActivitySaveLogTutorialBinding>inflateInternal(inflater, R.layout.activity_save_log_tutorial, null, false, component);
  }

  @NonNull
  public static ActivitySaveLogTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveLogTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only while this layout id maps to a subclass of this type.
    return (ActivitySaveLogTutorialBinding)bind(component, view, R.layout.activity_save_log_tutorial);
  }
}
