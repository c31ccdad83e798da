/*
 * Wraps a layout whose root view is itself a Chip, so the binding holds no child references and
 * getRoot returns that chip. Both inflate overloads end in bind, which only null-checks and casts
 * the view it is given.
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

public final class ChipDefaultBinding implements ViewBinding {
  /**
   * The inflated root, typed as Chip. bind casts to this type, so a layout whose root is not a
   * Chip fails there with ClassCastException.
   */
  @NonNull
  private final Chip rootView;

  private ChipDefaultBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipDefaultBinding((Chip) rootView);
  }
}
