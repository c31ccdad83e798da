/*
 * Gives typed access to the views of the item_logged_exercise_header layout so callers avoid
 * repeated findViewById lookups. inflate builds the view tree and hands its root to bind. bind
 * finds seven descendants by ID, wraps the loggedExerciseHeader view in its own
 * ItemLoggedExerciseColumnNamesBinding, and passes everything to the private constructor. If any
 * required view is absent, bind throws a NullPointerException naming that resource, so an instance
 * exists only when every lookup succeeded.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class ItemLoggedExerciseHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exerciseConfirmDelete;

  @NonNull
  public final ImageView exerciseDeleteIcon;

  @NonNull
  public final View exerciseDeleteMask;

  @NonNull
  public final FrameLayout exerciseHeaderContainer;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final ConstraintLayout exerciseSwipeContainer;

  /**
   * Nested binding built by ItemLoggedExerciseColumnNamesBinding.bind on the included view, so
   * that binding's own required views are checked during this bind too.
   */
  @NonNull
  public final ItemLoggedExerciseColumnNamesBinding loggedExerciseHeader;

  /**
   * Same ConstraintLayout object as rootView, because bind passes the cast root twice; this field
   * and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Private, so instances come only from bind, after every argument has been found and is
   * non-null.
   */
  private ItemLoggedExerciseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exerciseConfirmDelete, @NonNull ImageView exerciseDeleteIcon,
      @NonNull View exerciseDeleteMask, @NonNull FrameLayout exerciseHeaderContainer,
      @NonNull TextView exerciseName, @NonNull ConstraintLayout exerciseSwipeContainer,
      @NonNull ItemLoggedExerciseColumnNamesBinding loggedExerciseHeader,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.exerciseConfirmDelete = exerciseConfirmDelete;
    this.exerciseDeleteIcon = exerciseDeleteIcon;
    this.exerciseDeleteMask = exerciseDeleteMask;
    this.exerciseHeaderContainer = exerciseHeaderContainer;
    this.exerciseName = exerciseName;
    this.exerciseSwipeContainer = exerciseSwipeContainer;
    this.loggedExerciseHeader = loggedExerciseHeader;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoggedExerciseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoggedExerciseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the attach
    // happens below; parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.item_logged_exercise_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoggedExerciseHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view; lookups run in this order and only the first absent view is reported.
    missingId: {
      id = R.id.exerciseConfirmDelete;
      ImageView exerciseConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (exerciseConfirmDelete == null) {
        break missingId;
      }

      id = R.id.exerciseDeleteIcon;
      ImageView exerciseDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDeleteIcon == null) {
        break missingId;
      }

      id = R.id.exerciseDeleteMask;
      View exerciseDeleteMask = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDeleteMask == null) {
        break missingId;
      }

      id = R.id.exerciseHeaderContainer;
      FrameLayout exerciseHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseHeaderContainer == null) {
        break missingId;
      }

      id = R.id.exerciseName;
      TextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.exerciseSwipeContainer;
      ConstraintLayout exerciseSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseSwipeContainer == null) {
        break missingId;
      }

      id = R.id.loggedExerciseHeader;
      View loggedExerciseHeader = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseHeader == null) {
        break missingId;
      }
      // Runs only after the included view was found; a view missing inside it fails with the
      // nested binding's own exception, not this one.
      ItemLoggedExerciseColumnNamesBinding binding_loggedExerciseHeader = ItemLoggedExerciseColumnNamesBinding.bind(loggedExerciseHeader);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind gets another layout's root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemLoggedExerciseHeaderBinding((ConstraintLayout) rootView, exerciseConfirmDelete,
          exerciseDeleteIcon, exerciseDeleteMask, exerciseHeaderContainer, exerciseName,
          exerciseSwipeContainer, binding_loggedExerciseHeader, root);
    }
    // getResourceName gives the package:type/name form, so an absent exerciseName view yields a
    // message ending in id/exerciseName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
