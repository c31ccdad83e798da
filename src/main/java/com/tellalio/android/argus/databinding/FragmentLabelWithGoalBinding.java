/*
 * Binds a goal label layout to typed fields: a LinearLayout root with a coloured container, a goal
 * trophy view and a step value text. inflate creates the tree and passes it to bind. bind looks up
 * the three children in order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.GoalTrophyView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * No field aliases the root; all three public views are found as children of it.
 */
public final class FragmentLabelWithGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentLabelWithGoalColor;

  @NonNull
  public final GoalTrophyView goalTrophyView;

  @NonNull
  public final XMLTypefaceTextView textviewStepValue;

  private FragmentLabelWithGoalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentLabelWithGoalColor, @NonNull GoalTrophyView goalTrophyView,
      @NonNull XMLTypefaceTextView textviewStepValue) {
    this.rootView = rootView;
    this.fragmentLabelWithGoalColor = fragmentLabelWithGoalColor;
    this.goalTrophyView = goalTrophyView;
    this.textviewStepValue = textviewStepValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelWithGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelWithGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_label_with_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelWithGoalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // Lookups run colour container, then trophy, then step text. If the trophy is missing, id is
    // left at R.id.goal_trophy_view and the text lookup never runs.
    missingId: {
      id = R.id.fragment_label_with_goal_color;
      LinearLayout fragmentLabelWithGoalColor = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLabelWithGoalColor == null) {
        break missingId;
      }

      id = R.id.goal_trophy_view;
      GoalTrophyView goalTrophyView = ViewBindings.findChildViewById(rootView, id);
      if (goalTrophyView == null) {
        break missingId;
      }

      id = R.id.textview_step_value;
      XMLTypefaceTextView textviewStepValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewStepValue == null) {
        break missingId;
      }

      return new FragmentLabelWithGoalBinding((LinearLayout) rootView, fragmentLabelWithGoalColor,
          goalTrophyView, textviewStepValue);
    }
    // getResourceName turns the stored int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
