/*
 * Binding base for the Bluetooth more-info screen. It holds only the bindable viewModel, a
 * JazzBluetoothPairingViewModel, and exposes no view fields. Every inflate and bind overload
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and those hand R.layout.activity_bluetooth_more_info to
 * ViewDataBinding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.jazzbluetooth.JazzBluetoothPairingViewModel;

/**
 * Data-binding base for the activity_bluetooth_more_info layout, with the viewModel variable. No
 * BindingImpl is registered for this layout in the app DataBinderMapperImpl.
 */
public abstract class ActivityBluetoothMoreInfoBinding extends ViewDataBinding {
  /**
   * Only read in this class; setViewModel is abstract, so the field stays null until a subclass
   * stores a value.
   */
  @Bindable
  protected JazzBluetoothPairingViewModel mViewModel;

  protected ActivityBluetoothMoreInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable JazzBluetoothPairingViewModel viewModel);

  @Nullable
  public JazzBluetoothPairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBluetoothMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only uses it for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothMoreInfoBinding>inflateInternal(inflater, R.layout.activity_bluetooth_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and never attached, so the layout's root attributes are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityBluetoothMoreInfoBinding>inflateInternal(inflater, R.layout.activity_bluetooth_more_info, null, false, component);
  }

  @NonNull
  public static ActivityBluetoothMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_bluetooth_more_info, the layout id handed
    // to bind.
    return (ActivityBluetoothMoreInfoBinding)bind(component, view, R.layout.activity_bluetooth_more_info);
  }
}
