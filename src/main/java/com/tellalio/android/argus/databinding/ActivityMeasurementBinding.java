/*
 * Binds the activity_measurement layout, a LinearLayout root holding a FrameLayout and two text
 * views, to a typed holder. inflate creates the tree and passes it to bind, which finds the three
 * children in order and throws, naming the first one absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMeasurementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final TextView later;

  @NonNull
  public final XMLTypefaceTextView welcometxt;

  private ActivityMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer, @NonNull TextView later,
      @NonNull XMLTypefaceTextView welcometxt) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.later = later;
    this.welcometxt = welcometxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does that when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and lands on the throw with id still set to the id that
    // failed. If later is missing, for instance, activity_with_fragment_container was already
    // found and welcometxt is never checked.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.welcometxt;
      XMLTypefaceTextView welcometxt = ViewBindings.findChildViewById(rootView, id);
      if (welcometxt == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMeasurementBinding((LinearLayout) rootView, activityWithFragmentContainer,
          later, welcometxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
