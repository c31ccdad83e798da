/*
 * Holds direct references to the views of the footer_fittest layout: five text cells, a divider
 * view and a LinearLayout under a RelativeLayout root. inflate always goes through bind, which
 * looks up seven ids in a fixed order and stops at the first one missing. The exception then names
 * that id, so a layout edit that drops or renames one of these views fails at bind time instead of
 * leaving a null field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * The constructor is private and only bind calls it, so every public field is non-null once a
 * binding exists.
 */
public final class FooterFittestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellOverallCount;

  @NonNull
  public final TextView cellOverallCount2;

  @NonNull
  public final TextView cellOverallCount3;

  @NonNull
  public final TextView cellOverallCount4;

  @NonNull
  public final TextView cellWorkoutName;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout toplayout;

  private FooterFittestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellOverallCount, @NonNull TextView cellOverallCount2,
      @NonNull TextView cellOverallCount3, @NonNull TextView cellOverallCount4,
      @NonNull TextView cellWorkoutName, @NonNull View line, @NonNull LinearLayout toplayout) {
    this.rootView = rootView;
    this.cellOverallCount = cellOverallCount;
    this.cellOverallCount2 = cellOverallCount2;
    this.cellOverallCount3 = cellOverallCount3;
    this.cellOverallCount4 = cellOverallCount4;
    this.cellWorkoutName = cellWorkoutName;
    this.line = line;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterFittestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFittestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout params on root even when the view is returned
    // unattached.
    View root = inflater.inflate(R.layout.footer_fittest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFittestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if cell_overall_count2 and toplayout are both missing, only
    // cell_overall_count2 is reported.
    missingId: {
      id = R.id.cell_overall_count;
      // findChildViewById searches the children of rootView and yields null when none matches,
      // which the check below turns into an exit from the block.
      TextView cellOverallCount = ViewBindings.findChildViewById(rootView, id);
      if (cellOverallCount == null) {
        break missingId;
      }

      id = R.id.cell_overall_count2;
      TextView cellOverallCount2 = ViewBindings.findChildViewById(rootView, id);
      if (cellOverallCount2 == null) {
        break missingId;
      }

      id = R.id.cell_overall_count3;
      TextView cellOverallCount3 = ViewBindings.findChildViewById(rootView, id);
      if (cellOverallCount3 == null) {
        break missingId;
      }

      id = R.id.cell_overall_count4;
      TextView cellOverallCount4 = ViewBindings.findChildViewById(rootView, id);
      if (cellOverallCount4 == null) {
        break missingId;
      }

      id = R.id.cell_workout_name;
      TextView cellWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutName == null) {
        break missingId;
      }

      id = R.id.line;
      // A missing divider fails the bind just like a missing text cell.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toplayout;
      LinearLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new FooterFittestBinding((RelativeLayout) rootView, cellOverallCount,
          cellOverallCount2, cellOverallCount3, cellOverallCount4, cellWorkoutName, line, toplayout);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.tellalio.android.argus:id/toplayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
