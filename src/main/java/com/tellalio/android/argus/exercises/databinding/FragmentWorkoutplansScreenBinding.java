/*
 * Binds the workout plan screen's view tree and exposes its text views, nested layouts, toolbar
 * views and root as final, non-null fields. The inflate overloads create the tree from the layout
 * resource without attaching it, add it to a parent only on request, and then delegate to bind.
 * bind runs fifteen id lookups in a fixed order plus one cast of the root. Only a complete set of
 * views produces an instance. Otherwise the first missing id becomes the message of a
 * NullPointerException.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentWorkoutplansScreenBinding implements ViewBinding {
  /**
   * Holds the same object as mainLayout, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final XMLTypefaceTextView frequencyValue;

  @NonNull
  public final XMLTypefaceTextView goal;

  /**
   * goalChaserLayout, musicLayout and warmUpLayout are separate descendants found by id, not the
   * root, even though they share its ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout goalChaserLayout;

  @NonNull
  public final XMLTypefaceTextView goalValue;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final XMLTypefaceTextView planDuration;

  @NonNull
  public final XMLTypefaceTextView planDurationValue;

  @NonNull
  public final XMLTypefaceTextView planText;

  @NonNull
  public final XMLTypefaceTextView resetBtn;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final ConstraintLayout warmUpLayout;

  @NonNull
  public final XMLTypefaceTextView workoutFrequency;

  /**
   * Reached only from bind once all fifteen lookups succeed; the arguments must follow the same
   * order as the parameter list, because many of them share a type and a swap would still compile.
   */
  private FragmentWorkoutplansScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull XMLTypefaceTextView frequencyValue, @NonNull XMLTypefaceTextView goal,
      @NonNull ConstraintLayout goalChaserLayout, @NonNull XMLTypefaceTextView goalValue,
      @NonNull ConstraintLayout mainLayout, @NonNull FillingView mainMenuToolbars,
      @NonNull ConstraintLayout musicLayout, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull XMLTypefaceTextView planDuration, @NonNull XMLTypefaceTextView planDurationValue,
      @NonNull XMLTypefaceTextView planText, @NonNull XMLTypefaceTextView resetBtn,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull ConstraintLayout warmUpLayout,
      @NonNull XMLTypefaceTextView workoutFrequency) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.frequencyValue = frequencyValue;
    this.goal = goal;
    this.goalChaserLayout = goalChaserLayout;
    this.goalValue = goalValue;
    this.mainLayout = mainLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.musicLayout = musicLayout;
    this.nextbtn = nextbtn;
    this.planDuration = planDuration;
    this.planDurationValue = planDurationValue;
    this.planText = planText;
    this.resetBtn = resetBtn;
    this.toolbarBackArrow = toolbarBackArrow;
    this.warmUpLayout = warmUpLayout;
    this.workoutFrequency = workoutFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutplansScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutplansScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own top view, which bind then
    // expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_workoutplans_screen, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutplansScreenBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves the failing id in place. If both goal
      // and resetBtn were absent, the message would name goal, because goal is checked earlier.
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.frequencyValue;
      XMLTypefaceTextView frequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (frequencyValue == null) {
        break missingId;
      }

      id = R.id.goal;
      XMLTypefaceTextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.goalChaserLayout;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a ConstraintLayout throws ClassCastException here instead of the
      // NullPointerException below.
      ConstraintLayout goalChaserLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalChaserLayout == null) {
        break missingId;
      }

      id = R.id.goalValue;
      XMLTypefaceTextView goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      // The root needs no lookup; a root of another type throws ClassCastException, and id keeps
      // the last looked-up value.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.musicLayout;
      ConstraintLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.planDuration;
      XMLTypefaceTextView planDuration = ViewBindings.findChildViewById(rootView, id);
      if (planDuration == null) {
        break missingId;
      }

      id = R.id.planDurationValue;
      XMLTypefaceTextView planDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (planDurationValue == null) {
        break missingId;
      }

      id = R.id.planText;
      XMLTypefaceTextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      XMLTypefaceTextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.warmUpLayout;
      ConstraintLayout warmUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (warmUpLayout == null) {
        break missingId;
      }

      id = R.id.workoutFrequency;
      XMLTypefaceTextView workoutFrequency = ViewBindings.findChildViewById(rootView, id);
      if (workoutFrequency == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // mainLayout.
      return new FragmentWorkoutplansScreenBinding((ConstraintLayout) rootView,
          activityWithFragmentToolbarTextview, frequencyValue, goal, goalChaserLayout, goalValue,
          mainLayout, mainMenuToolbars, musicLayout, nextbtn, planDuration, planDurationValue,
          planText, resetBtn, toolbarBackArrow, warmUpLayout, workoutFrequency);
    }
    // Only reached through a break. The message is the fixed prefix followed by the resource name
    // returned for the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
