/*
 * Binds the activity_custom_exercises_list layout. inflate builds the tree, and bind finds each
 * required child by id, wraps the included create-exercise item in an
 * ItemExerciseCreateExerciseBinding and passes everything to the private constructor. The first id
 * not found stops bind with a NullPointerException naming that id, so a returned binding has no
 * null fields. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityCustomExercisesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is looked up under the id background_view, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView customExercisesListNoExercises;

  @NonNull
  public final XMLTypefaceTextView dumbelText;

  @NonNull
  public final ImageView dumbellImage;

  @NonNull
  public final ConstraintLayout emptyTextMessage;

  @NonNull
  public final RecyclerView exercisesList;

  /**
   * An included layout, so this field is a nested binding over the include's root rather than a
   * single view.
   */
  @NonNull
  public final ItemExerciseCreateExerciseBinding itemExerciseCreateExercise;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityCustomExercisesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView customExercisesListNoExercises,
      @NonNull XMLTypefaceTextView dumbelText, @NonNull ImageView dumbellImage,
      @NonNull ConstraintLayout emptyTextMessage, @NonNull RecyclerView exercisesList,
      @NonNull ItemExerciseCreateExerciseBinding itemExerciseCreateExercise,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.customExercisesListNoExercises = customExercisesListNoExercises;
    this.dumbelText = dumbelText;
    this.dumbellImage = dumbellImage;
    this.emptyTextMessage = emptyTextMessage;
    this.exercisesList = exercisesList;
    this.itemExerciseCreateExercise = itemExerciseCreateExercise;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomExercisesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation and is added to parent only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityCustomExercisesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_exercises_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order and records each id before its lookup, so the error below
   * can name the one that failed.
   */
  @NonNull
  public static ActivityCustomExercisesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.customExercisesListNoExercises;
      TextView customExercisesListNoExercises = ViewBindings.findChildViewById(rootView, id);
      if (customExercisesListNoExercises == null) {
        break missingId;
      }

      id = R.id.dumbelText;
      XMLTypefaceTextView dumbelText = ViewBindings.findChildViewById(rootView, id);
      if (dumbelText == null) {
        break missingId;
      }

      id = R.id.dumbellImage;
      ImageView dumbellImage = ViewBindings.findChildViewById(rootView, id);
      if (dumbellImage == null) {
        break missingId;
      }

      id = R.id.emptyTextMessage;
      ConstraintLayout emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextMessage == null) {
        break missingId;
      }

      id = R.id.exercisesList;
      RecyclerView exercisesList = ViewBindings.findChildViewById(rootView, id);
      if (exercisesList == null) {
        break missingId;
      }

      id = R.id.item_exercise_create_exercise;
      View itemExerciseCreateExercise = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseCreateExercise == null) {
        break missingId;
      }
      // This nested bind runs before toolbar and toolbarTitle are checked. Its own checks can
      // therefore fail first, and a missing toolbar is reported only after the included item binds
      // successfully.
      ItemExerciseCreateExerciseBinding binding_itemExerciseCreateExercise = ItemExerciseCreateExerciseBinding.bind(itemExerciseCreateExercise);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new ActivityCustomExercisesListBinding((ConstraintLayout) rootView, backgroundView,
          customExercisesListNoExercises, dumbelText, dumbellImage, emptyTextMessage, exercisesList,
          binding_itemExerciseCreateExercise, toolbar, toolbarTitle);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
