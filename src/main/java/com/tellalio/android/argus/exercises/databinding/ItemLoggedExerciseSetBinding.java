/*
 * Gives typed access to the views of the item_logged_exercise_set layout. inflate creates the tree
 * and hands its root to bind. bind looks up fifteen descendants by ID in a fixed order, stops at
 * the first one not found, and otherwise passes them with the cast root to the private
 * constructor. The views sit in public final fields that never change after construction, so a
 * caller holding an instance can use any of them without null checks. A missing view ends binding
 * with a NullPointerException that names the absent resource.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

import hell.views.CheckableImageView;

public final class ItemLoggedExerciseSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView loggedExerciseDeleteIcon;

  /**
   * CheckableImageView is found and cast by ID like the plain ImageView fields; bind fails if the
   * layout has no view with this ID.
   */
  @NonNull
  public final CheckableImageView loggedExerciseLog;

  @NonNull
  public final ImageView loggedExerciseNotes;

  @NonNull
  public final TextView loggedExercisePrev;

  @NonNull
  public final RelativeLayout loggedExercisePrevContainer;

  /**
   * loggedExerciseReps, loggedExerciseRest, loggedExerciseTime and loggedExerciseWeight are four
   * separate EditText lookups; bind requires all four to exist even if a caller uses only some.
   */
  @NonNull
  public final EditText loggedExerciseReps;

  @NonNull
  public final EditText loggedExerciseRest;

  @NonNull
  public final ImageView loggedExerciseRowConfirmDelete;

  @NonNull
  public final TextView loggedExerciseSet;

  @NonNull
  public final View loggedExerciseSetConfirmMask;

  /**
   * Found by its own ID lookup among rootView's descendants, unlike root below, which is rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout loggedExerciseSetRoot;

  @NonNull
  public final EditText loggedExerciseTime;

  @NonNull
  public final EditText loggedExerciseWeight;

  @NonNull
  public final TextView loggedExerciseX;

  /**
   * Same object as rootView; bind passes the cast root for both, so getRoot and this field agree.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Private, so the only way in is bind, which checks each view for null before calling it.
   */
  private ItemLoggedExerciseSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView loggedExerciseDeleteIcon,
      @NonNull CheckableImageView loggedExerciseLog, @NonNull ImageView loggedExerciseNotes,
      @NonNull TextView loggedExercisePrev,
      @NonNull RelativeLayout loggedExercisePrevContainer, @NonNull EditText loggedExerciseReps,
      @NonNull EditText loggedExerciseRest, @NonNull ImageView loggedExerciseRowConfirmDelete,
      @NonNull TextView loggedExerciseSet, @NonNull View loggedExerciseSetConfirmMask,
      @NonNull ConstraintLayout loggedExerciseSetRoot, @NonNull EditText loggedExerciseTime,
      @NonNull EditText loggedExerciseWeight, @NonNull TextView loggedExerciseX,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.frame = frame;
    this.loggedExerciseDeleteIcon = loggedExerciseDeleteIcon;
    this.loggedExerciseLog = loggedExerciseLog;
    this.loggedExerciseNotes = loggedExerciseNotes;
    this.loggedExercisePrev = loggedExercisePrev;
    this.loggedExercisePrevContainer = loggedExercisePrevContainer;
    this.loggedExerciseReps = loggedExerciseReps;
    this.loggedExerciseRest = loggedExerciseRest;
    this.loggedExerciseRowConfirmDelete = loggedExerciseRowConfirmDelete;
    this.loggedExerciseSet = loggedExerciseSet;
    this.loggedExerciseSetConfirmMask = loggedExerciseSetConfirmMask;
    this.loggedExerciseSetRoot = loggedExerciseSetRoot;
    this.loggedExerciseTime = loggedExerciseTime;
    this.loggedExerciseWeight = loggedExerciseWeight;
    this.loggedExerciseX = loggedExerciseX;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoggedExerciseSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoggedExerciseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent; parent must
    // be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.item_logged_exercise_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoggedExerciseSetBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID goes into id, so breaking out of this block leaves id pointing at
    // the first view not found; later views are not searched.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loggedExerciseDeleteIcon;
      ImageView loggedExerciseDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseDeleteIcon == null) {
        break missingId;
      }

      id = R.id.loggedExerciseLog;
      CheckableImageView loggedExerciseLog = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseLog == null) {
        break missingId;
      }

      id = R.id.loggedExerciseNotes;
      ImageView loggedExerciseNotes = ViewBindings.findChildViewById(rootView, id);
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
      EditText loggedExerciseReps = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseReps == null) {
        break missingId;
      }

      id = R.id.loggedExerciseRest;
      EditText loggedExerciseRest = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseRest == null) {
        break missingId;
      }

      id = R.id.loggedExerciseRowConfirmDelete;
      ImageView loggedExerciseRowConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseRowConfirmDelete == null) {
        break missingId;
      }

      id = R.id.loggedExerciseSet;
      TextView loggedExerciseSet = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseSet == null) {
        break missingId;
      }

      id = R.id.loggedExerciseSetConfirmMask;
      View loggedExerciseSetConfirmMask = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseSetConfirmMask == null) {
        break missingId;
      }

      id = R.id.loggedExerciseSetRoot;
      // The variable shares the name of the root field but is a child found by ID, so a layout
      // without this ID fails here.
      ConstraintLayout loggedExerciseSetRoot = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseSetRoot == null) {
        break missingId;
      }

      id = R.id.loggedExerciseTime;
      EditText loggedExerciseTime = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseTime == null) {
        break missingId;
      }

      id = R.id.loggedExerciseWeight;
      EditText loggedExerciseWeight = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseWeight == null) {
        break missingId;
      }

      id = R.id.loggedExerciseX;
      TextView loggedExerciseX = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseX == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Argument order must match the constructor's parameter order; several neighbours share a
      // type, so a swap would still compile but bind views to the wrong fields.
      return new ItemLoggedExerciseSetBinding((ConstraintLayout) rootView, frame,
          loggedExerciseDeleteIcon, loggedExerciseLog, loggedExerciseNotes, loggedExercisePrev,
          loggedExercisePrevContainer, loggedExerciseReps, loggedExerciseRest,
          loggedExerciseRowConfirmDelete, loggedExerciseSet, loggedExerciseSetConfirmMask,
          loggedExerciseSetRoot, loggedExerciseTime, loggedExerciseWeight, loggedExerciseX, root);
    }
    // Turns the numeric ID into package:type/name, e.g. a missing loggedExerciseWeight gives a
    // message ending in id/loggedExerciseWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
