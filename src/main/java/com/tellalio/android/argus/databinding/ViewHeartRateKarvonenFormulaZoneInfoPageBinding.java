/*
 * Binds the view_heart_rate_karvonen_formula_zone_info_page layout, whose ConstraintLayout root
 * exposes no children, so the binding only holds that root with its type.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class ViewHeartRateKarvonenFormulaZoneInfoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewHeartRateKarvonenFormulaZoneInfoPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateKarvonenFormulaZoneInfoPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateKarvonenFormulaZoneInfoPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_heart_rate_karvonen_formula_zone_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateKarvonenFormulaZoneInfoPageBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a ConstraintLayout.
    return new ViewHeartRateKarvonenFormulaZoneInfoPageBinding((ConstraintLayout) rootView);
  }
}
