/*
 * Wraps the date-time input field layout: a ConstraintLayout root with a TextView for the date, an
 * ImageView and a Guideline. The inflate overloads build the layout and delegate to bind, and bind
 * finds all three children by id before the private constructor stores them. A missing child
 * raises a NullPointerException naming its id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class DateTimeInputFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView editDateTime;

  /**
   * A ConstraintLayout Guideline is an invisible positioning aid, yet bind still requires it, so
   * removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline3;

  private DateTimeInputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull ImageView editDateTime, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.editDateTime = editDateTime;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that addView below is the only place the root joins the parent; the
    // parent still resolves the root's layout params.
    View root = inflater.inflate(R.layout.date_time_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeInputFieldBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Setting id before each lookup lets break carry the failing id to the message. The order is
    // dateText, editDateTime, guideline3, so only the first missing one is reported.
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.editDateTime;
      ImageView editDateTime = ViewBindings.findChildViewById(rootView, id);
      if (editDateTime == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DateTimeInputFieldBinding((ConstraintLayout) rootView, dateText, editDateTime,
          guideline3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
