/*
 * Binds the activity_medicine_old layout to the same MedicinesInputViewModel used by
 * ActivityMedicineBinding, but with a smaller view set: a fragment container, a toolbar title, the
 * main layout, a FillingView toolbar, and save and close icons. All inflate and bind overloads
 * reach ViewDataBinding helpers with the activity_medicine_old layout id. View references are
 * fixed at construction. The model changes only through the subclass's setViewModel.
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
import com.tellalio.android.argus.v3logger.form.meds.MedicinesInputViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_medicine_old layout. The views are fixed at construction;
 * ActivityMedicineOldBindingImpl sets the variables.
 */
public abstract class ActivityMedicineOldBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Typed as FillingView here, while ActivityMedicineBinding types the field with the same name as
   * an appcompat Toolbar, so code shared between the two cannot treat them alike.
   */
  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final CenteredCustomFontView saveMedicine;

  @NonNull
  public final CenteredCustomFontView toolbarCross;

  /**
   * Null until setViewModel stores a model, and getViewModel returns it unchanged.
   */
  @Bindable
  protected MedicinesInputViewModel mViewModel;

  protected ActivityMedicineOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityWithFragmentContainer,
      XMLTypefaceTextView activityWithFragmentToolbarTextview, ConstraintLayout mainLayout,
      FillingView mainMenuToolbars, CenteredCustomFontView saveMedicine,
      CenteredCustomFontView toolbarCross) {
    // ViewDataBinding receives the local field count and tracks that many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainLayout = mainLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.saveMedicine = saveMedicine;
    this.toolbarCross = toolbarCross;
  }

  public abstract void setViewModel(@Nullable MedicinesInputViewModel viewModel);

  @Nullable
  public MedicinesInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMedicineOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedicineOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, only when attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<ActivityMedicineOldBinding>inflateInternal(inflater, R.layout.activity_medicine_old, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMedicineOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedicineOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached and without container layout
    // params.
    return ViewDataBinding.<ActivityMedicineOldBinding>inflateInternal(inflater, R.layout.activity_medicine_old, null, false, component);
  }

  @NonNull
  public static ActivityMedicineOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedicineOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_medicine_old layout. The cast narrows
    // ViewDataBinding.bind's result.
    return (ActivityMedicineOldBinding)bind(component, view, R.layout.activity_medicine_old);
  }
}
