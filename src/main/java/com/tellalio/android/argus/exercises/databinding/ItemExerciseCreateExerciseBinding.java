/*
 * Binds the item_exercise_create_exercise layout, whose single required child is a text view. bind
 * checks that the child exists and keeps it with the root, so callers can change the text without
 * searching the tree.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemExerciseCreateExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView text;

  private ItemExerciseCreateExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseCreateExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a free-standing root whose own layout attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseCreateExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens through addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_exercise_create_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseCreateExerciseBinding bind(@NonNull View rootView) {
    // If the text view is absent, this throws at once, and the message carries the id's resource
    // name. If a view has the id but is of another class, the assignment throws ClassCastException
    // instead.
    int id = R.id.text;
    XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a ConstraintLayout, or this cast throws.
    return new ItemExerciseCreateExerciseBinding((ConstraintLayout) rootView, text);
  }
}
