/*
 * Binds the view_heart_rate_extreme_zone_info layout: a LinearLayout root holding four
 * XMLTypefaceTextView children, each exposed as a public final field. inflate builds the view tree
 * and passes it to bind. bind resolves extreme1, extreme3, extreme4 and extreme_bpm in that order,
 * then either builds the binding or throws a NullPointerException that names the first absent ID.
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

public final class ViewHeartRateExtremeZoneInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView extreme1;

  @NonNull
  public final XMLTypefaceTextView extreme3;

  @NonNull
  public final XMLTypefaceTextView extreme4;

  @NonNull
  public final XMLTypefaceTextView extremeBpm;

  private ViewHeartRateExtremeZoneInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView extreme1, @NonNull XMLTypefaceTextView extreme3,
      @NonNull XMLTypefaceTextView extreme4, @NonNull XMLTypefaceTextView extremeBpm) {
    this.rootView = rootView;
    this.extreme1 = extreme1;
    this.extreme3 = extreme3;
    this.extreme4 = extreme4;
    this.extremeBpm = extremeBpm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateExtremeZoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateExtremeZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind can run on the detached root; addView follows only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_heart_rate_extreme_zone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateExtremeZoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves the block with id still set to that child's ID. For
    // example, a layout lacking extreme4 gives an error naming R.id.extreme4 even though extreme1
    // and extreme3 were found.
    missingId: {
      id = R.id.extreme1;
      XMLTypefaceTextView extreme1 = ViewBindings.findChildViewById(rootView, id);
      if (extreme1 == null) {
        break missingId;
      }

      id = R.id.extreme3;
      XMLTypefaceTextView extreme3 = ViewBindings.findChildViewById(rootView, id);
      if (extreme3 == null) {
        break missingId;
      }

      id = R.id.extreme4;
      XMLTypefaceTextView extreme4 = ViewBindings.findChildViewById(rootView, id);
      if (extreme4 == null) {
        break missingId;
      }

      id = R.id.extreme_bpm;
      XMLTypefaceTextView extremeBpm = ViewBindings.findChildViewById(rootView, id);
      if (extremeBpm == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewHeartRateExtremeZoneInfoBinding((LinearLayout) rootView, extreme1, extreme3,
          extreme4, extremeBpm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
