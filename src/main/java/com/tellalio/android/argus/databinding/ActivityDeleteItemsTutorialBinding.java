/*
 * Holds typed references to the views of the delete-items tutorial screen and to the
 * LoggingViewModel that screen shows. Callers get an instance from inflate or bind, and every
 * overload ends in a ViewDataBinding helper called with the activity_delete_items_tutorial layout
 * id. The view fields are final and set once in the constructor. mViewModel changes only through
 * the subclass's setViewModel, and getViewModel reads it back.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget;
import com.tellalio.android.argus.v3logger.LoggingViewModel;

/**
 * Data-binding base for the activity_delete_items_tutorial layout. The views are fixed at
 * construction; ActivityDeleteItemsTutorialBindingImpl sets the variables.
 */
public abstract class ActivityDeleteItemsTutorialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomDrawerContainer;

  @NonNull
  public final FrameLayout darkenPanel;

  @NonNull
  public final FrameLayout darkenPanel1;

  @NonNull
  public final TextBubbleWidget filterBubble;

  /**
   * Binding of the included log layout, so the views inside it are reached through this object and
   * not as fields of this class.
   */
  @NonNull
  public final ActivityLogBinding logView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @Bindable
  protected LoggingViewModel mViewModel;

  protected ActivityDeleteItemsTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomDrawerContainer, FrameLayout darkenPanel,
      FrameLayout darkenPanel1, TextBubbleWidget filterBubble, ActivityLogBinding logView,
      ConstraintLayout mainLayout) {
    // ViewDataBinding keeps the local field count and uses it to track observable fields for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDrawerContainer = bottomDrawerContainer;
    this.darkenPanel = darkenPanel;
    this.darkenPanel1 = darkenPanel1;
    this.filterBubble = filterBubble;
    this.logView = logView;
    this.mainLayout = mainLayout;
  }

  public abstract void setViewModel(@Nullable LoggingViewModel viewModel);

  @Nullable
  public LoggingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeleteItemsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set through DataBindingUtil.setDefaultComponent, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteItemsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout params and the
    // view is not added to it.
    return ViewDataBinding.<ActivityDeleteItemsTutorialBinding>inflateInternal(inflater, R.layout.activity_delete_items_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteItemsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteItemsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout params and comes back
    // unattached.
    return ViewDataBinding.<ActivityDeleteItemsTutorialBinding>inflateInternal(inflater, R.layout.activity_delete_items_tutorial, null, false, component);
  }

  @NonNull
  public static ActivityDeleteItemsTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteItemsTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_delete_items_tutorial layout. The cast narrows
    // the general binding returned by ViewDataBinding.bind to this type.
    return (ActivityDeleteItemsTutorialBinding)bind(component, view, R.layout.activity_delete_items_tutorial);
  }
}
