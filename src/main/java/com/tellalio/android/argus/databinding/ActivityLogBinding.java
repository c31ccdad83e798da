/*
 * Declares the data-binding class for activity_log: typed references to its views and included
 * sub-bindings, plus a LoggingViewModel slot for layout expressions. Instances are not built
 * directly. inflate and bind go through ViewDataBinding and DataBindingUtil, which return the
 * concrete subclass that implements setViewModel. The non-deprecated overloads pass the library's
 * default binding component and forward to the deprecated ones that take an explicit component.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.v3logger.LoggingViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Abstract because the layout's expression logic lives in the concrete subclass the library
 * returns.
 */
public abstract class ActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final FrameLayout bottomDrawerContainer;

  @NonNull
  public final ConstraintLayout categoryDateTimeContainer;

  @NonNull
  public final RecyclerView categoryRecylerView;

  @NonNull
  public final FrameLayout darkenLayout;

  /**
   * Included layouts are exposed as their own bindings, so their inner views are reached through
   * these fields.
   */
  @NonNull
  public final DateTimeInputFieldBinding dateTimeInputField;

  @NonNull
  public final ViewFloatingSaveButtonBinding floatingSaveButton;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final FrameLayout layoutBlocker;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final CenteredCustomFontView toolbarCross;

  @NonNull
  public final FrameLayout toolbarDarkenLayout;

  @Bindable
  protected LoggingViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its table of observed
   * fields.
   */
  protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XMLTypefaceTextView activityWithFragmentToolbarTextview,
      FrameLayout bottomDrawerContainer, ConstraintLayout categoryDateTimeContainer,
      RecyclerView categoryRecylerView, FrameLayout darkenLayout,
      DateTimeInputFieldBinding dateTimeInputField,
      ViewFloatingSaveButtonBinding floatingSaveButton, ConstraintLayout headerView,
      FrameLayout inputContainer, FrameLayout layoutBlocker, ProgressBar loader,
      ConstraintLayout mainLayout, FillingView mainMenuToolbars, XMLTypefaceTextView nextbtn,
      CenteredCustomFontView toolbarCross, FrameLayout toolbarDarkenLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomDrawerContainer = bottomDrawerContainer;
    this.categoryDateTimeContainer = categoryDateTimeContainer;
    this.categoryRecylerView = categoryRecylerView;
    this.darkenLayout = darkenLayout;
    this.dateTimeInputField = dateTimeInputField;
    this.floatingSaveButton = floatingSaveButton;
    this.headerView = headerView;
    this.inputContainer = inputContainer;
    this.layoutBlocker = layoutBlocker;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.nextbtn = nextbtn;
    this.toolbarCross = toolbarCross;
    this.toolbarDarkenLayout = toolbarDarkenLayout;
  }

  /**
   * Implemented by the concrete binding; getViewModel returns whatever is held in mViewModel.
   */
  public abstract void setViewModel(@Nullable LoggingViewModel viewModel);

  @Nullable
  public LoggingViewModel getViewModel() {
    // Returns the field as it stands, with no default; it is null before any assignment.
    return mViewModel;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_log through DataBindingUtil and returns the
    // mapped binding typed as this class; unlike the view-binding classes, attachToRoot goes
    // straight to the inflater.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path, with no parent and no attachment.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, null, false, component);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind, which asks DataBindingUtil for the binding of
    // an already inflated view of this layout.
    return (ActivityLogBinding)bind(component, view, R.layout.activity_log);
  }
}
