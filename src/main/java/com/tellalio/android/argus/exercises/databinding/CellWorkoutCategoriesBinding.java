/*
 * Binds a workout category card whose RelativeLayout root holds three XMLTypefaceTextViews, a
 * nested RelativeLayout, a CenteredCustomFontView and two ImageViews. The root is also stored as
 * mainLayout. inflate creates the card unattached, adds it to a parent if asked, and passes it to
 * bind. bind resolves the children in the order coming_soon, go_premium_btn, premium_crown,
 * workoutAvatar, workout_category, workout_description, workoutImage. Any missing one ends the
 * search and is named in the exception, so a returned binding always has all eight fields set.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellWorkoutCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView comingSoon;

  @NonNull
  public final RelativeLayout goPremiumBtn;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CenteredCustomFontView premiumCrown;

  @NonNull
  public final ImageView workoutAvatar;

  @NonNull
  public final XMLTypefaceTextView workoutCategory;

  @NonNull
  public final XMLTypefaceTextView workoutDescription;

  @NonNull
  public final ImageView workoutImage;

  private CellWorkoutCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView comingSoon, @NonNull RelativeLayout goPremiumBtn,
      @NonNull RelativeLayout mainLayout, @NonNull CenteredCustomFontView premiumCrown,
      @NonNull ImageView workoutAvatar, @NonNull XMLTypefaceTextView workoutCategory,
      @NonNull XMLTypefaceTextView workoutDescription, @NonNull ImageView workoutImage) {
    this.rootView = rootView;
    this.comingSoon = comingSoon;
    this.goPremiumBtn = goPremiumBtn;
    this.mainLayout = mainLayout;
    this.premiumCrown = premiumCrown;
    this.workoutAvatar = workoutAvatar;
    this.workoutCategory = workoutCategory;
    this.workoutDescription = workoutDescription;
    this.workoutImage = workoutImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the card root; parent only informs the layout params,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.cell_workout_categories, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutCategoriesBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    // The order matters for the message. For example, if premium_crown and workoutImage are both
    // missing, the break occurs at premium_crown with id set to R.id.premium_crown. Only that name
    // is reported, and the later ids are never looked up.
    missingId: {
      id = R.id.coming_soon;
      XMLTypefaceTextView comingSoon = ViewBindings.findChildViewById(rootView, id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.go_premium_btn;
      // goPremiumBtn is a RelativeLayout found by id, unlike mainLayout below, which is taken from
      // the root itself.
      RelativeLayout goPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumBtn == null) {
        break missingId;
      }

      // mainLayout and the root are the same object. A non-RelativeLayout root throws
      // ClassCastException here, after the first two lookups have succeeded.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.premium_crown;
      // The view under R.id.premium_crown must be a CenteredCustomFontView, or the assignment
      // throws ClassCastException.
      CenteredCustomFontView premiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (premiumCrown == null) {
        break missingId;
      }

      id = R.id.workoutAvatar;
      ImageView workoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (workoutAvatar == null) {
        break missingId;
      }

      id = R.id.workout_category;
      XMLTypefaceTextView workoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (workoutCategory == null) {
        break missingId;
      }

      id = R.id.workout_description;
      XMLTypefaceTextView workoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutDescription == null) {
        break missingId;
      }

      id = R.id.workoutImage;
      ImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and mainLayout refer to one view.
      return new CellWorkoutCategoriesBinding((RelativeLayout) rootView, comingSoon, goPremiumBtn,
          mainLayout, premiumCrown, workoutAvatar, workoutCategory, workoutDescription, workoutImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
