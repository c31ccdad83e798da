/*
 * Inflates or wraps the view tree of R.layout.activity_hr_setup_future_measurement and exposes its
 * RelativeLayout root plus three child views as final fields. Both inflate overloads end in bind,
 * which looks up nextBtnView, nextbtn and welcometxt in that order and throws on the first one
 * absent, so a built instance always holds all three.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityHrSetupFutureMeasurementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final XMLTypefaceTextView welcometxt;

  /**
   * Private and unchecked; bind guarantees non-null arguments before calling it.
   */
  private ActivityHrSetupFutureMeasurementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull XMLTypefaceTextView welcometxt) {
    this.rootView = rootView;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.welcometxt = welcometxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrSetupFutureMeasurementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrSetupFutureMeasurementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, if asked for, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hr_setup_future_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrSetupFutureMeasurementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.nextBtnView;
      RelativeLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.welcometxt;
      XMLTypefaceTextView welcometxt = ViewBindings.findChildViewById(rootView, id);
      if (welcometxt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, which can
      // happen only after all three children were found.
      return new ActivityHrSetupFutureMeasurementBinding((RelativeLayout) rootView, nextBtnView,
          nextbtn, welcometxt);
    }
    // Maps the last id tried back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
