/*
 * Gives typed entry points for the save-log-items tutorial layout. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with this layout's resource id, and the result
 * is cast to this abstract type. Overloads without a component argument fill in DataBindingUtil's
 * default component, while the deprecated ones take one from the caller.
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
 * Data-binding base for the activity_save_log_items_tutorial layout, which declares no variables.
 */
public abstract class ActivitySaveLogItemsTutorialBinding extends ViewDataBinding {
  /**
   * Protected because instances come from the concrete subclass, which passes how many observable
   * local fields it tracks.
   */
  protected ActivitySaveLogItemsTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySaveLogItemsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveLogItemsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so whether the view joins root follows the caller's
    // flag.
    return ViewDataBinding.<ActivitySaveLogItemsTutorialBinding>inflateInternal(inflater, R.layout.activity_save_log_items_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveLogItemsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveLogItemsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated layout detached and without parent layout params.
    return ViewDataBinding.<ActivitySaveLogItemsTutorialBinding>inflateInternal(inflater, R.layout.activity_save_log_items_tutorial, null, false, component);
  }

  @NonNull
  public static ActivitySaveLogItemsTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveLogItemsTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a subclass of this type.
    return (ActivitySaveLogItemsTutorialBinding)bind(component, view, R.layout.activity_save_log_items_tutorial);
  }
}
