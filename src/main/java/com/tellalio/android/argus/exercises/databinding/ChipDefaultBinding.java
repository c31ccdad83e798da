/*
 * Wraps a layout whose root is itself a Material Chip, with no children to look up. inflate builds
 * it unattached, adds it to a parent if asked, and passes it to bind. bind only checks the view
 * for null and casts it.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.exercises.R;
import com.google.android.material.chip.Chip;

public final class ChipDefaultBinding implements ViewBinding {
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
    // Attach is false so the returned view is the Chip and not parent.
    View root = inflater.inflate(R.layout.chip_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipDefaultBinding bind(@NonNull View rootView) {
    // With no child ids to search, a null root is the only missing-view case. It is reported by
    // parameter name, and a view that is not a Chip throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipDefaultBinding((Chip) rootView);
  }
}
