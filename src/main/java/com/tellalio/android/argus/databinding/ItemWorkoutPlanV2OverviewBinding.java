/*
 * Binds the workout plan overview row: a ConstraintLayout root with six required children,
 * covering the activity icon, category and duration texts, container, line and completion marker.
 * Inflate produces the view and passes it to bind. Bind checks each child in turn and builds the
 * holder only when all six exist. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemWorkoutPlanV2OverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityIcon;

  @NonNull
  public final XMLTypefaceTextView category;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This field and workoutCompleted are the two children absent from the check-in row binding,
   * which otherwise shares the same ids.
   */
  @NonNull
  public final XMLTypefaceTextView duration;

  @NonNull
  public final View line;

  @NonNull
  public final CenteredCustomFontView workoutCompleted;

  private ItemWorkoutPlanV2OverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView activityIcon, @NonNull XMLTypefaceTextView category,
      @NonNull ConstraintLayout container, @NonNull XMLTypefaceTextView duration,
      @NonNull View line, @NonNull CenteredCustomFontView workoutCompleted) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
    this.category = category;
    this.container = container;
    this.duration = duration;
    this.line = line;
    this.workoutCompleted = workoutCompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutPlanV2OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutPlanV2OverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workout_plan_v2_overview, parent, false);
    // A caller passing true must also supply a parent, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutPlanV2OverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the id of the view that was last searched for.
    missingId: {
      id = R.id.activityIcon;
      CenteredCustomFontView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.category;
      XMLTypefaceTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duration;
      XMLTypefaceTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all six children were found.
      id = R.id.workoutCompleted;
      CenteredCustomFontView workoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (workoutCompleted == null) {
        break missingId;
      }

      // The holder keeps the root cast to ConstraintLayout, so the layout's top element must be
      // one.
      return new ItemWorkoutPlanV2OverviewBinding((ConstraintLayout) rootView, activityIcon,
          category, container, duration, line, workoutCompleted);
    }
    // For example, if duration is missing, the break happens after id was set to R.id.duration,
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
