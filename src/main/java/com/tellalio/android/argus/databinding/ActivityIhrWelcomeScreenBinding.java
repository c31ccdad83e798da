/*
 * Inflates or wraps the view tree of R.layout.activity_ihr_welcome_screen, whose root is a
 * LinearLayout, and holds final references to seven child views found by id. The inflate overloads
 * create the tree and delegate to bind. bind checks the ids in declaration order and throws a
 * NullPointerException naming the first id that is not found. Because the constructor is private
 * and is reached only after every lookup succeeds, no field of a built instance is null.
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

public final class ActivityIhrWelcomeScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final XMLTypefaceTextView sleeptimegraphtxt;

  @NonNull
  public final XMLTypefaceTextView sleeptimetxt;

  @NonNull
  public final XMLTypefaceTextView startMeasurement;

  @NonNull
  public final RelativeLayout startMeasurementView;

  @NonNull
  public final XMLTypefaceTextView welcometxt;

  /**
   * Stores the views exactly as bind found them; it performs no lookup or validation of its own.
   */
  private ActivityIhrWelcomeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerView, @NonNull ImageView introImage,
      @NonNull XMLTypefaceTextView sleeptimegraphtxt, @NonNull XMLTypefaceTextView sleeptimetxt,
      @NonNull XMLTypefaceTextView startMeasurement,
      @NonNull RelativeLayout startMeasurementView, @NonNull XMLTypefaceTextView welcometxt) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.introImage = introImage;
    this.sleeptimegraphtxt = sleeptimegraphtxt;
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

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to the screen itself.
   */
  @NonNull
  public static ActivityIhrWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIhrWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater apply parent-appropriate layout params
    // without attaching, which the following step does at most once.
    View root = inflater.inflate(R.layout.activity_ihr_welcome_screen, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run beneath rootView in the order center_view, intro_image, sleeptimegraphtxt,
   * sleeptimetxt, start_measurement, startMeasurementView, welcometxt. For example, if intro_image
   * is absent, only centerView is found and the exception names R.id.intro_image. A view with a
   * matching id but a different class fails the implicit cast with ClassCastException.
   */
  @NonNull
  public static ActivityIhrWelcomeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.intro_image;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.sleeptimegraphtxt;
      XMLTypefaceTextView sleeptimegraphtxt = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimegraphtxt == null) {
        break missingId;
      }

      id = R.id.sleeptimetxt;
      XMLTypefaceTextView sleeptimetxt = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimetxt == null) {
        break missingId;
      }

      // R.id.start_measurement (an XMLTypefaceTextView) and R.id.startMeasurementView (a
      // RelativeLayout) are separate ids; mixing them up would fail the casts.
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

      // The LinearLayout cast of the root runs last, so a wrong root type surfaces only when all
      // seven children exist.
      return new ActivityIhrWelcomeScreenBinding((LinearLayout) rootView, centerView, introImage,
          sleeptimegraphtxt, sleeptimetxt, startMeasurement, startMeasurementView, welcometxt);
    }
    // Converts the id where the lookup stopped into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
