/*
 * Gives typed access to the item_drawer_element layout. The static inflate and bind methods go
 * through the data-binding library to create or attach an instance, and the constructor keeps the
 * one exposed ConstraintLayout. Two bindable variables hold a CategoryModel and a LoggingViewModel
 * for the layout's expressions. The setters are left to a subclass, and the getters here just
 * return the protected fields, so they show whatever that subclass last stored.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.v3logger.CategoryModel;
import com.tellalio.android.argus.v3logger.LoggingViewModel;

/**
 * Data-binding base for the item_drawer_element layout. The views are fixed at construction;
 * ItemDrawerElementBindingImpl sets the variables.
 */
public abstract class ItemDrawerElementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout drawerItemContent;

  /**
   * Protected so a subclass setter can write it; null by default, and getDrawerItem returns it
   * unchanged.
   */
  @Bindable
  protected CategoryModel mDrawerItem;

  @Bindable
  protected LoggingViewModel mViewModel;

  protected ItemDrawerElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout drawerItemContent) {
    // _localFieldCount tells ViewDataBinding how many observed fields to reserve change listeners
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerItemContent = drawerItemContent;
  }

  public abstract void setDrawerItem(@Nullable CategoryModel drawerItem);

  @Nullable
  public CategoryModel getDrawerItem() {
    return mDrawerItem;
  }

  public abstract void setViewModel(@Nullable LoggingViewModel viewModel);

  @Nullable
  public LoggingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDrawerElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDrawerElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the returned root is
    // not yet added to it.
    return ViewDataBinding.<ItemDrawerElementBinding>inflateInternal(inflater, R.layout.item_drawer_element, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDrawerElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDrawerElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDrawerElementBinding>inflateInternal(inflater, R.layout.item_drawer_element, null, false, component);
  }

  @NonNull
  public static ItemDrawerElementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDrawerElementBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view's root tag against this layout, so a view inflated from another
    // layout is rejected.
    return (ItemDrawerElementBinding)bind(component, view, R.layout.item_drawer_element);
  }
}
