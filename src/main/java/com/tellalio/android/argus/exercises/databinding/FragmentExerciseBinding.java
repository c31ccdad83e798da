/*
 * Wraps a fragment_exercise view tree, rooted at a RelativeLayout, in an object with final
 * references to seven views beneath it: an ExercisesFilterWidget, an appcompat SearchView, a
 * RecyclerView, a ProgressBar, an appcompat Toolbar, a CenteredCustomFontView and a
 * ConstraintLayout. Both inflate overloads end in bind. bind finds each view by id in a fixed
 * order and builds the binding only when all seven exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.ExercisesFilterWidget;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentExerciseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExercisesFilterWidget exerciesFilterWidget;

  @NonNull
  public final SearchView filterExercises;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final CenteredCustomFontView selectionCheckmark;

  /**
   * Despite its name, this field is a ConstraintLayout; the appcompat Toolbar is mainMenuToolbar.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only assigns, so the non-null fields rely entirely on bind's checks.
   */
  private FragmentExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull ExercisesFilterWidget exerciesFilterWidget, @NonNull SearchView filterExercises,
      @NonNull RecyclerView list, @NonNull ProgressBar loader, @NonNull Toolbar mainMenuToolbar,
      @NonNull CenteredCustomFontView selectionCheckmark, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.exerciesFilterWidget = exerciesFilterWidget;
    this.filterExercises = filterExercises;
    this.list = list;
    this.loader = loader;
    this.mainMenuToolbar = mainMenuToolbar;
    this.selectionCheckmark = selectionCheckmark;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind must cast to
    // RelativeLayout; the parent, if any, only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Example: if list and loader are both absent, the walk stops at the list check, the message
    // names id/list, and the ProgressBar is never searched.
    missingId: {
      id = R.id.exerciesFilterWidget;
      ExercisesFilterWidget exerciesFilterWidget = ViewBindings.findChildViewById(rootView, id);
      if (exerciesFilterWidget == null) {
        break missingId;
      }

      id = R.id.filterExercises;
      SearchView filterExercises = ViewBindings.findChildViewById(rootView, id);
      if (filterExercises == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mainMenuToolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.selectionCheckmark;
      CenteredCustomFontView selectionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheckmark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all seven views present; rootView must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new FragmentExerciseBinding((RelativeLayout) rootView, exerciesFilterWidget,
          filterExercises, list, loader, mainMenuToolbar, selectionCheckmark, toolbar);
    }
    // getResourceName turns the failing int id into a readable package:id/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
