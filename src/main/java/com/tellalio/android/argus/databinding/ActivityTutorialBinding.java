/*
 * Holds typed references to the views of the tutorial screen. inflate builds the activity_tutorial
 * layout and passes its root to bind. bind looks up each required view by id in a fixed order and
 * builds the binding only when every lookup succeeds. The first id not found stops the lookups and
 * is reported by name in a NullPointerException. The fakeListItem view is wrapped in its own
 * ItemExerciseBinding, and the root must be a ConstraintLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.exercises.databinding.ItemExerciseBinding;
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.ExercisesFilterWidget;
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.widget.NonSwipableViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * All fields are final and set once, and the constructor is private, so instances come only from
 * bind, called directly or through inflate.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final FrameLayout darkenPanel;

  @NonNull
  public final ExercisesFilterWidget exerciesFilterWidgetTutorial;

  @NonNull
  public final TextBubbleWidget expandedFiltersBubble;

  /**
   * Unlike the other fields this is a nested binding, not a view; the view found under the
   * fakeListItem id is its root.
   */
  @NonNull
  public final ItemExerciseBinding fakeListItem;

  @NonNull
  public final TextBubbleWidget filterBubble;

  @NonNull
  public final XMLTypefaceButton filterButtonTutorial;

  @NonNull
  public final TextBubbleWidget listItemBubble;

  @NonNull
  public final XMLTypefaceButton skipButton;

  @NonNull
  public final NonSwipableViewPager viewPager;

  /**
   * Stores its arguments without checks, because bind has already rejected every null before
   * calling it.
   */
  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomMenu, @NonNull FrameLayout darkenPanel,
      @NonNull ExercisesFilterWidget exerciesFilterWidgetTutorial,
      @NonNull TextBubbleWidget expandedFiltersBubble, @NonNull ItemExerciseBinding fakeListItem,
      @NonNull TextBubbleWidget filterBubble, @NonNull XMLTypefaceButton filterButtonTutorial,
      @NonNull TextBubbleWidget listItemBubble, @NonNull XMLTypefaceButton skipButton,
      @NonNull NonSwipableViewPager viewPager) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.darkenPanel = darkenPanel;
    this.exerciesFilterWidgetTutorial = exerciesFilterWidgetTutorial;
    this.expandedFiltersBubble = expandedFiltersBubble;
    this.fakeListItem = fakeListItem;
    this.filterBubble = filterBubble;
    this.filterButtonTutorial = filterButtonTutorial;
    this.listItemBubble = listItemBubble;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent-based layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated view itself rather
    // than the parent; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottomMenu;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when nothing matches.
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.darkenPanel;
      FrameLayout darkenPanel = ViewBindings.findChildViewById(rootView, id);
      if (darkenPanel == null) {
        break missingId;
      }

      id = R.id.exerciesFilterWidgetTutorial;
      ExercisesFilterWidget exerciesFilterWidgetTutorial = ViewBindings.findChildViewById(rootView, id);
      if (exerciesFilterWidgetTutorial == null) {
        break missingId;
      }

      id = R.id.expandedFiltersBubble;
      TextBubbleWidget expandedFiltersBubble = ViewBindings.findChildViewById(rootView, id);
      if (expandedFiltersBubble == null) {
        break missingId;
      }

      id = R.id.fakeListItem;
      View fakeListItem = ViewBindings.findChildViewById(rootView, id);
      if (fakeListItem == null) {
        break missingId;
      }
      // The found view is handed to ItemExerciseBinding.bind as the root of the nested binding.
      ItemExerciseBinding binding_fakeListItem = ItemExerciseBinding.bind(fakeListItem);

      id = R.id.filterBubble;
      TextBubbleWidget filterBubble = ViewBindings.findChildViewById(rootView, id);
      if (filterBubble == null) {
        break missingId;
      }

      id = R.id.filterButtonTutorial;
      XMLTypefaceButton filterButtonTutorial = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonTutorial == null) {
        break missingId;
      }

      id = R.id.listItemBubble;
      TextBubbleWidget listItemBubble = ViewBindings.findChildViewById(rootView, id);
      if (listItemBubble == null) {
        break missingId;
      }

      id = R.id.skipButton;
      XMLTypefaceButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, bottomMenu, darkenPanel,
          exerciesFilterWidgetTutorial, expandedFiltersBubble, binding_fakeListItem, filterBubble,
          filterButtonTutorial, listItemBubble, skipButton, viewPager);
    }
    // getResourceName returns "package:type/entry", e.g. "com.tellalio.android.argus:id/skipButton".
    // A name unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
