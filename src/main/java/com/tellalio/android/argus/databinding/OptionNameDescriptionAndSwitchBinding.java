/*
 * Wraps the option_name_description_and_switch layout, a LinearLayout root holding a container, a
 * switch and two text views, and exposes each child as a final field. Callers either go through an
 * inflate overload, which always ends in bind, or pass an existing root straight to bind. bind
 * resolves every child once, so later access is only a field read.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OptionNameDescriptionAndSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout optionNameDescriptionAndSwitchContainer;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  private OptionNameDescriptionAndSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout optionNameDescriptionAndSwitchContainer,
      @NonNull SwitchCompat switchCompat, @NonNull TextView textViewDescription,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.optionNameDescriptionAndSwitchContainer = optionNameDescriptionAndSwitchContainer;
    this.switchCompat = switchCompat;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameDescriptionAndSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameDescriptionAndSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The explicit addView below then attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.option_name_description_and_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameDescriptionAndSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child not
    // found. For example, if the switch is absent, the message ends in id/switch_compat and the
    // two text view lookups never run.
    missingId: {
      id = R.id.option_name_description_and_switch_container;
      FrameLayout optionNameDescriptionAndSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionNameDescriptionAndSwitchContainer == null) {
        break missingId;
      }
      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }
      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }
      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException thrown below.
      return new OptionNameDescriptionAndSwitchBinding((LinearLayout) rootView,
          optionNameDescriptionAndSwitchContainer, switchCompat, textViewDescription, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
