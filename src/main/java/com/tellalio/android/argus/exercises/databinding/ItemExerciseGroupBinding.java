/*
 * Binds the item_exercise_group layout. inflate builds the tree, and bind resolves five children
 * in a fixed order: two arrow images, a count text, an image and a label text. Any missing child
 * aborts with an exception naming the first one absent. Otherwise all five are kept, with the
 * root, in one holder whose fields do not change after construction.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemExerciseGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final XMLTypefaceTextView count;

  @NonNull
  public final ImageView image;

  @NonNull
  public final XMLTypefaceTextView text;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ItemExerciseGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView arrowDown,
      @NonNull XMLTypefaceTextView count, @NonNull ImageView image, @NonNull XMLTypefaceTextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowDown = arrowDown;
    this.count = count;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root, with no parent to resolve its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. Adding to parent is done separately below, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_exercise_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one error path. id is updated before each search,
    // so on a break it names the failing child. For example, if arrow and arrowDown are found but
    // count is not, the message names count, and image and text are never searched for.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowDown;
      AppCompatImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.count;
      XMLTypefaceTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      // Each search result is cast to the variable's type on assignment, so a child of the wrong
      // class throws ClassCastException instead of leaving the block.
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemExerciseGroupBinding((ConstraintLayout) rootView, arrow, arrowDown, count,
          image, text);
    }
    // Runs only after a break, so id here is always the first child the search did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
