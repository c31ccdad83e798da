/*
 * Gives data-binding access to the fixed_flexible_dosage_start_updating_medicines_dialog layout.
 * Its one public field is the binding of an included title, subtitle and single-button dialog. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with that layout resource, and the
 * bind overloads end in the base class bind. The shorter forms pass DataBindingUtil's default
 * component. Dirty tracking and pushing values to the views are left to
 * FixedFlexibleDosageStartUpdatingMedicinesDialogBindingImpl, which extends this class.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public abstract class FixedFlexibleDosageStartUpdatingMedicinesDialogBinding extends ViewDataBinding {

  /**
   * Binding of the included dialog layout, set once in the constructor; it is the only child
   * binding this class exposes.
   */
  @NonNull
  public final DialogTitleSubtitleRoundedSingleButtonBinding layout_2;

  /**
   * _localFieldCount tells the base class how many observed fields it tracks; the subclass passes
   * 1, the slot used for layout_2.
   */
  protected FixedFlexibleDosageStartUpdatingMedicinesDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, DialogTitleSubtitleRoundedSingleButtonBinding layout_2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout_2 = layout_2;
  }

  @NonNull
  public static FixedFlexibleDosageStartUpdatingMedicinesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the component taken from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FixedFlexibleDosageStartUpdatingMedicinesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<FixedFlexibleDosageStartUpdatingMedicinesDialogBinding>inflateInternal(inflater, R.layout.fixed_flexible_dosage_start_updating_medicines_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FixedFlexibleDosageStartUpdatingMedicinesDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FixedFlexibleDosageStartUpdatingMedicinesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned on its own with no parent
    // layout params.
    return ViewDataBinding.<FixedFlexibleDosageStartUpdatingMedicinesDialogBinding>inflateInternal(inflater, R.layout.fixed_flexible_dosage_start_updating_medicines_dialog, null, false, component);
  }

  public static FixedFlexibleDosageStartUpdatingMedicinesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FixedFlexibleDosageStartUpdatingMedicinesDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout, because the base bind picks the
    // binding class by the layout id.
    return (FixedFlexibleDosageStartUpdatingMedicinesDialogBinding)bind(component, view, R.layout.fixed_flexible_dosage_start_updating_medicines_dialog);
  }
}
