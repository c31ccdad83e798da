/*
 * Binds the views of the home page layout to typed fields, so callers reach each one without a
 * separate lookup. Both inflate overloads build the view tree from R.layout.fragment_homepage and
 * hand its root to bind. bind finds each child by id and builds the binding through the private
 * constructor only when every one is present; otherwise it throws. A caller that already has the
 * inflated tree can call bind directly. The binding keeps no state beyond references to those
 * views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.KFBActionButton;
import com.tellalio.android.argus.common.KFBDataButton;

public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. It is typed as RelativeLayout so
   * getRoot can return that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor. bind passes only non-null
   * lookup results, so each field refers to a view found under the root.
   */
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final KFBDataButton caloriesButton;

  @NonNull
  public final KFBDataButton cardioButton;

  @NonNull
  public final FrameLayout flCaloriesButton;

  @NonNull
  public final FrameLayout flCardioButton;

  @NonNull
  public final FrameLayout flWeightButton;

  @NonNull
  public final FrameLayout flWorkoutsButton;

  @NonNull
  public final KFBActionButton myWorkoutsButton;

  @NonNull
  public final ImageView myWorkoutsImage;

  @NonNull
  public final KFBActionButton prebuiltWorkoutsButton;

  @NonNull
  public final ImageView prebuiltWorkoutsImage;

  @NonNull
  public final LinearLayout topButtons;

  @NonNull
  public final KFBDataButton weightButton;

  @NonNull
  public final KFBActionButton workoutProgramsButton;

  @NonNull
  public final ImageView workoutProgramsImage;

  @NonNull
  public final KFBDataButton workoutsButton;

  @NonNull
  public final TextView workoutsPageTitle;

  /**
   * Private, so bind is the only way an instance is created. That is what makes the non-null
   * annotations on the fields hold.
   */
  private FragmentHomepageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull ImageView argusLogo,
      @NonNull LinearLayout bottomButtons, @NonNull KFBDataButton caloriesButton,
      @NonNull KFBDataButton cardioButton, @NonNull FrameLayout flCaloriesButton,
      @NonNull FrameLayout flCardioButton, @NonNull FrameLayout flWeightButton,
      @NonNull FrameLayout flWorkoutsButton, @NonNull KFBActionButton myWorkoutsButton,
      @NonNull ImageView myWorkoutsImage, @NonNull KFBActionButton prebuiltWorkoutsButton,
      @NonNull ImageView prebuiltWorkoutsImage, @NonNull LinearLayout topButtons,
      @NonNull KFBDataButton weightButton, @NonNull KFBActionButton workoutProgramsButton,
      @NonNull ImageView workoutProgramsImage, @NonNull KFBDataButton workoutsButton,
      @NonNull TextView workoutsPageTitle) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.argusLogo = argusLogo;
    this.bottomButtons = bottomButtons;
    this.caloriesButton = caloriesButton;
    this.cardioButton = cardioButton;
    this.flCaloriesButton = flCaloriesButton;
    this.flCardioButton = flCardioButton;
    this.flWeightButton = flWeightButton;
    this.flWorkoutsButton = flWorkoutsButton;
    this.myWorkoutsButton = myWorkoutsButton;
    this.myWorkoutsImage = myWorkoutsImage;
    this.prebuiltWorkoutsButton = prebuiltWorkoutsButton;
    this.prebuiltWorkoutsImage = prebuiltWorkoutsImage;
    this.topButtons = topButtons;
    this.weightButton = weightButton;
    this.workoutProgramsButton = workoutProgramsButton;
    this.workoutProgramsImage = workoutProgramsImage;
    this.workoutsButton = workoutsButton;
    this.workoutsPageTitle = workoutsPageTitle;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get the RelativeLayout
   * directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the root. The return value is then the layout's own root, not the parent, and that root is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each required lookup, and the first null breaks out of this labeled block.
    // Falling out therefore leaves id naming exactly the view that was missing, and no later
    // lookup runs. Example: if action_buttons is found but argus_logo is not, id holds
    // R.id.argus_logo at the break, and the exception names that resource.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.calories_button;
      KFBDataButton caloriesButton = ViewBindings.findChildViewById(rootView, id);
      if (caloriesButton == null) {
        break missingId;
      }

      id = R.id.cardio_button;
      KFBDataButton cardioButton = ViewBindings.findChildViewById(rootView, id);
      if (cardioButton == null) {
        break missingId;
      }

      id = R.id.fl_calories_button;
      FrameLayout flCaloriesButton = ViewBindings.findChildViewById(rootView, id);
      if (flCaloriesButton == null) {
        break missingId;
      }

      id = R.id.fl_cardio_button;
      FrameLayout flCardioButton = ViewBindings.findChildViewById(rootView, id);
      if (flCardioButton == null) {
        break missingId;
      }

      id = R.id.fl_weight_button;
      FrameLayout flWeightButton = ViewBindings.findChildViewById(rootView, id);
      if (flWeightButton == null) {
        break missingId;
      }

      id = R.id.fl_workouts_button;
      FrameLayout flWorkoutsButton = ViewBindings.findChildViewById(rootView, id);
      if (flWorkoutsButton == null) {
        break missingId;
      }

      id = R.id.my_workouts_button;
      KFBActionButton myWorkoutsButton = ViewBindings.findChildViewById(rootView, id);
      if (myWorkoutsButton == null) {
        break missingId;
      }

      id = R.id.myWorkoutsImage;
      ImageView myWorkoutsImage = ViewBindings.findChildViewById(rootView, id);
      if (myWorkoutsImage == null) {
        break missingId;
      }

      id = R.id.prebuilt_workouts_button;
      KFBActionButton prebuiltWorkoutsButton = ViewBindings.findChildViewById(rootView, id);
      if (prebuiltWorkoutsButton == null) {
        break missingId;
      }

      id = R.id.prebuiltWorkoutsImage;
      ImageView prebuiltWorkoutsImage = ViewBindings.findChildViewById(rootView, id);
      if (prebuiltWorkoutsImage == null) {
        break missingId;
      }

      id = R.id.top_buttons;
      LinearLayout topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      id = R.id.weight_button;
      KFBDataButton weightButton = ViewBindings.findChildViewById(rootView, id);
      if (weightButton == null) {
        break missingId;
      }

      id = R.id.workout_programs_button;
      KFBActionButton workoutProgramsButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutProgramsButton == null) {
        break missingId;
      }

      id = R.id.workoutProgramsImage;
      ImageView workoutProgramsImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutProgramsImage == null) {
        break missingId;
      }

      id = R.id.workouts_button;
      KFBDataButton workoutsButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutsButton == null) {
        break missingId;
      }

      id = R.id.workouts_page_title;
      TextView workoutsPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutsPageTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The cast throws ClassCastException
      // if the given root is not a RelativeLayout, for example when bind is called on a view from
      // another layout.
      return new FragmentHomepageBinding((RelativeLayout) rootView, actionButtons, argusLogo,
          bottomButtons, caloriesButton, cardioButton, flCaloriesButton, flCardioButton,
          flWeightButton, flWorkoutsButton, myWorkoutsButton, myWorkoutsImage,
          prebuiltWorkoutsButton, prebuiltWorkoutsImage, topButtons, weightButton,
          workoutProgramsButton, workoutProgramsImage, workoutsButton, workoutsPageTitle);
    }
    // getResourceName turns the stored integer id into a readable name in package:type/entry form
    // for the message, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails here, at bind time, rather than later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
