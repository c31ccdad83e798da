/*
 * Binds the activity_custom_workouts_list layout. inflate builds the tree, and bind looks up nine
 * views by id and passes them, with the ConstraintLayout root, to the private constructor. One
 * entry, itemWorkoutsCreateCustom, is found like the others and then handed to
 * ItemExerciseCreateExerciseBinding.bind, so its field holds that nested binding rather than a
 * view. If any lookup finds nothing, bind throws a NullPointerException naming the first missing
 * id.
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

public final class ActivityCustomWorkoutsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView customWorkoutsNoWorkouts;

  @NonNull
  public final XMLTypefaceTextView dumbelText;

  @NonNull
  public final ImageView dumbellImage;

  /**
   * A ConstraintLayout found by id under the root; it is a separate object from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout emptyTextMessage;

  /**
   * Holds a nested binding, so the views inside this item are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final ItemExerciseCreateExerciseBinding itemWorkoutsCreateCustom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView workoutsList;

  private ActivityCustomWorkoutsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView customWorkoutsNoWorkouts,
      @NonNull XMLTypefaceTextView dumbelText, @NonNull ImageView dumbellImage,
      @NonNull ConstraintLayout emptyTextMessage,
      @NonNull ItemExerciseCreateExerciseBinding itemWorkoutsCreateCustom,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull RecyclerView workoutsList) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.customWorkoutsNoWorkouts = customWorkoutsNoWorkouts;
    this.dumbelText = dumbelText;
    this.dumbellImage = dumbellImage;
    this.emptyTextMessage = emptyTextMessage;
    this.itemWorkoutsCreateCustom = itemWorkoutsCreateCustom;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.workoutsList = workoutsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWorkoutsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWorkoutsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned root is this layout's own view; adding it to
    // parent happens afterwards when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_workouts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWorkoutsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Every break jumps past the return to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.customWorkoutsNoWorkouts;
      TextView customWorkoutsNoWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutsNoWorkouts == null) {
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

      id = R.id.itemWorkoutsCreateCustom;
      // Looked up as a plain View; only the next line gives it a typed binding.
      View itemWorkoutsCreateCustom = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutsCreateCustom == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later id
      // such as toolbar turns out to be missing and bind then throws.
      ItemExerciseCreateExerciseBinding binditemWorkoutsCreateCustom = ItemExerciseCreateExerciseBinding.bind(itemWorkoutsCreateCustom);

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

      id = R.id.workoutsList;
      RecyclerView workoutsList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCustomWorkoutsListBinding((ConstraintLayout) rootView, backgroundView,
          customWorkoutsNoWorkouts, dumbelText, dumbellImage, emptyTextMessage,
          binditemWorkoutsCreateCustom, toolbar, toolbarTitle, workoutsList);
    }
    // Only the first missing id is reported, since the block stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
