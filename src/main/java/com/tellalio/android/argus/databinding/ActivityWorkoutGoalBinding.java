/*
 * Resolves the views of the activity_workout_goal layout once and keeps them in typed fields for
 * the screen's code. The inflate overloads create the layout and delegate to bind. bind fetches
 * nine descendants by id in order and stops at the first one it cannot find. On success it wraps
 * them, with the RelativeLayout root, in a new instance through the private constructor.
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

public final class ActivityWorkoutGoalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final ImageView buildMuscleImage;

  @NonNull
  public final RelativeLayout buildMuscleLayout;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final RelativeLayout weighLossLayout;

  @NonNull
  public final ImageView weightLossImage;

  /**
   * Private constructor. bind has already guaranteed that none of these arguments is null.
   */
  private ActivityWorkoutGoalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView argusLogo, @NonNull ImageView buildMuscleImage,
      @NonNull RelativeLayout buildMuscleLayout, @NonNull LinearLayout mainlayout,
      @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull RelativeLayout weighLossLayout,
      @NonNull ImageView weightLossImage) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.buildMuscleImage = buildMuscleImage;
    this.buildMuscleLayout = buildMuscleLayout;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.toolbarBackArrow = toolbarBackArrow;
    this.weighLossLayout = weighLossLayout;
    this.weightLossImage = weightLossImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root, not the parent. The parent still
    // supplies layout params, and the addView call below does any attaching.
    View root = inflater.inflate(R.layout.activity_workout_goal, parent, false);
    // A true flag with a null parent would fail on the addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutGoalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out with id still set, so the error names the first absent view in
    // this order. For example, with argus_logo absent, nothing after it is checked.
    missingId: {
      id = R.id.argus_logo;
      // Only descendants of rootView are searched. A rootView that is not a ViewGroup fails this
      // first lookup.
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.buildMuscleImage;
      ImageView buildMuscleImage = ViewBindings.findChildViewById(rootView, id);
      if (buildMuscleImage == null) {
        break missingId;
      }

      id = R.id.buildMuscleLayout;
      RelativeLayout buildMuscleLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildMuscleLayout == null) {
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

      id = R.id.weighLossLayout;
      RelativeLayout weighLossLayout = ViewBindings.findChildViewById(rootView, id);
      if (weighLossLayout == null) {
        break missingId;
      }

      id = R.id.weightLossImage;
      ImageView weightLossImage = ViewBindings.findChildViewById(rootView, id);
      if (weightLossImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all nine lookups pass.
      return new ActivityWorkoutGoalBinding((RelativeLayout) rootView, argusLogo, buildMuscleImage,
          buildMuscleLayout, mainlayout, nextBtnView, nextbtn, toolbarBackArrow, weighLossLayout,
          weightLossImage);
    }
    // id is the failed lookup, and getResourceName gives its full package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception prevents a binding with a null field from ever reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
