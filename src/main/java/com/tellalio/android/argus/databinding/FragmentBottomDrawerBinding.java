/*
 * Typed holder for the fragment_bottom_drawer layout, with three views fixed at construction and
 * one nullable LoggingViewModel variable. The constructor receives views that the subclass has
 * already located and keeps them in final fields. setViewModel is abstract, so the subclass
 * decides how storing the model schedules a rebind, while getViewModel only returns the stored
 * field. All static inflate and bind overloads resolve to the fragment_bottom_drawer layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.v3logger.LoggingViewModel;

/**
 * Data-binding base for the fragment_bottom_drawer layout. The views are fixed at construction;
 * FragmentBottomDrawerBindingImpl sets the variables.
 */
public abstract class FragmentBottomDrawerBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so callers use the views directly, and each reference stays
   * the one passed to the constructor.
   */
  @NonNull
  public final RecyclerView drawerItems;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView textAdeedItems;

  /**
   * The subclass's setViewModel writes this field, and it stays null until that happens.
   */
  @Bindable
  protected LoggingViewModel mViewModel;

  protected FragmentBottomDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView drawerItems, ImageView expandIcon, TextView textAdeedItems) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments take the constructor arguments in their given order. The three views have
    // different types, so a swapped argument would not compile.
    this.drawerItems = drawerItems;
    this.expandIcon = expandIcon;
    this.textAdeedItems = textAdeedItems;
  }

  public abstract void setViewModel(@Nullable LoggingViewModel viewModel);

  @Nullable
  public LoggingViewModel getViewModel() {
    // This returns the stored model without any check, and may return null.
    return mViewModel;
  }

  @NonNull
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // It fills in DataBindingUtil's default component, then uses the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomDrawerBinding>inflateInternal(inflater, R.layout.fragment_bottom_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view has no parent.
    return ViewDataBinding.<FragmentBottomDrawerBinding>inflateInternal(inflater, R.layout.fragment_bottom_drawer, null, false, component);
  }

  @NonNull
  public static FragmentBottomDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_bottom_drawer.
    return (FragmentBottomDrawerBinding)bind(component, view, R.layout.fragment_bottom_drawer);
  }
}
