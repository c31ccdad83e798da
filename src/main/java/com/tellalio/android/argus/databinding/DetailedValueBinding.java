/*
 * Gives typed access to the views of the detailed value layout: a container, label, value and
 * units text views, a divider and an inner linear layout. inflate attaches the layout's views to a
 * required parent and then binds against that parent, so the parent, not a new view, becomes the
 * root that getRoot returns. bind resolves each required child once, in a fixed order. It stops at
 * the first child it cannot find and reports that view's resource name in a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class DetailedValueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout detailedValueContainer;

  @NonNull
  public final XMLTypefaceTextView detailedValueTextViewDetailsLabel;

  @NonNull
  public final XMLTypefaceTextView detailedValueTextViewDetailsUnits;

  @NonNull
  public final XMLTypefaceTextView detailedValueTextViewDetailsValue;

  @NonNull
  public final View detailedValueViewDetailsDivider;

  @NonNull
  public final LinearLayout linearLayout6;

  private DetailedValueBinding(@NonNull View rootView,
      @NonNull LinearLayout detailedValueContainer,
      @NonNull XMLTypefaceTextView detailedValueTextViewDetailsLabel,
      @NonNull XMLTypefaceTextView detailedValueTextViewDetailsUnits,
      @NonNull XMLTypefaceTextView detailedValueTextViewDetailsValue,
      @NonNull View detailedValueViewDetailsDivider, @NonNull LinearLayout linearLayout6) {
    this.rootView = rootView;
    this.detailedValueContainer = detailedValueContainer;
    this.detailedValueTextViewDetailsLabel = detailedValueTextViewDetailsLabel;
    this.detailedValueTextViewDetailsUnits = detailedValueTextViewDetailsUnits;
    this.detailedValueTextViewDetailsValue = detailedValueTextViewDetailsValue;
    this.detailedValueViewDetailsDivider = detailedValueViewDetailsDivider;
    this.linearLayout6 = linearLayout6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the argument's name, because the layout is only added to a parent and bound
    // against it, so without one there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why the next line binds
    // parent rather than a separate inflated root.
    inflater.inflate(R.layout.detailed_value, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailedValueBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the code after the labeled block can name the view
    // that was missing.
    int id;
    // Any break leaves this block early and skips the return, falling through to the throw below.
    missingId: {
      id = R.id.detailed_value_container;
      LinearLayout detailedValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailedValueContainer == null) {
        break missingId;
      }
      id = R.id.detailed_value_text_view_details_label;
      XMLTypefaceTextView detailedValueTextViewDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailedValueTextViewDetailsLabel == null) {
        break missingId;
      }
      id = R.id.detailed_value_text_view_details_units;
      XMLTypefaceTextView detailedValueTextViewDetailsUnits = ViewBindings.findChildViewById(rootView, id);
      if (detailedValueTextViewDetailsUnits == null) {
        break missingId;
      }
      id = R.id.detailed_value_text_view_details_value;
      XMLTypefaceTextView detailedValueTextViewDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (detailedValueTextViewDetailsValue == null) {
        break missingId;
      }
      id = R.id.detailed_value_view_details_divider;
      View detailedValueViewDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailedValueViewDetailsDivider == null) {
        break missingId;
      }
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }
      return new DetailedValueBinding(rootView, detailedValueContainer,
          detailedValueTextViewDetailsLabel, detailedValueTextViewDetailsUnits,
          detailedValueTextViewDetailsValue, detailedValueViewDetailsDivider, linearLayout6);
    }
    // The numeric ID is turned into its resource name for the message; for example, if only the
    // divider is absent, the message ends with the resource name of
    // detailed_value_view_details_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
