/*
 * Gives typed access to the views of the listview_workout_detail_footer layout: a button and an
 * inner RelativeLayout. inflate creates the tree and hands its root to bind. bind finds both by ID
 * and wraps them with the cast root, or throws a NullPointerException naming the first ID not
 * found.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class ListviewWorkoutDetailFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doWorkout;

  @NonNull
  public final RelativeLayout footerLayout;

  private ListviewWorkoutDetailFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doWorkout, @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.doWorkout = doWorkout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewWorkoutDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewWorkoutDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listview_workout_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewWorkoutDetailFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is do_workout while the field is doWorkout; the error message shows the
      // resource name.
      id = R.id.do_workout;
      Button doWorkout = ViewBindings.findChildViewById(rootView, id);
      if (doWorkout == null) {
        break missingId;
      }

      // footerLayout is found by ID among the descendants, so it is a separate object from
      // rootView.
      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ListviewWorkoutDetailFooterBinding((RelativeLayout) rootView, doWorkout,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
