/*
 * Binds a row layout rooted at a LinearLayout that pairs a name label with an editable value
 * field. inflate creates the row, optionally appends it to parent, and binds it. bind finds the
 * edit field and then the label, throwing with the first missing id's resource name. The root is
 * kept only as the value getRoot returns.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OptionNameAndEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextValue, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.editTextValue = editTextValue;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only. Attaching is left to the explicit addView,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.option_name_and_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit field is looked up first. If both views are missing, the exception names
      // edit_text_value.
      id = R.id.edit_text_value;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root that is not a LinearLayout then
      // throws ClassCastException.
      return new OptionNameAndEditTextBinding((LinearLayout) rootView, editTextValue,
          textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
