/*
 * Wraps the root of the horizontal_line_separator_hr layout, which must itself be a TextView. No
 * child views are looked up. bind checks for null, casts the root, and stores it as the only
 * field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class HorizontalLineSeparatorHrBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HorizontalLineSeparatorHrBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalLineSeparatorHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalLineSeparatorHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters without adding it;
    // adding waits for attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_line_separator_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalLineSeparatorHrBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the null check on rootView stands in for the missing-ID error
    // path used by bindings that look up views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the inflated root is a TextView.
    return new HorizontalLineSeparatorHrBinding((TextView) rootView);
  }
}
