/*
 * Binds a row layout with a name label and separate date and time buttons, all rooted at a
 * LinearLayout. inflate builds the row, optionally appends it to parent, and binds it. bind looks
 * up the date button, the time button, an inner container and the label in that order. It stops at
 * the first that is absent and throws with that view's resource name. The root also serves as the
 * option container field.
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
import com.tellalio.android.argus.view.XMLTypefaceButton;

public final class OptionNameAndDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceButton actionDate;

  @NonNull
  public final XMLTypefaceButton actionTime;

  /**
   * This is an inner container found by id below the root. It is distinct from
   * optionDatetimeContainerId.
   */
  @NonNull
  public final LinearLayout containerDateTimeOption;

  /**
   * This is the root view itself, obtained by a cast in bind.
   */
  @NonNull
  public final LinearLayout optionDatetimeContainerId;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceButton actionDate, @NonNull XMLTypefaceButton actionTime,
      @NonNull LinearLayout containerDateTimeOption,
      @NonNull LinearLayout optionDatetimeContainerId, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.actionDate = actionDate;
    this.actionTime = actionTime;
    this.containerDateTimeOption = containerDateTimeOption;
    this.optionDatetimeContainerId = optionDatetimeContainerId;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndDateTimeBinding bind(@NonNull View rootView) {
    // id tracks the lookup currently running. For example, if action_date and action_time are both
    // found but container_date_time_option is missing, the break leaves id set to that container's
    // id, and the exception names it.
    int id;
    missingId: {
      id = R.id.action_date;
      XMLTypefaceButton actionDate = ViewBindings.findChildViewById(rootView, id);
      if (actionDate == null) {
        break missingId;
      }

      id = R.id.action_time;
      XMLTypefaceButton actionTime = ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.container_date_time_option;
      LinearLayout containerDateTimeOption = ViewBindings.findChildViewById(rootView, id);
      if (containerDateTimeOption == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Because it runs after three lookups, a missing
      // earlier view is reported before a wrong root type would be.
      LinearLayout optionDatetimeContainerId = (LinearLayout) rootView;

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new OptionNameAndDateTimeBinding((LinearLayout) rootView, actionDate, actionTime,
          containerDateTimeOption, optionDatetimeContainerId, textViewName);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
