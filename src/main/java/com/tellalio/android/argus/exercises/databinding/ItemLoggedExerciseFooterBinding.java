/*
 * Binds the item_logged_exercise_footer layout, whose single required child is a SimpleAmountView.
 * bind checks that the child exists and keeps it with the root in a holder, so callers can reach
 * that widget directly without searching the tree.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.widget.SimpleAmountView;

public final class ItemLoggedExerciseFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleAmountView loggedExerciseNewSet;

  private ItemLoggedExerciseFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleAmountView loggedExerciseNewSet) {
    this.rootView = rootView;
    this.loggedExerciseNewSet = loggedExerciseNewSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoggedExerciseFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its layout attributes unresolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoggedExerciseFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never passed to the inflater. It is done by addView below, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_logged_exercise_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoggedExerciseFooterBinding bind(@NonNull View rootView) {
    // With one child, no labeled block is used: an absent view throws immediately, and the message
    // carries the id's resource name. If a view has this id but is not a SimpleAmountView, the
    // assignment throws ClassCastException instead.
    int id = R.id.loggedExerciseNewSet;
    SimpleAmountView loggedExerciseNewSet = ViewBindings.findChildViewById(rootView, id);
    if (loggedExerciseNewSet == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless rootView is a ConstraintLayout.
    return new ItemLoggedExerciseFooterBinding((ConstraintLayout) rootView, loggedExerciseNewSet);
  }
}
