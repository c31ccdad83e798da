/*
 * Binds a popup option layout rooted at a ConstraintLayout that holds a single edit field. inflate
 * creates the layout, optionally appends it to parent, and binds it. bind requires editext_value
 * and throws, naming that id, when it is absent. The container field is the root under another
 * name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OptionNameAndEdittextPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editextValue;

  /**
   * This refers to the same view as rootView. It is set by casting the root in bind, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout optionSpinnerContainerId;

  private OptionNameAndEdittextPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editextValue, @NonNull ConstraintLayout optionSpinnerContainerId) {
    this.rootView = rootView;
    this.editextValue = editextValue;
    this.optionSpinnerContainerId = optionSpinnerContainerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndEdittextPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndEdittextPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_edittext_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndEdittextPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup is the only one, so editext_value is the only id the method can report as
      // missing.
      id = R.id.editext_value;
      EditText editextValue = ViewBindings.findChildViewById(rootView, id);
      if (editextValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout optionSpinnerContainerId = (ConstraintLayout) rootView;

      return new OptionNameAndEdittextPopupBinding((ConstraintLayout) rootView, editextValue,
          optionSpinnerContainerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
