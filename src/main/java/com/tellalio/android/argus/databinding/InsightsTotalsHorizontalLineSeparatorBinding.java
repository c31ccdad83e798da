/*
 * Binds the insights totals separator layout, whose root has no child views to look up, so the
 * binding only wraps the inflated root. Both inflate overloads lead to bind, which rejects a null
 * root and otherwise wraps it unchanged.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class InsightsTotalsHorizontalLineSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InsightsTotalsHorizontalLineSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTotalsHorizontalLineSeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTotalsHorizontalLineSeparatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_totals_horizontal_line_separator, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsTotalsHorizontalLineSeparatorBinding bind(@NonNull View rootView) {
    // Checking at runtime means a null root fails here, with a named message, rather than later
    // when getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InsightsTotalsHorizontalLineSeparatorBinding(rootView);
  }
}
