/*
 * Wraps the field separator layout, whose LinearLayout root is the only view this binding holds.
 * inflate inflates R.layout.view_medicine_field_separator and hands the result to bind, which only
 * checks for null and casts.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class ViewMedicineFieldSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMedicineFieldSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedicineFieldSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMedicineFieldSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand so that bind gets the separator itself. Passing true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.view_medicine_field_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedicineFieldSeparatorBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation. A non-null root of another
    // type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMedicineFieldSeparatorBinding((LinearLayout) rootView);
  }
}
