/*
 * Binds the lose-weight layout, whose root is a RelativeLayout, to typed fields: three
 * FrameLayouts, three CenteredCustomFontViews and a LinearLayout. inflate produces
 * R.layout.fragment_lose_weight and passes the root to bind. bind resolves seven required children
 * by id in declaration order before building the immutable binding. A missing child causes a
 * NullPointerException whose message carries that child's resource name.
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

public final class FragmentLoseWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout caloriesFrame;

  @NonNull
  public final CenteredCustomFontView caloriesIntake;

  @NonNull
  public final LinearLayout circleView;

  @NonNull
  public final CenteredCustomFontView sleep;

  @NonNull
  public final FrameLayout sleepFrame;

  @NonNull
  public final CenteredCustomFontView steps;

  @NonNull
  public final FrameLayout stepsFrame;

  /**
   * Private. bind is the only caller, and it has null-checked each view.
   */
  private FragmentLoseWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout caloriesFrame, @NonNull CenteredCustomFontView caloriesIntake,
      @NonNull LinearLayout circleView, @NonNull CenteredCustomFontView sleep,
      @NonNull FrameLayout sleepFrame, @NonNull CenteredCustomFontView steps,
      @NonNull FrameLayout stepsFrame) {
    this.rootView = rootView;
    this.caloriesFrame = caloriesFrame;
    this.caloriesIntake = caloriesIntake;
    this.circleView = circleView;
    this.sleep = sleep;
    this.sleepFrame = sleepFrame;
    this.steps = steps;
    this.stepsFrame = stepsFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoseWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoseWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below attaches only when asked, and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lose_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoseWeightBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.caloriesFrame;
      FrameLayout caloriesFrame = ViewBindings.findChildViewById(rootView, id);
      if (caloriesFrame == null) {
        break missingId;
      }

      id = R.id.caloriesIntake;
      CenteredCustomFontView caloriesIntake = ViewBindings.findChildViewById(rootView, id);
      if (caloriesIntake == null) {
        break missingId;
      }

      id = R.id.circleView;
      LinearLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.sleep;
      CenteredCustomFontView sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.sleepFrame;
      FrameLayout sleepFrame = ViewBindings.findChildViewById(rootView, id);
      if (sleepFrame == null) {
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

      // The cast to RelativeLayout happens only after every lookup succeeds, and throws
      // ClassCastException if the layout root is some other type.
      return new FragmentLoseWeightBinding((RelativeLayout) rootView, caloriesFrame, caloriesIntake,
          circleView, sleep, sleepFrame, steps, stepsFrame);
    }
    // Turns the failing id into its resource name so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
