/*
 * Holds typed references to the views of the measurement-not-completing layout, so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up seven child views by id, stops at the first one that is absent,
 * and hands the rest with the root to the private constructor. Every reference is final and set
 * once, so a binding always describes the tree it was built from. getRoot returns the outermost
 * LinearLayout for use as content view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMeasurementNotCompletingBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it stays private and is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final XMLTypefaceTextView innerText2;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final XMLTypefaceTextView sleeptimetxt;

  @NonNull
  public final XMLTypefaceTextView startMeasurement;

  @NonNull
  public final RelativeLayout startMeasurementView;

  @NonNull
  public final XMLTypefaceTextView welcometxt;

  private ActivityMeasurementNotCompletingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerView, @NonNull XMLTypefaceTextView innerText2,
      @NonNull ImageView introImage, @NonNull XMLTypefaceTextView sleeptimetxt,
      @NonNull XMLTypefaceTextView startMeasurement,
      @NonNull RelativeLayout startMeasurementView, @NonNull XMLTypefaceTextView welcometxt) {
    // Every argument has already passed bind's null checks, so each public field really is
    // non-null as annotated.
    this.rootView = rootView;
    this.centerView = centerView;
    this.innerText2 = innerText2;
    this.introImage = introImage;
    this.sleeptimetxt = sleeptimetxt;
    this.startMeasurement = startMeasurement;
    this.startMeasurementView = startMeasurementView;
    this.welcometxt = welcometxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasurementNotCompletingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementNotCompletingBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params; attaching happens below
    // with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_measurement_not_completing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementNotCompletingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break from this block leaves the first missing
    // view's id for the message below; for example, if center_view is found but innerText2 is not,
    // the message names innerText2 and the remaining lookups are skipped.
    missingId: {
      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.innerText2;
      XMLTypefaceTextView innerText2 = ViewBindings.findChildViewById(rootView, id);
      if (innerText2 == null) {
        break missingId;
      }

      id = R.id.intro_image;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.sleeptimetxt;
      XMLTypefaceTextView sleeptimetxt = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimetxt == null) {
        break missingId;
      }

      id = R.id.start_measurement;
      XMLTypefaceTextView startMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (startMeasurement == null) {
        break missingId;
      }

      id = R.id.startMeasurementView;
      RelativeLayout startMeasurementView = ViewBindings.findChildViewById(rootView, id);
      if (startMeasurementView == null) {
        break missingId;
      }

      id = R.id.welcometxt;
      XMLTypefaceTextView welcometxt = ViewBindings.findChildViewById(rootView, id);
      if (welcometxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root view that is not a
      // LinearLayout.
      return new ActivityMeasurementNotCompletingBinding((LinearLayout) rootView, centerView,
          innerText2, introImage, sleeptimetxt, startMeasurement, startMeasurementView, welcometxt);
    }
    // getResourceName yields the full package:type/entry name, so the exception text names the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
