/*
 * Binds the view_heart_rate_extreme_zone_info_page layout, a ConstraintLayout root with one
 * required XMLTypefaceTextView child, welcome. Both inflate overloads end in bind, which finds
 * welcome or throws a NullPointerException carrying its resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewHeartRateExtremeZoneInfoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView welcome;

  private ViewHeartRateExtremeZoneInfoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView welcome) {
    this.rootView = rootView;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateExtremeZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateExtremeZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_heart_rate_extreme_zone_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateExtremeZoneInfoPageBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block, so on a break id is always R.id.welcome.
    missingId: {
      id = R.id.welcome;
      XMLTypefaceTextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewHeartRateExtremeZoneInfoPageBinding((ConstraintLayout) rootView, welcome);
    }
    // Converts the ID into its resource entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
