/*
 * Binds the views of the activity_meal_plan_test layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which finds six required children by id and builds the holder through the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. The root must be a LinearLayout,
 * and any absent child makes bind throw instead of returning a partly filled object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.CustomViewPager;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMealPlanTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerUserBackgroundPicture;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final XMLTypefaceTextView questionTitle;

  @NonNull
  public final CustomViewPager viewpager;

  private ActivityMealPlanTestBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerUserBackgroundPicture, @NonNull CenteredCustomFontView cross,
      @NonNull ImageView imageview, @NonNull Toolbar mainMenuToolbar,
      @NonNull XMLTypefaceTextView questionTitle, @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.containerUserBackgroundPicture = containerUserBackgroundPicture;
    this.cross = cross;
    this.imageview = imageview;
    this.mainMenuToolbar = mainMenuToolbar;
    this.questionTitle = questionTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealPlanTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealPlanTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching is done below with addView.
    // That means attachToParent true needs a non-null parent. Passing the parent still lets the
    // inflater build the root's layout params for it.
    View root = inflater.inflate(R.layout.activity_meal_plan_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealPlanTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the block with id naming
    // the missing view, and the throw after the block reports it. Lookups run in the listed order,
    // so only the first gap is reported: if cross and viewpager are both absent, the message names
    // cross.
    missingId: {
      id = R.id.container_user_background_picture;
      RelativeLayout containerUserBackgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (containerUserBackgroundPicture == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      XMLTypefaceTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityMealPlanTestBinding((LinearLayout) rootView,
          containerUserBackgroundPicture, cross, imageview, mainMenuToolbar, questionTitle,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
