/*
 * Collects the seven required child views of the fragment_monitor_vitals layout, beneath a
 * RelativeLayout root, into public final fields. The inflate overloads inflate that layout and
 * pass its root to bind. bind finds each child by id in turn and constructs the binding only if
 * none is missing. Otherwise it throws, reporting the first id that could not be found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentMonitorVitalsBinding implements ViewBinding {
  /**
   * Root view exposed by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cholestrolFrame;

  @NonNull
  public final CenteredCustomFontView cholestrolIntake;

  @NonNull
  public final LinearLayout circleView;

  @NonNull
  public final FrameLayout sodiumFrame;

  @NonNull
  public final CenteredCustomFontView sodiumIntake;

  @NonNull
  public final CenteredCustomFontView steps;

  @NonNull
  public final FrameLayout stepsFrame;

  /**
   * Reached only from bind, so every argument here has been checked for null.
   */
  private FragmentMonitorVitalsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cholestrolFrame, @NonNull CenteredCustomFontView cholestrolIntake,
      @NonNull LinearLayout circleView, @NonNull FrameLayout sodiumFrame,
      @NonNull CenteredCustomFontView sodiumIntake, @NonNull CenteredCustomFontView steps,
      @NonNull FrameLayout stepsFrame) {
    this.rootView = rootView;
    this.cholestrolFrame = cholestrolFrame;
    this.cholestrolIntake = cholestrolIntake;
    this.circleView = circleView;
    this.sodiumFrame = sodiumFrame;
    this.sodiumIntake = sodiumIntake;
    this.steps = steps;
    this.stepsFrame = stepsFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorVitalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorVitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as this layout's root, which is what bind
    // expects; any attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_monitor_vitals, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and returns the binding, or throws
   * NullPointerException naming the first absent id.
   */
  @NonNull
  public static FragmentMonitorVitalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor-parameter order, each writing its id first, so a break reports
    // only the earliest missing view; for example, if sodiumFrame is absent, id ends as
    // R.id.sodiumFrame and steps is never searched for.
    missingId: {
      id = R.id.cholestrolFrame;
      FrameLayout cholestrolFrame = ViewBindings.findChildViewById(rootView, id);
      if (cholestrolFrame == null) {
        break missingId;
      }

      id = R.id.cholestrolIntake;
      CenteredCustomFontView cholestrolIntake = ViewBindings.findChildViewById(rootView, id);
      if (cholestrolIntake == null) {
        break missingId;
      }

      id = R.id.circleView;
      LinearLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.sodiumFrame;
      FrameLayout sodiumFrame = ViewBindings.findChildViewById(rootView, id);
      if (sodiumFrame == null) {
        break missingId;
      }

      id = R.id.sodiumIntake;
      CenteredCustomFontView sodiumIntake = ViewBindings.findChildViewById(rootView, id);
      if (sodiumIntake == null) {
        break missingId;
      }

      id = R.id.steps;
      CenteredCustomFontView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stepsFrame;
      FrameLayout stepsFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepsFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new FragmentMonitorVitalsBinding((RelativeLayout) rootView, cholestrolFrame,
          cholestrolIntake, circleView, sodiumFrame, sodiumIntake, steps, stepsFrame);
    }
    // Turns the id left by the failing step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
