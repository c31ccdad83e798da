/*
 * Gives typed access to the root FrameLayout and the 13 child views of the step counter and
 * activity tracker layout. inflate inflates R.layout.app_widget_step_counter_and_activity_tracker,
 * adds it to the parent only if asked, and then calls bind. bind looks up each child id under the
 * root in a fixed order. It builds the binding only when every lookup succeeds; otherwise it
 * throws NullPointerException naming the first id that was not found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Final, with a private constructor, so instances come only from inflate or bind.
 */
public final class AppWidgetStepCounterAndActivityTrackerBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout containerActivityTracker;

  @NonNull
  public final RelativeLayout containerStepCounter;

  @NonNull
  public final ImageButton imageButtonAddActivity;

  @NonNull
  public final ImageButton imageButtonFinish;

  @NonNull
  public final ImageButton imageButtonPauseResumeActivityTracker;

  @NonNull
  public final ImageView imageViewGoalCompletion;

  @NonNull
  public final ImageView imageViewGoalIcon;

  @NonNull
  public final TextView textViewActivityDistance;

  @NonNull
  public final TextView textViewActivityDuration;

  @NonNull
  public final TextView textViewActivityTrackerTitle;

  @NonNull
  public final TextView textViewStepCounterTitle;

  @NonNull
  public final TextView textViewStepsCount;

  @NonNull
  public final ViewFlipper viewFlipperRoot;

  /**
   * Every argument has already been checked as non-null by bind before this runs.
   */
  private AppWidgetStepCounterAndActivityTrackerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout containerActivityTracker, @NonNull RelativeLayout containerStepCounter,
      @NonNull ImageButton imageButtonAddActivity, @NonNull ImageButton imageButtonFinish,
      @NonNull ImageButton imageButtonPauseResumeActivityTracker,
      @NonNull ImageView imageViewGoalCompletion, @NonNull ImageView imageViewGoalIcon,
      @NonNull TextView textViewActivityDistance, @NonNull TextView textViewActivityDuration,
      @NonNull TextView textViewActivityTrackerTitle, @NonNull TextView textViewStepCounterTitle,
      @NonNull TextView textViewStepsCount, @NonNull ViewFlipper viewFlipperRoot) {
    this.rootView = rootView;
    this.containerActivityTracker = containerActivityTracker;
    this.containerStepCounter = containerStepCounter;
    this.imageButtonAddActivity = imageButtonAddActivity;
    this.imageButtonFinish = imageButtonFinish;
    this.imageButtonPauseResumeActivityTracker = imageButtonPauseResumeActivityTracker;
    this.imageViewGoalCompletion = imageViewGoalCompletion;
    this.imageViewGoalIcon = imageViewGoalIcon;
    this.textViewActivityDistance = textViewActivityDistance;
    this.textViewActivityDuration = textViewActivityDuration;
    this.textViewActivityTrackerTitle = textViewActivityTrackerTitle;
    this.textViewStepCounterTitle = textViewStepCounterTitle;
    this.textViewStepsCount = textViewStepsCount;
    this.viewFlipperRoot = viewFlipperRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetStepCounterAndActivityTrackerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetStepCounterAndActivityTrackerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. Attaching is done
    // separately on the next lines, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.app_widget_step_counter_and_activity_tracker, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView. The
    // parameter may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root. It is cast to FrameLayout, and every id below
   * must exist beneath it.
   */
  @NonNull
  public static AppWidgetStepCounterAndActivityTrackerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step assigns id before it searches, so a break leaves id holding the view that was
    // missing. For example, if image_button_finish is absent, the first three lookups succeed, id
    // equals R.id.image_button_finish at the break, and the exception names that resource.
    missingId: {
      id = R.id.container_activity_tracker;
      RelativeLayout containerActivityTracker = ViewBindings.findChildViewById(rootView, id);
      if (containerActivityTracker == null) {
        break missingId;
      }

      id = R.id.container_step_counter;
      RelativeLayout containerStepCounter = ViewBindings.findChildViewById(rootView, id);
      if (containerStepCounter == null) {
        break missingId;
      }

      id = R.id.image_button_add_activity;
      ImageButton imageButtonAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAddActivity == null) {
        break missingId;
      }

      id = R.id.image_button_finish;
      ImageButton imageButtonFinish = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFinish == null) {
        break missingId;
      }

      id = R.id.image_button_pause_resume_activity_tracker;
      ImageButton imageButtonPauseResumeActivityTracker = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPauseResumeActivityTracker == null) {
        break missingId;
      }

      id = R.id.image_view_goal_completion;
      ImageView imageViewGoalCompletion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoalCompletion == null) {
        break missingId;
      }

      id = R.id.image_view_goal_icon;
      ImageView imageViewGoalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoalIcon == null) {
        break missingId;
      }

      id = R.id.text_view_activity_distance;
      TextView textViewActivityDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivityDistance == null) {
        break missingId;
      }

      id = R.id.text_view_activity_duration;
      TextView textViewActivityDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivityDuration == null) {
        break missingId;
      }

      id = R.id.text_view_activity_tracker_title;
      TextView textViewActivityTrackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivityTrackerTitle == null) {
        break missingId;
      }

      id = R.id.text_view_step_counter_title;
      TextView textViewStepCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepCounterTitle == null) {
        break missingId;
      }

      id = R.id.text_view_steps_count;
      TextView textViewStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsCount == null) {
        break missingId;
      }

      id = R.id.view_flipper_root;
      ViewFlipper viewFlipperRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperRoot == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new AppWidgetStepCounterAndActivityTrackerBinding((FrameLayout) rootView,
          containerActivityTracker, containerStepCounter, imageButtonAddActivity, imageButtonFinish,
          imageButtonPauseResumeActivityTracker, imageViewGoalCompletion, imageViewGoalIcon,
          textViewActivityDistance, textViewActivityDuration, textViewActivityTrackerTitle,
          textViewStepCounterTitle, textViewStepsCount, viewFlipperRoot);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
