/*
 * Binds a row layout rooted at a LinearLayout that pairs a name label with a SwitchCompat. inflate
 * creates the row, optionally appends it to parent, and binds it. bind casts the root, then finds
 * the switch and the label, and throws with the resource name of the first one missing. The switch
 * container field and the root are the same view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OptionNameAndSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionSwitchContainerId;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionSwitchContainerId, @NonNull SwitchCompat switchCompat,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.optionSwitchContainerId = optionSwitchContainerId;
    this.switchCompat = switchCompat;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type throws ClassCastException
      // before any missing view is reported.
      LinearLayout optionSwitchContainerId = (LinearLayout) rootView;

      // The switch must be a SwitchCompat, matching the type of the variable its lookup result is
      // assigned to.
      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new OptionNameAndSwitchBinding((LinearLayout) rootView, optionSwitchContainerId,
          switchCompat, textViewName);
    }
    // id holds either switch_compat or text_view_name here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
