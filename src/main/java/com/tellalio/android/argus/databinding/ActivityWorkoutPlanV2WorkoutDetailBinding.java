/*
 * Binds the views of the workout-detail layout to typed final fields. inflate builds the tree from
 * R.layout.activity_workout_plan_v2_workout_detail and hands its root to bind. bind looks up each
 * required child by id and calls the private constructor only once every lookup has succeeded.
 * Because a missing child makes bind throw before any instance exists, every public field of a
 * returned binding is non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.google.android.material.appbar.AppBarLayout;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public final class ActivityWorkoutPlanV2WorkoutDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * CoordinatorLayout to fill this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final AppBarLayout collapsingToolbarAppbarlayout;

  @NonNull
  public final ImageView collapsingToolbarImageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatButton customWorkoutStartButton;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final RelativeLayout startWorkoutPanel;

  /**
   * Private, so bind is the only way to create an instance, and bind has already null-checked
   * every argument.
   */
  private ActivityWorkoutPlanV2WorkoutDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar collapsingToolbar, @NonNull AppBarLayout collapsingToolbarAppbarlayout,
      @NonNull ImageView collapsingToolbarImageView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatButton customWorkoutStartButton,
      @NonNull RecyclerView detailRecyclerView, @NonNull RelativeLayout startWorkoutPanel) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarAppbarlayout = collapsingToolbarAppbarlayout;
    this.collapsingToolbarImageView = collapsingToolbarImageView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.customWorkoutStartButton = customWorkoutStartButton;
    this.detailRecyclerView = detailRecyclerView;
    this.startWorkoutPanel = startWorkoutPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root comes back detached for the caller to
   * place, e.g. through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityWorkoutPlanV2WorkoutDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutPlanV2WorkoutDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_workout_plan_v2_workout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutPlanV2WorkoutDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block reports the first missing view in lookup order; only a full pass
    // reaches the return inside.
    missingId: {
      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_appbarlayout;
      AppBarLayout collapsingToolbarAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarAppbarlayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_image_view;
      ImageView collapsingToolbarImageView = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarImageView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.customWorkoutStartButton;
      AppCompatButton customWorkoutStartButton = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutStartButton == null) {
        break missingId;
      }

      id = R.id.detail__recycler_view;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.startWorkoutPanel;
      RelativeLayout startWorkoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (startWorkoutPanel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityWorkoutPlanV2WorkoutDetailBinding((CoordinatorLayout) rootView,
          collapsingToolbar, collapsingToolbarAppbarlayout, collapsingToolbarImageView,
          collapsingToolbarLayout, customWorkoutStartButton, detailRecyclerView,
          startWorkoutPanel);
    }
    // Runs only after a break, so id holds a looked-up id; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
