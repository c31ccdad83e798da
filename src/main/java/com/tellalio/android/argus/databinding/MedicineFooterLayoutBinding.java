/*
 * Wraps the medicine_footer_layout root in a binding whose only exposed view, customMedicine, is
 * the root RelativeLayout itself, so bind does no child lookup and cannot fail on a missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class MedicineFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customMedicine;

  private MedicineFooterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customMedicine) {
    this.rootView = rootView;
    this.customMedicine = customMedicine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicineFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicineFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medicine_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicineFooterLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, since the annotation alone does not stop a null argument at runtime; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // customMedicine and rootView end up as the same object; a root that is not a RelativeLayout
    // throws ClassCastException here.
    RelativeLayout customMedicine = (RelativeLayout) rootView;

    return new MedicineFooterLayoutBinding((RelativeLayout) rootView, customMedicine);
  }
}
