/*
 * Gives typed access to the views of the quick-food edit screen and to its CaloriesViewModel. Each
 * inflate overload and each bind overload resolves to the ViewDataBinding helpers with the
 * activity_edit_quick_food layout id. The shorter overloads only add the default binding
 * component. The five view references are final and fixed when the subclass constructor passes
 * them in. The view model is the one mutable piece and is changed only through the subclass's
 * setViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.activity.CaloriesViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_edit_quick_food layout. The views are fixed at construction;
 * ActivityEditQuickFoodBindingImpl sets the variables.
 */
public abstract class ActivityEditQuickFoodBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView activitySave;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  /**
   * mainMenuToolbars is typed as a FillingView here, not as a platform Toolbar, so toolbar methods
   * are not available on it.
   */
  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Null until setViewModel is called. getViewModel returns it as-is, so callers must handle null.
   */
  @Bindable
  protected CaloriesViewModel mViewModel;

  protected ActivityEditQuickFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XMLTypefaceTextView activitySave, FrameLayout activityWithFragmentContainer,
      XMLTypefaceTextView activityWithFragmentToolbarTextview, FillingView mainMenuToolbars,
      CenteredCustomFontView toolbarBackArrow) {
    // The local field count goes to ViewDataBinding, which tracks that many observable fields for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySave = activitySave;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainMenuToolbars = mainMenuToolbars;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  /**
   * Each concrete binding decides what storing the model triggers, for example whether it
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CaloriesViewModel viewModel);

  @Nullable
  public CaloriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditQuickFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent gives the component registered app-wide, or null when
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditQuickFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent's layout params are applied but the
    // view is not added as its child.
    return ViewDataBinding.<ActivityEditQuickFoodBinding>inflateInternal(inflater, R.layout.activity_edit_quick_food, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditQuickFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditQuickFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root has no parent and no container layout params.
    return ViewDataBinding.<ActivityEditQuickFoodBinding>inflateInternal(inflater, R.layout.activity_edit_quick_food, null, false, component);
  }

  @NonNull
  public static ActivityEditQuickFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditQuickFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_edit_quick_food layout. The cast turns the general
    // ViewDataBinding result into this type.
    return (ActivityEditQuickFoodBinding)bind(component, view, R.layout.activity_edit_quick_food);
  }
}
