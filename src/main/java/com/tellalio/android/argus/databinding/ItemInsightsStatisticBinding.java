/*
 * Binds the item_insights_statistic layout, which pairs a title and a value XMLTypefaceTextView
 * under a LinearLayout root. Inflation and binding are separate entry points, but both end in
 * bind. bind requires both children to be present before it constructs the holder, so neither
 * field can be null.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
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

public final class ItemInsightsStatisticBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView textViewStatisticTitle;

  @NonNull
  public final XMLTypefaceTextView textViewStatisticValue;

  private ItemInsightsStatisticBinding(@NonNull final LinearLayout rootView,
      @NonNull final XMLTypefaceTextView textViewStatisticTitle,
      @NonNull final XMLTypefaceTextView textViewStatisticValue) {
    this.rootView = rootView;
    this.textViewStatisticTitle = textViewStatisticTitle;
    this.textViewStatisticValue = textViewStatisticValue;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsightsStatisticBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated layout params are not resolved against a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsightsStatisticBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_insights_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsightsStatisticBinding bind(@NonNull final View rootView) {
    // The title is looked up before the value, so when both IDs are missing the exception names
    // text_view_statistic_title.
    @SuppressLint("ResourceType")
    final XMLTypefaceTextView textViewStatisticTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_statistic_title);
    if (textViewStatisticTitle == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.text_view_statistic_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final XMLTypefaceTextView textViewStatisticValue = ViewBindings.findChildViewById(rootView, R.id.text_view_statistic_value);
    if (textViewStatisticValue == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.text_view_statistic_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both children are non-null at this point. The root must be a LinearLayout, or this cast
    // throws ClassCastException.
    return new ItemInsightsStatisticBinding((LinearLayout) rootView, textViewStatisticTitle,
        textViewStatisticValue);
  }
}
