/*
 * Binds R.layout.view_heart_rate_cardio_zone_info: a LinearLayout root with four required
 * XMLTypefaceTextView children, cardio1, cardio3, cardio4 and cardio_bpm. Either inflate overload
 * produces the tree and passes it to bind. bind resolves the children in that order and builds the
 * immutable binding only once all four exist.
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

public final class ViewHeartRateCardioZoneInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cardio1;

  @NonNull
  public final XMLTypefaceTextView cardio3;

  @NonNull
  public final XMLTypefaceTextView cardio4;

  @NonNull
  public final XMLTypefaceTextView cardioBpm;

  private ViewHeartRateCardioZoneInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView cardio1, @NonNull XMLTypefaceTextView cardio3,
      @NonNull XMLTypefaceTextView cardio4, @NonNull XMLTypefaceTextView cardioBpm) {
    this.rootView = rootView;
    this.cardio1 = cardio1;
    this.cardio3 = cardio3;
    this.cardio4 = cardio4;
    this.cardioBpm = cardioBpm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateCardioZoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateCardioZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the LinearLayout itself. parent lends layout
    // parameters, and addView runs only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_heart_rate_cardio_zone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateCardioZoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it at the failing one. For example, with
    // cardio3 absent the message names cardio3, and cardio4 and cardio_bpm are not searched.
    missingId: {
      id = R.id.cardio1;
      XMLTypefaceTextView cardio1 = ViewBindings.findChildViewById(rootView, id);
      if (cardio1 == null) {
        break missingId;
      }

      id = R.id.cardio3;
      XMLTypefaceTextView cardio3 = ViewBindings.findChildViewById(rootView, id);
      if (cardio3 == null) {
        break missingId;
      }

      id = R.id.cardio4;
      XMLTypefaceTextView cardio4 = ViewBindings.findChildViewById(rootView, id);
      if (cardio4 == null) {
        break missingId;
      }

      id = R.id.cardio_bpm;
      XMLTypefaceTextView cardioBpm = ViewBindings.findChildViewById(rootView, id);
      if (cardioBpm == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-id error.
      return new ViewHeartRateCardioZoneInfoBinding((LinearLayout) rootView, cardio1, cardio3,
          cardio4, cardioBpm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
