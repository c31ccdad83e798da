/*
 * Binds the workout environment layout, exposing the logo, the gym and home images with their
 * enclosing layouts, an inner linear layout, the next view and its text, and the back arrow as
 * typed fields. inflate builds the tree and passes its root to bind. bind looks up all nine
 * children in a fixed order and constructs the binding only when every one is found. The first
 * missing id ends the search with a NullPointerException naming it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityWorkoutEnvironmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView here even though the welcome screen binding types its argus_logo as
   * CenteredCustomFontView; each binding uses the view class from its own layout, so the same id
   * name can carry different types.
   */
  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final ImageView gymImage;

  @NonNull
  public final RelativeLayout gymWorkout;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final RelativeLayout homeWorkout;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * A separate child from nextbtn with its own id; bind looks up both, so the layout must contain
   * each.
   */
  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityWorkoutEnvironmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView argusLogo, @NonNull ImageView gymImage,
      @NonNull RelativeLayout gymWorkout, @NonNull ImageView homeImage,
      @NonNull RelativeLayout homeWorkout, @NonNull LinearLayout mainlayout,
      @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.gymImage = gymImage;
    this.gymWorkout = gymWorkout;
    this.homeImage = homeImage;
    this.homeWorkout = homeWorkout;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that when attachToParent is true the binding still wraps the
    // layout's own root, which is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_workout_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id and checks for null, so the label exit always reports the exact child
    // not found; with homeImage absent, argusLogo, gymImage and gymWorkout are found first and the
    // error names homeImage.
    missingId: {
      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.gymImage;
      ImageView gymImage = ViewBindings.findChildViewById(rootView, id);
      if (gymImage == null) {
        break missingId;
      }

      id = R.id.gymWorkout;
      RelativeLayout gymWorkout = ViewBindings.findChildViewById(rootView, id);
      if (gymWorkout == null) {
        break missingId;
      }

      id = R.id.homeImage;
      ImageView homeImage = ViewBindings.findChildViewById(rootView, id);
      if (homeImage == null) {
        break missingId;
      }

      id = R.id.homeWorkout;
      RelativeLayout homeWorkout = ViewBindings.findChildViewById(rootView, id);
      if (homeWorkout == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.nextBtnView;
      RelativeLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root cast happens here, so a missing child is
      // reported before a root of the wrong class.
      return new ActivityWorkoutEnvironmentBinding((RelativeLayout) rootView, argusLogo, gymImage,
          gymWorkout, homeImage, homeWorkout, mainlayout, nextBtnView, nextbtn, toolbarBackArrow);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message shows
    // which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
