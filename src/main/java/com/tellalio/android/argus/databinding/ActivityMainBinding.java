/*
 * Binds the views of the activity_main layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind collects nine children by id and stops
 * at the first one that is absent. It takes drawerSlider from the root itself rather than by
 * lookup. getRoot returns the root the binding was built from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.tellalio.android.argus.widget.NonSwipableViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Instances exist only through bind, so every field refers to a view that was in the tree when
 * bind ran.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final XMLTypefaceTextView detailedText;

  /**
   * bind stores the root view itself here, so drawerSlider and rootView name one and the same
   * object.
   */
  @NonNull
  public final ConstraintLayout drawerSlider;

  @NonNull
  public final Button getstartedbtn;

  @NonNull
  public final Button startWorkout;

  @NonNull
  public final XMLTypefaceTextView titleText;

  @NonNull
  public final NonSwipableViewPager viewPager;

  /**
   * The constructor is private and reached only from bind, after each looked-up argument has
   * passed its null check.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage,
      @NonNull RelativeLayout bannerLayout, @NonNull BottomNavigationView bottomMenu,
      @NonNull CenteredCustomFontView cross, @NonNull XMLTypefaceTextView detailedText,
      @NonNull ConstraintLayout drawerSlider, @NonNull Button getstartedbtn,
      @NonNull Button startWorkout, @NonNull XMLTypefaceTextView titleText,
      @NonNull NonSwipableViewPager viewPager) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bottomMenu = bottomMenu;
    this.cross = cross;
    this.detailedText = detailedText;
    this.drawerSlider = drawerSlider;
    this.getstartedbtn = getstartedbtn;
    this.startWorkout = startWorkout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. parent only supplies
    // layout params, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in a fixed order, and the first one missing decides the error. The root
   * is cast to ConstraintLayout twice: once for drawerSlider and once for the rootView field.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bannerImage;
      // The generic result is cast on assignment, so a view that has this id but a different class
      // throws ClassCastException instead of returning null.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.detailedText;
      XMLTypefaceTextView detailedText = ViewBindings.findChildViewById(rootView, id);
      if (detailedText == null) {
        break missingId;
      }

      // findChildViewById never tests rootView itself, so the root is taken by cast and has no
      // null check. If the root is not a ConstraintLayout, the cast throws here, after the first
      // five lookups have passed.
      ConstraintLayout drawerSlider = (ConstraintLayout) rootView;

      id = R.id.getstartedbtn;
      Button getstartedbtn = ViewBindings.findChildViewById(rootView, id);
      if (getstartedbtn == null) {
        break missingId;
      }

      id = R.id.startWorkout;
      Button startWorkout = ViewBindings.findChildViewById(rootView, id);
      if (startWorkout == null) {
        break missingId;
      }

      id = R.id.titleText;
      XMLTypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ten views found or cast above are non-null at this point, so the binding is complete.
      return new ActivityMainBinding((ConstraintLayout) rootView, bannerImage, bannerLayout,
          bottomMenu, cross, detailedText, drawerSlider, getstartedbtn, startWorkout, titleText,
          viewPager);
    }
    // For example, a tree missing startWorkout but holding every earlier view fails with the name
    // of the startWorkout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
