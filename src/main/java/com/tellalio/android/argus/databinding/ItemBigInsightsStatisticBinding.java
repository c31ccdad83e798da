/*
 * Binds the item_big_insights_statistic layout: a LinearLayout root holding a title text view and
 * a value text view, both required. Either inflate overload leads to bind, which finds the two
 * views by ID in order. If one is absent, bind throws a NullPointerException naming that ID, so
 * callers either get both views or no binding.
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

public final class ItemBigInsightsStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView textViewStatisticTitle;

  @NonNull
  public final XMLTypefaceTextView textViewStatisticValue;

  private ItemBigInsightsStatisticBinding(@NonNull LinearLayout rootView,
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
  public static ItemBigInsightsStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigInsightsStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params for that parent type.
    // Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_big_insights_statistic, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigInsightsStatisticBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // The title is searched before the value. If the title is missing, the break leaves id at
    // R.id.text_view_statistic_title and the value is never looked up.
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

      // Reached only with both views found. The cast requires a LinearLayout root.
      return new ItemBigInsightsStatisticBinding((LinearLayout) rootView, textViewStatisticTitle,
          textViewStatisticValue);
    }
    // Reached only through a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
