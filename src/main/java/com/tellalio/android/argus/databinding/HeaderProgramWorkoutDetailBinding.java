/*
 * Inflates the header_program_workout_detail layout and keeps typed references to seven views
 * inside it, alongside the RelativeLayout root. Both inflate overloads end in bind. bind looks up
 * each view by its ID and passes them all to the private constructor. An instance is built only
 * after every lookup succeeds, so every public field is non-null once an object exists.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class HeaderProgramWorkoutDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellExerciseCount;

  @NonNull
  public final TextView cellWorkoutDescription;

  @NonNull
  public final TextView cellWorkoutTitle;

  @NonNull
  public final ImageView imageWorkoutEdit;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout toplayout;

  private HeaderProgramWorkoutDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellExerciseCount, @NonNull TextView cellWorkoutDescription,
      @NonNull TextView cellWorkoutTitle, @NonNull ImageView imageWorkoutEdit,
      @NonNull LinearLayout innerLayout, @NonNull View line, @NonNull LinearLayout toplayout) {
    this.rootView = rootView;
    this.cellExerciseCount = cellExerciseCount;
    this.cellWorkoutDescription = cellWorkoutDescription;
    this.cellWorkoutTitle = cellWorkoutTitle;
    this.imageWorkoutEdit = imageWorkoutEdit;
    this.innerLayout = innerLayout;
    this.line = line;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProgramWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProgramWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout parameters
    // for the root from it. attachToRoot stays false because attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.header_program_workout_detail, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProgramWorkoutDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path. Lookups run in
    // order, and the first missing view stops the rest. For example, if cell_workout_title is
    // absent, id still holds that ID, and image_workout_edit and the later views are never
    // searched.
    missingId: {
      id = R.id.cell_exercise_count;
      TextView cellExerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (cellExerciseCount == null) {
        break missingId;
      }

      id = R.id.cell_workout_description;
      TextView cellWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutDescription == null) {
        break missingId;
      }

      id = R.id.cell_workout_title;
      TextView cellWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.image_workout_edit;
      ImageView imageWorkoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkoutEdit == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toplayout;
      LinearLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HeaderProgramWorkoutDetailBinding((RelativeLayout) rootView, cellExerciseCount,
          cellWorkoutDescription, cellWorkoutTitle, imageWorkoutEdit, innerLayout, line, toplayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
