/*
 * Binds five XMLTypefaceTextView children of view_heart_rate_max_zone_info after inflating them
 * directly into a parent the caller must supply, which then serves as the binding's root. bind
 * resolves max1, max3, max4, max_bpm and summarize in that order. It builds the binding only if
 * all five are present, and otherwise throws a NullPointerException with the missing resource
 * name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewHeartRateMaxZoneInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final XMLTypefaceTextView max1;

  @NonNull
  public final XMLTypefaceTextView max3;

  @NonNull
  public final XMLTypefaceTextView max4;

  @NonNull
  public final XMLTypefaceTextView maxBpm;

  @NonNull
  public final XMLTypefaceTextView summarize;

  private ViewHeartRateMaxZoneInfoBinding(@NonNull View rootView, @NonNull XMLTypefaceTextView max1,
      @NonNull XMLTypefaceTextView max3, @NonNull XMLTypefaceTextView max4,
      @NonNull XMLTypefaceTextView maxBpm, @NonNull XMLTypefaceTextView summarize) {
    this.rootView = rootView;
    this.max1 = max1;
    this.max3 = max3;
    this.max4 = max4;
    this.maxBpm = maxBpm;
    this.summarize = summarize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateMaxZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views go into it; a null fails here with the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root in the two-argument inflate attaches the content to parent, and bind then
    // searches parent itself.
    inflater.inflate(R.layout.view_heart_rate_max_zone_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeartRateMaxZoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits the block; a layout missing only summarize passes four checks
    // and reports R.id.summarize.
    missingId: {
      id = R.id.max1;
      XMLTypefaceTextView max1 = ViewBindings.findChildViewById(rootView, id);
      if (max1 == null) {
        break missingId;
      }

      id = R.id.max3;
      XMLTypefaceTextView max3 = ViewBindings.findChildViewById(rootView, id);
      if (max3 == null) {
        break missingId;
      }

      id = R.id.max4;
      XMLTypefaceTextView max4 = ViewBindings.findChildViewById(rootView, id);
      if (max4 == null) {
        break missingId;
      }

      id = R.id.max_bpm;
      XMLTypefaceTextView maxBpm = ViewBindings.findChildViewById(rootView, id);
      if (maxBpm == null) {
        break missingId;
      }

      id = R.id.summarize;
      XMLTypefaceTextView summarize = ViewBindings.findChildViewById(rootView, id);
      if (summarize == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot returns exactly the view that was searched.
      return new ViewHeartRateMaxZoneInfoBinding(rootView, max1, max3, max4, maxBpm, summarize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
