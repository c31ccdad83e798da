/*
 * Binds the workout statistic item: a LinearLayout root holding a title text and a value text,
 * both required. Either inflate overload inflates the layout and hands it to bind. Bind finds the
 * two children and either returns the holder or throws a NullPointerException naming the missing
 * id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemWorkoutStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title and value views share a type; only their ids tell them apart in bind.
   */
  @NonNull
  public final XMLTypefaceTextView textViewStatisticTitle;

  @NonNull
  public final XMLTypefaceTextView textViewStatisticValue;

  private ItemWorkoutStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView textViewStatisticTitle,
      @NonNull XMLTypefaceTextView textViewStatisticValue) {
    this.rootView = rootView;
    this.textViewStatisticTitle = textViewStatisticTitle;
    this.textViewStatisticValue = textViewStatisticValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; only the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.item_workout_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutStatisticBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first, so if both children are missing, only the title id appears in
    // the exception.
    missingId: {
      id = R.id.text_view_statistic_title;
      XMLTypefaceTextView textViewStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatisticTitle == null) {
        break missingId;
      }

      id = R.id.text_view_statistic_value;
      XMLTypefaceTextView textViewStatisticValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatisticValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemWorkoutStatisticBinding((LinearLayout) rootView, textViewStatisticTitle,
          textViewStatisticValue);
    }
    // The message is the resource name of the id that failed, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
