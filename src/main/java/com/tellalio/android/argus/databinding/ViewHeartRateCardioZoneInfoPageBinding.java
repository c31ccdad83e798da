/*
 * Binds R.layout.view_heart_rate_cardio_zone_info_page, a ConstraintLayout root that must contain
 * an XMLTypefaceTextView with id welcome. The inflate overloads build the tree, and bind checks
 * for that child before exposing it through the welcome field.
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

public final class ViewHeartRateCardioZoneInfoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView welcome;

  private ViewHeartRateCardioZoneInfoPageBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHeartRateCardioZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateCardioZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout rather than parent.
    // parent, if given, supplies layout parameters, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_heart_rate_cardio_zone_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateCardioZoneInfoPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welcome;
      XMLTypefaceTextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      return new ViewHeartRateCardioZoneInfoPageBinding((ConstraintLayout) rootView, welcome);
    }
    // Reached only by breaking out of the block, with id still R.id.welcome; getResourceName
    // converts it to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
