/*
 * Binds a spinner row layout rooted at a ConstraintLayout with an inner ConstraintLayout, a
 * Spinner and a name label. inflate creates the row, optionally appends it to parent, and binds
 * it. bind finds the inner layout, the spinner and the label in that order, and throws with the
 * first missing one's resource name. The root is exposed twice, as getRoot and as
 * optionSpinnerContainerId.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OptionNameAndSpinnerPaddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an inner layout located by id below the root. It is not the root itself.
   */
  @NonNull
  public final ConstraintLayout optionSpinnerConstraintLayout;

  /**
   * This is the root view, obtained by a cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout optionSpinnerContainerId;

  @NonNull
  public final Spinner spinnerOption;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndSpinnerPaddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout optionSpinnerConstraintLayout,
      @NonNull ConstraintLayout optionSpinnerContainerId, @NonNull Spinner spinnerOption,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.optionSpinnerConstraintLayout = optionSpinnerConstraintLayout;
    this.optionSpinnerContainerId = optionSpinnerContainerId;
    this.spinnerOption = spinnerOption;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndSpinnerPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndSpinnerPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_spinner_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndSpinnerPaddingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inner layout is checked first. When it is missing, the exception names
      // option_spinner_constraint_layout even if the spinner or the label is also absent.
      id = R.id.option_spinner_constraint_layout;
      ConstraintLayout optionSpinnerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionSpinnerConstraintLayout == null) {
        break missingId;
      }

      // This cast runs only after the inner layout is found. The root must be a ConstraintLayout,
      // or it throws ClassCastException.
      ConstraintLayout optionSpinnerContainerId = (ConstraintLayout) rootView;

      id = R.id.spinner_option;
      Spinner spinnerOption = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOption == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the container. Both fields end up
      // pointing at the same view.
      return new OptionNameAndSpinnerPaddingBinding((ConstraintLayout) rootView,
          optionSpinnerConstraintLayout, optionSpinnerContainerId, spinnerOption, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
