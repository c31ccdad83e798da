/*
 * Inflates the ihr_learn_measure layout and keeps a typed reference to one XMLTypefaceButton,
 * learnMeasurement, found inside the root. The root RelativeLayout is stored twice, as rootView
 * and as ihrLearnMeasure, so both fields point to the same object. Both inflate overloads lead to
 * bind, which throws a named NullPointerException if learnMeasurement is absent.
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
import com.tellalio.android.argus.view.XMLTypefaceButton;

public final class IhrLearnMeasureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final RelativeLayout ihrLearnMeasure;

  @NonNull
  public final XMLTypefaceButton learnMeasurement;

  private IhrLearnMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ihrLearnMeasure, @NonNull XMLTypefaceButton learnMeasurement) {
    this.rootView = rootView;
    this.ihrLearnMeasure = ihrLearnMeasure;
    this.learnMeasurement = learnMeasurement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhrLearnMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhrLearnMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below attaches when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ihr_learn_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhrLearnMeasureBinding bind(@NonNull View rootView) {
    // The root layout itself is the ihrLearnMeasure view.
    RelativeLayout ihrLearnMeasure = (RelativeLayout) rootView;

    int id;
    // The child lookup does not match the root itself, which is why ihrLearnMeasure is taken by a
    // cast above instead of from a lookup. The only ID checked is learnMeasurement.
    missingId: {
      id = R.id.learnMeasurement;
      XMLTypefaceButton learnMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (learnMeasurement == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, so getRoot and the ihrLearnMeasure field return
      // the same view.
      return new IhrLearnMeasureBinding((RelativeLayout) rootView, ihrLearnMeasure, learnMeasurement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
