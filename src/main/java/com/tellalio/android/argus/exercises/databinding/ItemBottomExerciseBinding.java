/*
 * Binds an item layout with a ConstraintLayout root, exposing thirteen typed view fields alongside
 * the root. inflate builds the tree from the layout resource and hands the root to bind, and bind
 * can also wrap a tree inflated elsewhere. bind fetches twelve children by id in a fixed order,
 * stops at the first absent one and throws with its resource name, and uses the root itself for
 * loggedExerciseSetRoot. The private constructor runs only after every lookup succeeds, and all
 * fields are final.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemBottomExerciseBinding implements ViewBinding {
  /**
   * Root of the item; the same object is also held in loggedExerciseSetRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSeparater;

  @NonNull
  public final RelativeLayout exerciseConfirmDelete;

  @NonNull
  public final ImageView exerciseDeleteIcon;

  @NonNull
  public final RelativeLayout exerciseDeleteView;

  @NonNull
  public final ConstraintLayout exerciseSwipeContainer;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for the field named view.
   */
  @NonNull
  public final View loggedExerciseSetConfirmMask;

  /**
   * Not looked up by id: bind assigns the cast root, so this field and rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout loggedExerciseSetRoot;

  @NonNull
  public final ConstraintLayout separater;

  @NonNull
  public final ImageView swipeImage;

  @NonNull
  public final RelativeLayout swipeImageLayout;

  @NonNull
  public final XMLTypefaceTextView text;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and supplies every view after checking it is non-null.
   */
  private ItemBottomExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSeparater, @NonNull RelativeLayout exerciseConfirmDelete,
      @NonNull ImageView exerciseDeleteIcon, @NonNull RelativeLayout exerciseDeleteView,
      @NonNull ConstraintLayout exerciseSwipeContainer, @NonNull ImageView image,
      @NonNull View loggedExerciseSetConfirmMask, @NonNull ConstraintLayout loggedExerciseSetRoot,
      @NonNull ConstraintLayout separater, @NonNull ImageView swipeImage,
      @NonNull RelativeLayout swipeImageLayout, @NonNull XMLTypefaceTextView text,
      @NonNull View view) {
    this.rootView = rootView;
    this.bottomSeparater = bottomSeparater;
    this.exerciseConfirmDelete = exerciseConfirmDelete;
    this.exerciseDeleteIcon = exerciseDeleteIcon;
    this.exerciseDeleteView = exerciseDeleteView;
    this.exerciseSwipeContainer = exerciseSwipeContainer;
    this.image = image;
    this.loggedExerciseSetConfirmMask = loggedExerciseSetConfirmMask;
    this.loggedExerciseSetRoot = loggedExerciseSetRoot;
    this.separater = separater;
    this.swipeImage = swipeImage;
    this.swipeImageLayout = swipeImageLayout;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parameters matching the parent's type
    // without adding it; addView below does that only on request, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bottom_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id: for example, if both image and swipeImage are missing, image is
   * checked earlier and its name is the one reported.
   */
  @NonNull
  public static ItemBottomExerciseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and lands on the throw, with id still holding
    // the value of the failed lookup.
    missingId: {
      id = R.id.bottomSeparater;
      ConstraintLayout bottomSeparater = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparater == null) {
        break missingId;
      }

      id = R.id.exerciseConfirmDelete;
      RelativeLayout exerciseConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (exerciseConfirmDelete == null) {
        break missingId;
      }

      id = R.id.exerciseDeleteIcon;
      ImageView exerciseDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDeleteIcon == null) {
        break missingId;
      }

      id = R.id.exerciseDeleteView;
      RelativeLayout exerciseDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDeleteView == null) {
        break missingId;
      }

      id = R.id.exerciseSwipeContainer;
      ConstraintLayout exerciseSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseSwipeContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loggedExerciseSetConfirmMask;
      // findChildViewById returns null when no descendant of the root has the id, which sends
      // control to the throw.
      View loggedExerciseSetConfirmMask = ViewBindings.findChildViewById(rootView, id);
      if (loggedExerciseSetConfirmMask == null) {
        break missingId;
      }

      // Uses the root instead of a lookup, so this step cannot break out; a root of another type
      // throws ClassCastException here.
      ConstraintLayout loggedExerciseSetRoot = (ConstraintLayout) rootView;

      id = R.id.separater;
      ConstraintLayout separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.swipeImage;
      ImageView swipeImage = ViewBindings.findChildViewById(rootView, id);
      if (swipeImage == null) {
        break missingId;
      }

      id = R.id.swipeImageLayout;
      RelativeLayout swipeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeImageLayout == null) {
        break missingId;
      }

      id = R.id.text;
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Argument order must follow the constructor, where same-typed parameters sit side by side,
      // such as loggedExerciseSetRoot and separater, both ConstraintLayout, so a swap would
      // compile unnoticed.
      return new ItemBottomExerciseBinding((ConstraintLayout) rootView, bottomSeparater,
          exerciseConfirmDelete, exerciseDeleteIcon, exerciseDeleteView, exerciseSwipeContainer,
          image, loggedExerciseSetConfirmMask, loggedExerciseSetRoot, separater, swipeImage,
          swipeImageLayout, text, view);
    }
    // Converts the failed id to its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
