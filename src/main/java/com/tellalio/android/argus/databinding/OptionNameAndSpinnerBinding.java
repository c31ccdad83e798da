/*
 * Binds a row layout rooted at a ConstraintLayout that pairs a name label with a Spinner. inflate
 * creates the row, optionally appends it to parent, and binds it. bind casts the root first, then
 * finds the spinner and the label, throwing with the resource name of the first missing one. The
 * spinner container field and the root are the same view.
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

public final class OptionNameAndSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout optionSpinnerContainerId;

  @NonNull
  public final Spinner spinnerOption;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout optionSpinnerContainerId, @NonNull Spinner spinnerOption,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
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
  public static OptionNameAndSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing view is checked. id is unassigned at this point but
      // is never read on this path.
      ConstraintLayout optionSpinnerContainerId = (ConstraintLayout) rootView;

      // The spinner is looked up before the label. If both are missing, the exception names
      // spinner_option.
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

      return new OptionNameAndSpinnerBinding((ConstraintLayout) rootView, optionSpinnerContainerId,
          spinnerOption, textViewName);
    }
    // The failure path is reached only by a break, and id then holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
