/*
 * Holds typed views for the medicine entry screen and the MedicinesInputViewModel behind it. The
 * toolbar area here is a ConstraintLayout with its own background ImageView, and an appcompat
 * Toolbar sits beside it as mainMenuToolbars. inflate and bind overloads each call a
 * ViewDataBinding helper with the activity_medicine layout id, after adding the default component
 * where none is given. The eight view fields are final once the constructor runs. Only mViewModel
 * changes afterwards, through the subclass's setViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.v3logger.form.meds.MedicinesInputViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_medicine layout. The views are fixed at construction;
 * ActivityMedicineBindingImpl sets the variables.
 */
public abstract class ActivityMedicineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  /**
   * mainLayout and toolbar are both ConstraintLayouts, and the field name decides which one code
   * gets.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Unlike in ActivityMedicineOldBinding, this field is a platform-style appcompat Toolbar and not
   * a FillingView.
   */
  @NonNull
  public final Toolbar mainMenuToolbars;

  @NonNull
  public final CenteredCustomFontView saveMedicine;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final CenteredCustomFontView toolbarCross;

  /**
   * Shares the MedicinesInputViewModel type with ActivityMedicineOldBinding. It is null until
   * setViewModel is called.
   */
  @Bindable
  protected MedicinesInputViewModel mViewModel;

  protected ActivityMedicineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityWithFragmentContainer,
      XMLTypefaceTextView activityWithFragmentToolbarTextview, ConstraintLayout mainLayout,
      Toolbar mainMenuToolbars, CenteredCustomFontView saveMedicine, ConstraintLayout toolbar,
      ImageView toolbarBackground, CenteredCustomFontView toolbarCross) {
    // The local field count is passed to ViewDataBinding, which tracks that many observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainLayout = mainLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.saveMedicine = saveMedicine;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarCross = toolbarCross;
  }

  public abstract void setViewModel(@Nullable MedicinesInputViewModel viewModel);

  @Nullable
  public MedicinesInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, or null if none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only sets the layout params of the inflated view.
    return ViewDataBinding.<ActivityMedicineBinding>inflateInternal(inflater, R.layout.activity_medicine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<ActivityMedicineBinding>inflateInternal(inflater, R.layout.activity_medicine, null, false, component);
  }

  @NonNull
  public static ActivityMedicineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedicineBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_medicine layout. ViewDataBinding.bind's result is cast
    // to this type.
    return (ActivityMedicineBinding)bind(component, view, R.layout.activity_medicine);
  }
}
