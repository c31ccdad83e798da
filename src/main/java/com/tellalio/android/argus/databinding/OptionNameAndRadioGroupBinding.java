/*
 * Binds a row layout rooted at a LinearLayout that pairs a name label with a CheckablesGroup.
 * inflate creates the row, optionally appends it to parent, and binds it. bind finds the group and
 * then the label, and throws with the resource name of the first one missing. The radio container
 * field is the root itself, taken by a cast between the two lookups.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

import hell.layouts.CheckablesGroup;

public final class OptionNameAndRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is found by the checkables_group_option id. Its type must match CheckablesGroup, because
   * the lookup result is assigned to that type.
   */
  @NonNull
  public final CheckablesGroup checkablesGroupOption;

  @NonNull
  public final LinearLayout optionRadioContainerId;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CheckablesGroup checkablesGroupOption,
      @NonNull LinearLayout optionRadioContainerId, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.checkablesGroupOption = checkablesGroupOption;
    this.optionRadioContainerId = optionRadioContainerId;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkables_group_option;
      CheckablesGroup checkablesGroupOption = ViewBindings.findChildViewById(rootView, id);
      if (checkablesGroupOption == null) {
        break missingId;
      }

      // The cast runs after the group lookup but before the label lookup. A wrong root type is
      // therefore only detected once the group has been found.
      LinearLayout optionRadioContainerId = (LinearLayout) rootView;

      // id is reassigned before each lookup so the failure path reports this id if the label is
      // missing.
      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new OptionNameAndRadioGroupBinding((LinearLayout) rootView, checkablesGroupOption,
          optionRadioContainerId, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
