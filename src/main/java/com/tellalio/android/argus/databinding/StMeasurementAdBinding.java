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

/**
 * A view binding class for the following layouts:
 * st_measurement_ad.xml
 * */
public final class StMeasurementAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View buttonPlaceholder;

  private StMeasurementAdBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonPlaceholder) {
    this.rootView = rootView;
    this.buttonPlaceholder = buttonPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StMeasurementAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StMeasurementAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so it still gets layout params from parent. It is
    // attached below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.st_measurement_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StMeasurementAdBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so when a view is missing the error message names that view.
    int id;
    missingId: {
      id = R.id.button_placeholder;
      View buttonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      // The root of the inflated layout must be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new StMeasurementAdBinding((RelativeLayout) rootView, buttonPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
