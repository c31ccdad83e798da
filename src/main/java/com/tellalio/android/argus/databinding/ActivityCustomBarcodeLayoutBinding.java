/*
 * Holds the views and the CaloriesViewModel variable of the barcode scanning screen: the
 * zxingBarcodeScanner CompoundBarcodeView, the mainMenuToolbars FillingView, a toolbar title text
 * and a back arrow. The four views arrive through the constructor and stay fixed in final fields,
 * while the variable is only read here and written by the abstract setViewModel. Inflate and bind
 * all target R.layout.activity_custom_barcode_layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.activity.CaloriesViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_custom_barcode_layout layout. The views are fixed at
 * construction; ActivityCustomBarcodeLayoutBindingImpl sets the variables.
 */
public abstract class ActivityCustomBarcodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * The scanner view from the journeyapps barcode library; this class only exposes it and does not
   * configure it.
   */
  @NonNull
  public final CompoundBarcodeView zxingBarcodeScanner;

  /**
   * Null until setViewModel's implementation assigns a CaloriesViewModel.
   */
  @Bindable
  protected CaloriesViewModel mViewModel;

  protected ActivityCustomBarcodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView activityWithFragmentToolbarTextview,
      FillingView mainMenuToolbars, CenteredCustomFontView toolbarBackArrow,
      CompoundBarcodeView zxingBarcodeScanner) {
    // Base first, then the four views; the views can never be swapped afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainMenuToolbars = mainMenuToolbars;
    this.toolbarBackArrow = toolbarBackArrow;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  public abstract void setViewModel(@Nullable CaloriesViewModel viewModel);

  @Nullable
  public CaloriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomBarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false keeps it detached while still
    // using root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomBarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomBarcodeLayoutBinding>inflateInternal(inflater, R.layout.activity_custom_barcode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomBarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomBarcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters on the layout's root are not resolved against
    // one.
    return ViewDataBinding.<ActivityCustomBarcodeLayoutBinding>inflateInternal(inflater, R.layout.activity_custom_barcode_layout, null, false, component);
  }

  @NonNull
  public static ActivityCustomBarcodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomBarcodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind ties the binding to a view that is already inflated; the cast expects that view to be
    // the root of this layout.
    return (ActivityCustomBarcodeLayoutBinding)bind(component, view, R.layout.activity_custom_barcode_layout);
  }
}
