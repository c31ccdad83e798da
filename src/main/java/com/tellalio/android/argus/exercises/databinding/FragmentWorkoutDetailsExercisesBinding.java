/*
 * Binds the fragment_workout_details_exercises layout to typed fields: toolbar parts, the workout
 * name, type, description and position input, the expand arrow and toggle, a scroll view, the
 * exercise list and the start-workout container. Either inflate overload inflates the layout and
 * passes its root to bind. bind checks twelve children by id in a fixed order and constructs the
 * holder only if all of them exist. A root that is not a ConstraintLayout, or any absent child,
 * stops binding with an exception, so a returned binding always has every field set.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Each public field is final and assigned once in the private constructor, so instances come only
 * from bind.
 */
public final class FragmentWorkoutDetailsExercisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final RecyclerView exercisesRecylerView;

  @NonNull
  public final XMLTypefaceTextView expandCollapseView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  @NonNull
  public final XMLTypefaceTextView workoutDescription;

  /**
   * A ConstraintLayout nested inside the root, not the root itself; getRoot returns the separate
   * rootView field.
   */
  @NonNull
  public final ConstraintLayout workoutDetailsStartWorkout;

  @NonNull
  public final XMLTypefaceTextView workoutName;

  /**
   * The only field typed as EditText, so text entered into it can be read back through getText.
   */
  @NonNull
  public final EditText workoutPosition;

  @NonNull
  public final XMLTypefaceTextView workoutType;

  private FragmentWorkoutDetailsExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull RecyclerView exercisesRecylerView,
      @NonNull XMLTypefaceTextView expandCollapseView, @NonNull ScrollView scrollView,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle,
      @NonNull XMLTypefaceTextView workoutDescription,
      @NonNull ConstraintLayout workoutDetailsStartWorkout,
      @NonNull XMLTypefaceTextView workoutName, @NonNull EditText workoutPosition,
      @NonNull XMLTypefaceTextView workoutType) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.exercisesRecylerView = exercisesRecylerView;
    this.expandCollapseView = expandCollapseView;
    this.scrollView = scrollView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.workoutDescription = workoutDescription;
    this.workoutDetailsStartWorkout = workoutDetailsStartWorkout;
    this.workoutName = workoutName;
    this.workoutPosition = workoutPosition;
    this.workoutType = workoutType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailsExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailsExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView puts attaching under the control
    // of attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_workout_details_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailsExercisesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing view's id;
    // if arrow and workoutType are both absent, the break happens at arrow and only arrow is
    // reported.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.exercisesRecylerView;
      RecyclerView exercisesRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (exercisesRecylerView == null) {
        break missingId;
      }

      id = R.id.expandCollapseView;
      XMLTypefaceTextView expandCollapseView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The search covers only descendants of rootView, so a view with this id elsewhere in the
      // window is never matched.
      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.workoutDescription;
      XMLTypefaceTextView workoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutDescription == null) {
        break missingId;
      }

      id = R.id.workoutDetailsStartWorkout;
      ConstraintLayout workoutDetailsStartWorkout = ViewBindings.findChildViewById(rootView, id);
      if (workoutDetailsStartWorkout == null) {
        break missingId;
      }

      id = R.id.workoutName;
      XMLTypefaceTextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      id = R.id.workoutPosition;
      EditText workoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (workoutPosition == null) {
        break missingId;
      }

      id = R.id.workoutType;
      XMLTypefaceTextView workoutType = ViewBindings.findChildViewById(rootView, id);
      if (workoutType == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // all twelve lookups pass.
      return new FragmentWorkoutDetailsExercisesBinding((ConstraintLayout) rootView, arrow,
          exercisesRecylerView, expandCollapseView, scrollView, toolbarBackArrow, toolbarMain,
          toolbarTextViewTitle, workoutDescription, workoutDetailsStartWorkout, workoutName,
          workoutPosition, workoutType);
    }
    // Converts the numeric id to its resource name, so the NullPointerException message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
