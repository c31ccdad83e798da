/*
 * Binds a row layout rooted at a LinearLayout showing a name, a value and a go-to image button.
 * inflate creates the row, optionally appends it to parent, and binds it. bind finds the button,
 * the name label and the value label in that order. It throws with the first missing one's
 * resource name, so any returned binding holds all three views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OptionNameAndValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgGoTo;

  @NonNull
  public final TextView textViewName;

  /**
   * This is a second TextView distinct from textViewName. It is found by the text_view_value id.
   */
  @NonNull
  public final TextView textViewValue;

  private OptionNameAndValueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgGoTo, @NonNull TextView textViewName,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imgGoTo = imgGoTo;
    this.textViewName = textViewName;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_name_and_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first. If several views are missing, the exception names
      // img_go_to.
      id = R.id.img_go_to;
      ImageButton imgGoTo = ViewBindings.findChildViewById(rootView, id);
      if (imgGoTo == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. It must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new OptionNameAndValueBinding((LinearLayout) rootView, imgGoTo, textViewName,
          textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
