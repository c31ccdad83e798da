/*
 * Wraps the option_radio_button layout, whose root view is itself the RadioButton. The binding
 * therefore holds no child fields, and getRoot returns that button. Both inflate overloads inflate
 * the layout and finish in bind.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

import hell.views.RadioButton;

public final class OptionRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private OptionRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRadioButtonBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException named rootView. A non-null root of
    // another type fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OptionRadioButtonBinding((RadioButton) rootView);
  }
}
