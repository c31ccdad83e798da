/*
 * Binds the item_logged_exercise_column_names layout. bind searches ten children in a fixed order:
 * nine text views and one RelativeLayout. It stops at the first one absent and throws with that
 * view's resource name. When all ten are found, they are stored with the root in one holder.
 * Callers read them through public final fields set once in the private constructor, and getRoot
 * gives back the top-level view.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class ItemLoggedExerciseColumnNamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loggedExerciseLog;

  @NonNull
  public final TextView loggedExerciseNotes;

  @NonNull
  public final TextView loggedExercisePrev;

  /**
   * The only field that is not a TextView. If the child with this id is of another class, the
   * assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout loggedExercisePrevContainer;

  @NonNull
  public final TextView loggedExerciseReps;

  @NonNull
  public final TextView loggedExerciseRest;

  @NonNull
  public final TextView loggedExerciseSet;

  @NonNull
  public final TextView loggedExerciseTime;

  @NonNull
  public final TextView loggedExerciseWeight;

  @NonNull
  public final TextView loggedExerciseX;

  /**
   * Private, so instances come only from bind once all ten children are found. The argument order
   * matches the lookup order in bind.
   */
  private ItemLoggedExerciseColumnNamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loggedExerciseLog, @NonNull TextView loggedExerciseNotes,
      @NonNull TextView loggedExercisePrev, @NonNull RelativeLayout loggedExercisePrevContainer,
      @NonNull TextView loggedExerciseReps, @NonNull TextView loggedExerciseRest,
      @NonNull TextView loggedExerciseSet, @NonNull TextView loggedExerciseTime,
      @NonNull TextView loggedExerciseWeight, @NonNull TextView loggedExerciseX) {
    this.rootView = rootView;
    this.loggedExerciseLog = loggedExerciseLog;
    this.loggedExerciseNotes = loggedExerciseNotes;
    this.loggedExercisePrev = loggedExercisePrev;
    this.loggedExercisePrevContainer = loggedExercisePrevContainer;
    this.loggedExerciseReps = loggedExerciseReps;
    this.loggedExerciseRest = loggedExerciseRest;
    this.loggedExerciseSet = loggedExerciseSet;
    this.loggedExerciseTime = loggedExerciseTime;
    this.loggedExerciseWeight = loggedExerciseWeight;
    this.loggedExerciseX = loggedExerciseX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoggedExerciseColumnNamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. With no parent, the root's own layout attributes have nothing to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoggedExerciseColumnNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflater. When attachToParent is true, attaching
    // is done by addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_logged_exercise_column_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoggedExerciseColumnNamesBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share one error path through this labeled block. Each step sets id before
    // searching, so a break leaves id naming the failing child.
    missingId: {
      id = R.id.loggedExerciseLog;
      TextView loggedExerciseLog = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseLog == null) {
        break missingId;
      }

      id = R.id.loggedExerciseNotes;
      TextView loggedExerciseNotes = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseNotes == null) {
        break missingId;
      }

      id = R.id.loggedExercisePrev;
      TextView loggedExercisePrev = ViewBindings.findChildViewById(rootView, id);
      if (loggedExercisePrev == null) {
        break missingId;
      }

      id = R.id.loggedExercisePrevContainer;
      RelativeLayout loggedExercisePrevContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedExercisePrevContainer == null) {
        break missingId;
      }

      id = R.id.loggedExerciseReps;
      TextView loggedExerciseReps = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseReps == null) {
        break missingId;
      }

      // For example, if Log, Notes, Prev, PrevContainer and Reps are all found but this one is
      // not, the break leaves id set to loggedExerciseRest. The message names it, and Set, Time,
      // Weight and X are never searched for.
      id = R.id.loggedExerciseRest;
      TextView loggedExerciseRest = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseRest == null) {
        break missingId;
      }

      id = R.id.loggedExerciseSet;
      TextView loggedExerciseSet = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseSet == null) {
        break missingId;
      }

      id = R.id.loggedExerciseTime;
      TextView loggedExerciseTime = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseTime == null) {
        break missingId;
      }

      id = R.id.loggedExerciseWeight;
      TextView loggedExerciseWeight = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseWeight == null) {
        break missingId;
      }

      id = R.id.loggedExerciseX;
      TextView loggedExerciseX = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseX == null) {
        break missingId;
      }

      // Reached only when every one of the ten searches returned a view. The cast still throws if
      // rootView is not a ConstraintLayout.
      return new ItemLoggedExerciseColumnNamesBinding((ConstraintLayout) rootView, loggedExerciseLog,
          loggedExerciseNotes, loggedExercisePrev, loggedExercisePrevContainer, loggedExerciseReps,
          loggedExerciseRest, loggedExerciseSet, loggedExerciseTime, loggedExerciseWeight,
          loggedExerciseX);
    }
    // Runs only after a break, with id holding the first child in search order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
