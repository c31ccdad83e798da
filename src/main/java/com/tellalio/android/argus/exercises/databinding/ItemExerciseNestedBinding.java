/*
 * Binds the item_exercise_nested layout. bind resolves a nested panel, which it wraps with
 * ItemSelectExercisePanelBinding.bind, then an image, a nesting indicator image and a text view. A
 * missing child makes bind throw with that child's resource name. Otherwise the inner binding and
 * the three views are stored with the root in one holder.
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

public final class ItemExerciseNestedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the inner binding made from the addExerciseView child, not the child view itself.
   */
  @NonNull
  public final ItemSelectExercisePanelBinding addExerciseView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nestingIndicator;

  @NonNull
  public final XMLTypefaceTextView text;

  private ItemExerciseNestedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSelectExercisePanelBinding addExerciseView, @NonNull ImageView image,
      @NonNull ImageView nestingIndicator, @NonNull XMLTypefaceTextView text) {
    this.rootView = rootView;
    this.addExerciseView = addExerciseView;
    this.image = image;
    this.nestingIndicator = nestingIndicator;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView does so,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.item_exercise_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseNestedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addExerciseView;
      // Found as a plain View and bound by ItemSelectExercisePanelBinding.bind before image,
      // nestingIndicator and text are checked. A failure inside that call therefore surfaces ahead
      // of any later missing child here.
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

      // id is reassigned before every search. So if image is present but nestingIndicator is
      // absent, the break leaves id naming nestingIndicator, and text is never searched for.
      id = R.id.nestingIndicator;
      ImageView nestingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nestingIndicator == null) {
        break missingId;
      }

      id = R.id.text;
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and otherwise throws
      // ClassCastException.
      return new ItemExerciseNestedBinding((ConstraintLayout) rootView, binding_addExerciseView,
          image, nestingIndicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
