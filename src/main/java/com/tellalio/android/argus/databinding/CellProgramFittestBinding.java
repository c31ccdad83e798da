/*
 * Holds typed references to the program cell layout with a workout name and four count text views,
 * rooted at a RelativeLayout. inflate inflates the layout and delegates to bind. bind looks up
 * each of the five text views by id in a fixed order and returns a holder of final fields. A
 * missing view ends the lookups and raises a NullPointerException that carries its resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellProgramFittestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellWorkoutCount;

  @NonNull
  public final TextView cellWorkoutCount2;

  @NonNull
  public final TextView cellWorkoutCount3;

  @NonNull
  public final TextView cellWorkoutCount4;

  @NonNull
  public final TextView cellWorkoutName;

  private CellProgramFittestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellWorkoutCount, @NonNull TextView cellWorkoutCount2,
      @NonNull TextView cellWorkoutCount3, @NonNull TextView cellWorkoutCount4,
      @NonNull TextView cellWorkoutName) {
    this.rootView = rootView;
    this.cellWorkoutCount = cellWorkoutCount;
    this.cellWorkoutCount2 = cellWorkoutCount2;
    this.cellWorkoutCount3 = cellWorkoutCount3;
    this.cellWorkoutCount4 = cellWorkoutCount4;
    this.cellWorkoutName = cellWorkoutName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProgramFittestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProgramFittestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so attaching happens only through the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_program_fittest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProgramFittestBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id set to the view that is missing.
    missingId: {
      id = R.id.cell_workout_count;
      TextView cellWorkoutCount = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutCount == null) {
        break missingId;
      }

      id = R.id.cell_workout_count2;
      TextView cellWorkoutCount2 = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutCount2 == null) {
        break missingId;
      }

      id = R.id.cell_workout_count3;
      TextView cellWorkoutCount3 = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutCount3 == null) {
        break missingId;
      }

      id = R.id.cell_workout_count4;
      TextView cellWorkoutCount4 = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutCount4 == null) {
        break missingId;
      }

      id = R.id.cell_workout_name;
      TextView cellWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutName == null) {
        break missingId;
      }

      // Casts the root without checking. It must be a RelativeLayout, or this throws
      // ClassCastException.
      return new CellProgramFittestBinding((RelativeLayout) rootView, cellWorkoutCount,
          cellWorkoutCount2, cellWorkoutCount3, cellWorkoutCount4, cellWorkoutName);
    }
    // For example, if cell_workout_count3 is absent, the first two lookups succeed and the message
    // names R.id.cell_workout_count3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
