/*
 * Binds the header_fittest layout: a RelativeLayout root with four date TextViews, a workout-name
 * TextView, a plain line view and a LinearLayout named toplayout. bind looks these up in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names its
 * resource. Both inflate methods build the tree first and then defer to bind.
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

public final class HeaderFittestBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, unlike the child views, which are
   * public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellFittestDate;

  @NonNull
  public final TextView cellFittestDate2;

  @NonNull
  public final TextView cellFittestDate3;

  @NonNull
  public final TextView cellFittestDate4;

  @NonNull
  public final TextView cellWorkoutName;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout toplayout;

  private HeaderFittestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellFittestDate, @NonNull TextView cellFittestDate2,
      @NonNull TextView cellFittestDate3, @NonNull TextView cellFittestDate4,
      @NonNull TextView cellWorkoutName, @NonNull View line, @NonNull LinearLayout toplayout) {
    this.rootView = rootView;
    this.cellFittestDate = cellFittestDate;
    this.cellFittestDate2 = cellFittestDate2;
    this.cellFittestDate3 = cellFittestDate3;
    this.cellFittestDate4 = cellFittestDate4;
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
  public static HeaderFittestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFittestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; adding the
    // root afterwards leaves the choice to this method's flag.
    View root = inflater.inflate(R.layout.header_fittest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFittestBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order date, date2, date3, date4, workout name, line, toplayout, so
    // when several views are absent the message names the earliest in that list.
    missingId: {
      id = R.id.cell_fittest_date;
      TextView cellFittestDate = ViewBindings.findChildViewById(rootView, id);
      if (cellFittestDate == null) {
        break missingId;
      }

      id = R.id.cell_fittest_date2;
      TextView cellFittestDate2 = ViewBindings.findChildViewById(rootView, id);
      if (cellFittestDate2 == null) {
        break missingId;
      }

      id = R.id.cell_fittest_date3;
      TextView cellFittestDate3 = ViewBindings.findChildViewById(rootView, id);
      if (cellFittestDate3 == null) {
        break missingId;
      }

      id = R.id.cell_fittest_date4;
      TextView cellFittestDate4 = ViewBindings.findChildViewById(rootView, id);
      if (cellFittestDate4 == null) {
        break missingId;
      }

      id = R.id.cell_workout_name;
      TextView cellWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (cellWorkoutName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toplayout;
      // The lookup's result is cast to the declared type, so a view with this id that is not a
      // LinearLayout throws ClassCastException rather than being reported as missing.
      LinearLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      return new HeaderFittestBinding((RelativeLayout) rootView, cellFittestDate, cellFittestDate2,
          cellFittestDate3, cellFittestDate4, cellWorkoutName, line, toplayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
