/*
 * Wraps the fragment_get_active layout, exposing its circleView container and three icon groups:
 * hydration, steps and workout. Each group has a CenteredCustomFontView icon and a FrameLayout,
 * and hydration also has a text view. inflate builds the tree and passes its root to bind, which
 * looks up all eight children in a fixed order. bind throws on the first one it cannot find, so
 * every field of a returned binding holds a view and none is reassigned later.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentGetActiveBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout circleView;

  @NonNull
  public final CenteredCustomFontView hydration;

  @NonNull
  public final FrameLayout hydrationFrame;

  @NonNull
  public final TextView hydrationText;

  @NonNull
  public final CenteredCustomFontView steps;

  @NonNull
  public final FrameLayout stepsFrame;

  @NonNull
  public final CenteredCustomFontView workout;

  @NonNull
  public final FrameLayout workoutFrame;

  private FragmentGetActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout circleView, @NonNull CenteredCustomFontView hydration,
      @NonNull FrameLayout hydrationFrame, @NonNull TextView hydrationText,
      @NonNull CenteredCustomFontView steps, @NonNull FrameLayout stepsFrame,
      @NonNull CenteredCustomFontView workout, @NonNull FrameLayout workoutFrame) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.hydration = hydration;
    this.hydrationFrame = hydrationFrame;
    this.hydrationText = hydrationText;
    this.steps = steps;
    this.stepsFrame = stepsFrame;
    this.workout = workout;
    this.workoutFrame = workoutFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching. The attach below
    // runs only on request.
    View root = inflater.inflate(R.layout.fragment_get_active, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetActiveBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before searching, so a break leaves id naming the first absent
    // view. For example, if the hydration views and steps are found but stepsFrame is not, id
    // stays R.id.stepsFrame. workout and workoutFrame are never looked up.
    missingId: {
      id = R.id.circleView;
      LinearLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.hydration;
      CenteredCustomFontView hydration = ViewBindings.findChildViewById(rootView, id);
      if (hydration == null) {
        break missingId;
      }

      id = R.id.hydrationFrame;
      FrameLayout hydrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (hydrationFrame == null) {
        break missingId;
      }

      id = R.id.hydrationText;
      TextView hydrationText = ViewBindings.findChildViewById(rootView, id);
      if (hydrationText == null) {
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

      id = R.id.workout;
      CenteredCustomFontView workout = ViewBindings.findChildViewById(rootView, id);
      if (workout == null) {
        break missingId;
      }

      id = R.id.workoutFrame;
      FrameLayout workoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (workoutFrame == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A root of another type throws
      // ClassCastException.
      return new FragmentGetActiveBinding((RelativeLayout) rootView, circleView, hydration,
          hydrationFrame, hydrationText, steps, stepsFrame, workout, workoutFrame);
    }
    // Runs only after a break. The int id is turned into its package:type/entry name so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
