/*
 * Gives typed, non-null access to the views of the fragment_workoutplans_goal_screen layout. The
 * inflate methods create the layout and hand the root to bind. bind looks up each required child
 * by id in a fixed order. It either builds the binding from all of them or throws, naming the
 * first id it could not find. The root itself must be a ConstraintLayout; it is kept privately for
 * getRoot and also exposed as mainLayout.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Instances come only from bind through the private constructor, so every public view field is
 * assigned once and is non-null for the binding's lifetime.
 */
public final class FragmentWorkoutplansGoalScreenBinding implements ViewBinding {
  /**
   * The inflated root; the same object as mainLayout and the value returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView continuebtn;

  @NonNull
  public final RelativeLayout fortyMinutes;

  @NonNull
  public final RelativeLayout fourWeeksLayout;

  @NonNull
  public final XMLTypefaceTextView fourWeeksText;

  @NonNull
  public final XMLTypefaceTextView fourtyMinutesText;

  @NonNull
  public final LinearLayout gainMuscleInnerView;

  @NonNull
  public final RelativeLayout gainMuscleLayout;

  @NonNull
  public final XMLTypefaceTextView gainMuscleText;

  @NonNull
  public final RelativeLayout getActiveLayout;

  @NonNull
  public final XMLTypefaceTextView getActiveText;

  @NonNull
  public final LinearLayout getactiveInnerView;

  @NonNull
  public final LinearLayout goalLayout;

  @NonNull
  public final LinearLayout loseWeightInnerView;

  @NonNull
  public final RelativeLayout loseWeightLayout;

  @NonNull
  public final XMLTypefaceTextView loseWeightText;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView textMessage2;

  @NonNull
  public final RelativeLayout thirtyMinutes;

  @NonNull
  public final XMLTypefaceTextView thirtyMinutesText;

  @NonNull
  public final RelativeLayout threeWeeksLayout;

  @NonNull
  public final XMLTypefaceTextView threeWeeksText;

  @NonNull
  public final XMLTypefaceTextView timingText;

  @NonNull
  public final XMLTypefaceTextView tourText;

  @NonNull
  public final RelativeLayout twentyMinutes;

  @NonNull
  public final XMLTypefaceTextView twentyMinutesText;

  @NonNull
  public final RelativeLayout twoWeeksLayout;

  @NonNull
  public final XMLTypefaceTextView twoWeeksText;

  @NonNull
  public final XMLTypefaceTextView welcomeText;

  @NonNull
  public final LinearLayout workoutTimeLayout;

  /**
   * Private so that construction goes through bind, which has already checked each view argument
   * for null; the body only stores the references.
   */
  private FragmentWorkoutplansGoalScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView continuebtn, @NonNull RelativeLayout fortyMinutes,
      @NonNull RelativeLayout fourWeeksLayout, @NonNull XMLTypefaceTextView fourWeeksText,
      @NonNull XMLTypefaceTextView fourtyMinutesText, @NonNull LinearLayout gainMuscleInnerView,
      @NonNull RelativeLayout gainMuscleLayout, @NonNull XMLTypefaceTextView gainMuscleText,
      @NonNull RelativeLayout getActiveLayout, @NonNull XMLTypefaceTextView getActiveText,
      @NonNull LinearLayout getactiveInnerView, @NonNull LinearLayout goalLayout,
      @NonNull LinearLayout loseWeightInnerView, @NonNull RelativeLayout loseWeightLayout,
      @NonNull XMLTypefaceTextView loseWeightText, @NonNull ConstraintLayout mainLayout,
      @NonNull XMLTypefaceTextView textMessage2, @NonNull RelativeLayout thirtyMinutes,
      @NonNull XMLTypefaceTextView thirtyMinutesText, @NonNull RelativeLayout threeWeeksLayout,
      @NonNull XMLTypefaceTextView threeWeeksText, @NonNull XMLTypefaceTextView timingText,
      @NonNull XMLTypefaceTextView tourText, @NonNull RelativeLayout twentyMinutes,
      @NonNull XMLTypefaceTextView twentyMinutesText, @NonNull RelativeLayout twoWeeksLayout,
      @NonNull XMLTypefaceTextView twoWeeksText, @NonNull XMLTypefaceTextView welcomeText,
      @NonNull LinearLayout workoutTimeLayout) {
    this.rootView = rootView;
    this.continuebtn = continuebtn;
    this.fortyMinutes = fortyMinutes;
    this.fourWeeksLayout = fourWeeksLayout;
    this.fourWeeksText = fourWeeksText;
    this.fourtyMinutesText = fourtyMinutesText;
    this.gainMuscleInnerView = gainMuscleInnerView;
    this.gainMuscleLayout = gainMuscleLayout;
    this.gainMuscleText = gainMuscleText;
    this.getActiveLayout = getActiveLayout;
    this.getActiveText = getActiveText;
    this.getactiveInnerView = getactiveInnerView;
    this.goalLayout = goalLayout;
    this.loseWeightInnerView = loseWeightInnerView;
    this.loseWeightLayout = loseWeightLayout;
    this.loseWeightText = loseWeightText;
    this.mainLayout = mainLayout;
    this.textMessage2 = textMessage2;
    this.thirtyMinutes = thirtyMinutes;
    this.thirtyMinutesText = thirtyMinutesText;
    this.threeWeeksLayout = threeWeeksLayout;
    this.threeWeeksText = threeWeeksText;
    this.timingText = timingText;
    this.tourText = tourText;
    this.twentyMinutes = twentyMinutes;
    this.twentyMinutesText = twentyMinutesText;
    this.twoWeeksLayout = twoWeeksLayout;
    this.twoWeeksText = twoWeeksText;
    this.welcomeText = welcomeText;
    this.workoutTimeLayout = workoutTimeLayout;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add the returned root to a view
   * tree.
   */
  @NonNull
  public static FragmentWorkoutplansGoalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentWorkoutplansGoalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. Attaching is done by hand below, so
    // the view passed to bind is the inflated layout root and not the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(R.layout.fragment_workoutplans_goal_screen, parent, false);
    // Attaching happens before bind, so a bind failure still leaves the root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id, or a ClassCastException if every
   * earlier lookup succeeds but rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentWorkoutplansGoalScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the only
    // normal way out of the block is the return at its end.
    missingId: {
      // Lookups search under rootView and run in the fields' alphabetical order; the first null
      // stops the scan, so only one missing id is reported per call.
      id = R.id.continuebtn;
      XMLTypefaceTextView continuebtn = ViewBindings.findChildViewById(rootView, id);
      if (continuebtn == null) {
        break missingId;
      }

      // Example: if fortyMinutes is absent, id holds R.id.fortyMinutes when the break happens, and
      // no view after it is looked up.
      id = R.id.fortyMinutes;
      RelativeLayout fortyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (fortyMinutes == null) {
        break missingId;
      }

      id = R.id.fourWeeksLayout;
      RelativeLayout fourWeeksLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourWeeksLayout == null) {
        break missingId;
      }

      id = R.id.fourWeeksText;
      XMLTypefaceTextView fourWeeksText = ViewBindings.findChildViewById(rootView, id);
      if (fourWeeksText == null) {
        break missingId;
      }

      id = R.id.fourtyMinutesText;
      XMLTypefaceTextView fourtyMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (fourtyMinutesText == null) {
        break missingId;
      }

      id = R.id.gainMuscleInnerView;
      LinearLayout gainMuscleInnerView = ViewBindings.findChildViewById(rootView, id);
      if (gainMuscleInnerView == null) {
        break missingId;
      }

      id = R.id.gainMuscleLayout;
      RelativeLayout gainMuscleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gainMuscleLayout == null) {
        break missingId;
      }

      id = R.id.gainMuscleText;
      XMLTypefaceTextView gainMuscleText = ViewBindings.findChildViewById(rootView, id);
      if (gainMuscleText == null) {
        break missingId;
      }

      id = R.id.getActiveLayout;
      RelativeLayout getActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (getActiveLayout == null) {
        break missingId;
      }

      id = R.id.getActiveText;
      XMLTypefaceTextView getActiveText = ViewBindings.findChildViewById(rootView, id);
      if (getActiveText == null) {
        break missingId;
      }

      id = R.id.getactiveInnerView;
      LinearLayout getactiveInnerView = ViewBindings.findChildViewById(rootView, id);
      if (getactiveInnerView == null) {
        break missingId;
      }

      id = R.id.goalLayout;
      LinearLayout goalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalLayout == null) {
        break missingId;
      }

      id = R.id.loseWeightInnerView;
      LinearLayout loseWeightInnerView = ViewBindings.findChildViewById(rootView, id);
      if (loseWeightInnerView == null) {
        break missingId;
      }

      id = R.id.loseWeightLayout;
      RelativeLayout loseWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseWeightLayout == null) {
        break missingId;
      }

      id = R.id.loseWeightText;
      XMLTypefaceTextView loseWeightText = ViewBindings.findChildViewById(rootView, id);
      if (loseWeightText == null) {
        break missingId;
      }

      // mainLayout is rootView itself, so it is cast rather than found by id and cannot be
      // reported missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textMessage2;
      XMLTypefaceTextView textMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage2 == null) {
        break missingId;
      }

      id = R.id.thirtyMinutes;
      RelativeLayout thirtyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinutes == null) {
        break missingId;
      }

      id = R.id.thirtyMinutesText;
      XMLTypefaceTextView thirtyMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinutesText == null) {
        break missingId;
      }

      id = R.id.threeWeeksLayout;
      RelativeLayout threeWeeksLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeWeeksLayout == null) {
        break missingId;
      }

      id = R.id.threeWeeksText;
      XMLTypefaceTextView threeWeeksText = ViewBindings.findChildViewById(rootView, id);
      if (threeWeeksText == null) {
        break missingId;
      }

      id = R.id.timingText;
      XMLTypefaceTextView timingText = ViewBindings.findChildViewById(rootView, id);
      if (timingText == null) {
        break missingId;
      }

      id = R.id.tourText;
      XMLTypefaceTextView tourText = ViewBindings.findChildViewById(rootView, id);
      if (tourText == null) {
        break missingId;
      }

      id = R.id.twentyMinutes;
      RelativeLayout twentyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (twentyMinutes == null) {
        break missingId;
      }

      id = R.id.twentyMinutesText;
      XMLTypefaceTextView twentyMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (twentyMinutesText == null) {
        break missingId;
      }

      id = R.id.twoWeeksLayout;
      RelativeLayout twoWeeksLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoWeeksLayout == null) {
        break missingId;
      }

      id = R.id.twoWeeksText;
      XMLTypefaceTextView twoWeeksText = ViewBindings.findChildViewById(rootView, id);
      if (twoWeeksText == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      XMLTypefaceTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.workoutTimeLayout;
      LinearLayout workoutTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutTimeLayout == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; rootView is cast again for the private
      // root field, so getRoot and mainLayout return the same object.
      return new FragmentWorkoutplansGoalScreenBinding((ConstraintLayout) rootView, continuebtn,
          fortyMinutes, fourWeeksLayout, fourWeeksText, fourtyMinutesText, gainMuscleInnerView,
          gainMuscleLayout, gainMuscleText, getActiveLayout, getActiveText, getactiveInnerView,
          goalLayout, loseWeightInnerView, loseWeightLayout, loseWeightText, mainLayout,
          textMessage2, thirtyMinutes, thirtyMinutesText, threeWeeksLayout, threeWeeksText,
          timingText, tourText, twentyMinutes, twentyMinutesText, twoWeeksLayout, twoWeeksText,
          welcomeText, workoutTimeLayout);
    }
    // id still holds the last id assigned before the break, which belongs to the missing view;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so a binding with null fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
