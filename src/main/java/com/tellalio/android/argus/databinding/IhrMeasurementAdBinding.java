/*
 * Inflates or binds the ihr_measurement_ad layout and exposes its root and its button_placeholder
 * child as typed fields. Both inflate overloads lead into bind, which looks up the required child
 * and either builds the binding or throws an exception naming the missing ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class IhrMeasurementAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, cast to RelativeLayout in bind, so it is the same object
   * getRoot() returns; a layout whose root is not a RelativeLayout fails there with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final View buttonPlaceholder;

  private IhrMeasurementAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull View buttonPlaceholder) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.buttonPlaceholder = buttonPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhrMeasurementAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhrMeasurementAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching the view; attaching happens just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ihr_measurement_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhrMeasurementAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    RelativeLayout adContainer = (RelativeLayout) rootView;

    int id;
    // Only one child is required, so the labeled block either returns the binding or falls through
    // to the error path.
    missingId: {
      id = R.id.button_placeholder;
      View buttonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      return new IhrMeasurementAdBinding((RelativeLayout) rootView, adContainer, buttonPlaceholder);
    }
    // The id variable still holds the ID whose lookup failed, and getResourceName turns it into a
    // readable name ending in id/button_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
