/*
 * Binds the GbLog tutorial screen: a darkening panel, a text bubble, the included log view and the
 * ConstraintLayout that holds them, plus a LoggingViewModel. Instances come from inflate or bind,
 * and each overload reaches a ViewDataBinding helper with the activity_gb_log_tutorial layout id.
 * Views are fixed in the constructor. Only mViewModel changes later, through the subclass's
 * setViewModel.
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
 * Data-binding base for the activity_gb_log_tutorial layout. The views are fixed at construction;
 * ActivityGbLogTutorialBindingImpl sets the variables.
 */
public abstract class ActivityGbLogTutorialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout darkenPanel;

  @NonNull
  public final TextBubbleWidget logBubble;

  /**
   * Nested binding for the included log layout. Its own views and variables are set through this
   * object.
   */
  @NonNull
  public final ActivityLogBinding logView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @Bindable
  protected LoggingViewModel mViewModel;

  protected ActivityGbLogTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout darkenPanel, TextBubbleWidget logBubble, ActivityLogBinding logView,
      ConstraintLayout mainLayout) {
    // ViewDataBinding uses the local field count to track observable fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.darkenPanel = darkenPanel;
    this.logBubble = logBubble;
    this.logView = logView;
    this.mainLayout = mainLayout;
  }

  public abstract void setViewModel(@Nullable LoggingViewModel viewModel);

  @Nullable
  public LoggingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGbLogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGbLogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only lends layout params unless attachToRoot is true, in which case the view is also
    // added to it.
    return ViewDataBinding.<ActivityGbLogTutorialBinding>inflateInternal(inflater, R.layout.activity_gb_log_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGbLogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGbLogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so it gets no container layout params and is not
    // attached.
    return ViewDataBinding.<ActivityGbLogTutorialBinding>inflateInternal(inflater, R.layout.activity_gb_log_tutorial, null, false, component);
  }

  @NonNull
  public static ActivityGbLogTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGbLogTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of activity_gb_log_tutorial. The result of
    // ViewDataBinding.bind is cast to this binding type.
    return (ActivityGbLogTutorialBinding)bind(component, view, R.layout.activity_gb_log_tutorial);
  }
}
