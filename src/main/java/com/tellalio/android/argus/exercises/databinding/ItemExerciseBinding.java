/*
 * Binds the item_exercise layout. inflate creates the views, and bind resolves a nested panel, an
 * image and a text view, returning them with the root in one holder. The panel child is wrapped by
 * ItemSelectExercisePanelBinding.bind, so this class exposes that inner binding rather than the
 * bare view.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the addExerciseView child, not the child view itself.
   */
  @NonNull
  public final ItemSelectExercisePanelBinding addExerciseView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final XMLTypefaceTextView text;

  private ItemExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSelectExercisePanelBinding addExerciseView, @NonNull ImageView image,
      @NonNull XMLTypefaceTextView text) {
    this.rootView = rootView;
    this.addExerciseView = addExerciseView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only. When attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.item_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addExerciseView;
      // Found as a plain View and passed straight to ItemSelectExercisePanelBinding.bind. That
      // call therefore runs before image and text are checked, and anything it throws leaves this
      // method before they are searched for.
      View addExerciseView = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseView == null) {
        break missingId;
      }
      ItemSelectExercisePanelBinding binding_addExerciseView = ItemSelectExercisePanelBinding.bind(addExerciseView);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      // The found view is cast to the declared variable type on assignment, so a child with this
      // id but of another class gives a ClassCastException rather than the missing-view error.
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemExerciseBinding((ConstraintLayout) rootView, binding_addExerciseView, image,
          text);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // addExerciseView is found but image is not, the message names image and text is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
