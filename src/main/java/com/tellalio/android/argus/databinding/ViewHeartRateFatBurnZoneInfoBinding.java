/*
 * Binds the view_heart_rate_fat_burn_zone_info layout: a LinearLayout root and five required
 * XMLTypefaceTextView children, fatburn1, fatburn3, fatburn4, fatburn5 and fatburn_bpm, held in
 * public final fields. Callers reach it through inflate, which passes the new tree to bind, or
 * they call bind on a tree they already hold. The private constructor is reached only from bind,
 * after all five lookups succeed.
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

public final class ViewHeartRateFatBurnZoneInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView fatburn1;

  @NonNull
  public final XMLTypefaceTextView fatburn3;

  @NonNull
  public final XMLTypefaceTextView fatburn4;

  @NonNull
  public final XMLTypefaceTextView fatburn5;

  @NonNull
  public final XMLTypefaceTextView fatburnBpm;

  private ViewHeartRateFatBurnZoneInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView fatburn1, @NonNull XMLTypefaceTextView fatburn3,
      @NonNull XMLTypefaceTextView fatburn4, @NonNull XMLTypefaceTextView fatburn5,
      @NonNull XMLTypefaceTextView fatburnBpm) {
    this.rootView = rootView;
    this.fatburn1 = fatburn1;
    this.fatburn3 = fatburn3;
    this.fatburn4 = fatburn4;
    this.fatburn5 = fatburn5;
    this.fatburnBpm = fatburnBpm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateFatBurnZoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateFatBurnZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, with layout params taken from parent when one is given; it is
    // attached only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_heart_rate_fat_burn_zone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateFatBurnZoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first null exits the block. A layout with every
    // child except fatburn_bpm passes four checks and fails on the fifth, with the message naming
    // fatburn_bpm.
    missingId: {
      id = R.id.fatburn1;
      XMLTypefaceTextView fatburn1 = ViewBindings.findChildViewById(rootView, id);
      if (fatburn1 == null) {
        break missingId;
      }

      id = R.id.fatburn3;
      XMLTypefaceTextView fatburn3 = ViewBindings.findChildViewById(rootView, id);
      if (fatburn3 == null) {
        break missingId;
      }

      id = R.id.fatburn4;
      XMLTypefaceTextView fatburn4 = ViewBindings.findChildViewById(rootView, id);
      if (fatburn4 == null) {
        break missingId;
      }

      id = R.id.fatburn5;
      XMLTypefaceTextView fatburn5 = ViewBindings.findChildViewById(rootView, id);
      if (fatburn5 == null) {
        break missingId;
      }

      id = R.id.fatburn_bpm;
      XMLTypefaceTextView fatburnBpm = ViewBindings.findChildViewById(rootView, id);
      if (fatburnBpm == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ViewHeartRateFatBurnZoneInfoBinding((LinearLayout) rootView, fatburn1, fatburn3,
          fatburn4, fatburn5, fatburnBpm);
    }
    // Turns the failing ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
