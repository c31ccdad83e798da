/*
 * Gives typed access to the views of the activity_upgrade_workout_plan layout, with one final
 * field per required child plus the private root. inflate inflates the layout and hands its root
 * to bind, and bind can also be called on its own with a root inflated elsewhere. bind checks each
 * child id in a fixed order and breaks out on the first absent one, throwing a
 * NullPointerException that names it. Otherwise it builds the binding. One child, loader, is
 * wrapped in its own nested binding instead of being stored as a plain view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * The private constructor is reached only through bind, so all twenty child fields are filled from
 * lookups that were already tested against null.
 */
public final class ActivityUpgradeWorkoutPlanBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with another root class fails with
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final CenteredCustomFontView checkMark;

  @NonNull
  public final CenteredCustomFontView checkMark2;

  @NonNull
  public final CenteredCustomFontView checkMark3;

  @NonNull
  public final XMLTypefaceTextView desc1;

  @NonNull
  public final XMLTypefaceTextView desc2;

  @NonNull
  public final XMLTypefaceTextView desc3;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final ScrollView innerView;

  @NonNull
  public final TextView learnPremium;

  /**
   * Holds a binding object for the loader child rather than the view itself; the loader's own root
   * view is reachable through this binding's getRoot.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final TextView planButton;

  @NonNull
  public final ConstraintLayout premiumbtnView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final TextView text;

  /**
   * Assigns the arguments unchanged, in the same order bind supplies them, and performs no checks
   * of its own.
   */
  private ActivityUpgradeWorkoutPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull CenteredCustomFontView checkMark,
      @NonNull CenteredCustomFontView checkMark2, @NonNull CenteredCustomFontView checkMark3,
      @NonNull XMLTypefaceTextView desc1, @NonNull XMLTypefaceTextView desc2,
      @NonNull XMLTypefaceTextView desc3, @NonNull RelativeLayout firstRow,
      @NonNull ImageView headerImage, @NonNull TextView headerSubtitle,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout headerView,
      @NonNull ScrollView innerView, @NonNull TextView learnPremium,
      @NonNull ViewCenteredLoaderBinding loader, @NonNull TextView planButton,
      @NonNull ConstraintLayout premiumbtnView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout secondRow, @NonNull TextView text) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.checkMark = checkMark;
    this.checkMark2 = checkMark2;
    this.checkMark3 = checkMark3;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.firstRow = firstRow;
    this.headerImage = headerImage;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.headerView = headerView;
    this.innerView = innerView;
    this.learnPremium = learnPremium;
    this.loader = loader;
    this.planButton = planButton;
    this.premiumbtnView = premiumbtnView;
    this.progressBar = progressBar;
    this.secondRow = secondRow;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a container: there is no parent to supply LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static ActivityUpgradeWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root that
    // bind must receive; parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_upgrade_workout_plan, parent, false);
    // Attachment is manual, and passing true with a null parent makes this addView call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeWorkoutPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.checkMark;
      CenteredCustomFontView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.checkMark2;
      CenteredCustomFontView checkMark2 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark2 == null) {
        break missingId;
      }

      id = R.id.checkMark3;
      CenteredCustomFontView checkMark3 = ViewBindings.findChildViewById(rootView, id);
      if (checkMark3 == null) {
        break missingId;
      }

      id = R.id.desc1;
      XMLTypefaceTextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      XMLTypefaceTextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      XMLTypefaceTextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.firstRow;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      // The resource id is header_image, spelled with an underscore, while the field is named
      // headerImage.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.innerView;
      ScrollView innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.learnPremium;
      TextView learnPremium = ViewBindings.findChildViewById(rootView, id);
      if (learnPremium == null) {
        break missingId;
      }

      id = R.id.loader;
      // loader is fetched as a plain View because only its presence is tested here; its typed form
      // comes from the nested bind call that follows.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the loader view is confirmed present and before planButton and the later
      // ids are checked. The constructor receives this binding, not the raw view.
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      id = R.id.planButton;
      TextView planButton = ViewBindings.findChildViewById(rootView, id);
      if (planButton == null) {
        break missingId;
      }

      id = R.id.premiumbtnView;
      ConstraintLayout premiumbtnView = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtnView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondRow;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Like the child lookups, the root type is not checked. A root that is not a
      // ConstraintLayout throws ClassCastException here, after every child has been found.
      return new ActivityUpgradeWorkoutPlanBinding((ConstraintLayout) rootView, bottomView,
          checkMark, checkMark2, checkMark3, desc1, desc2, desc3, firstRow, headerImage,
          headerSubtitle, headerTitle, headerView, innerView, learnPremium, binding_loader,
          planButton, premiumbtnView, progressBar, secondRow, text);
    }
    // Reached only by a break. id still holds the failed lookup, and getResourceName turns it into
    // a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always surfaces as this exception, and both inflate
    // overloads pass it on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
