/*
 * Wraps the view_heart_rate_details_tag layout, whose root is a Material Chip with no child
 * lookups, so bind only null-checks and casts that root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.google.android.material.chip.Chip;

public final class ViewHeartRateDetailsTagBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewHeartRateDetailsTagBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateDetailsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateDetailsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the chip is added only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_heart_rate_details_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateDetailsTagBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root fails here with the parameter name
    // instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a Chip.
    return new ViewHeartRateDetailsTagBinding((Chip) rootView);
  }
}
