/*
 * Holds typed references to the views of the settings screen so callers can reach them without
 * their own id lookups. A caller gets an instance from one of the inflate overloads, which inflate
 * activity_settings and pass its root to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up each required id in a fixed order. It then either builds the binding,
 * whose fields are all final and set once, or throws on the first id it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Implements ViewBinding so that generic code can ask any binding for its root view through
 * getRoot.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The view passed to bind. It is private, so callers reach it only through getRoot, which
   * narrows the type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionCalorieBurnSetup;

  @NonNull
  public final LinearLayout actionExport;

  @NonNull
  public final LinearLayout actionLegacySupport;

  @NonNull
  public final LinearLayout actionResyncClassic;

  @NonNull
  public final XMLTypefaceButton actionSignIn;

  @NonNull
  public final LinearLayout actionSignOut;

  @NonNull
  public final LinearLayout actionTechnicalSupport;

  @NonNull
  public final LinearLayout actionTermsOfService;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final FrameLayout generalFrame;

  @NonNull
  public final XMLTypefaceTextView generalView;

  @NonNull
  public final ImageView imageViewTellalioLogo;

  @NonNull
  public final ImageButton imgGoToCalorieBurn;

  @NonNull
  public final LinearLayout logoutView;

  @NonNull
  public final LinearLayout nonLoggedUserView;

  @NonNull
  public final LinearLayout technicalView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final XMLTypefaceTextView textViewUnsyncedItems;

  @NonNull
  public final XMLTypefaceTextView textViewVersion;

  /**
   * Declared as a plain View, so bind accepts a view of any class under the top_shadow id.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final ViewSwitcher viewSwitcherProgressSettings;

  /**
   * Private, so an instance can be made only through bind, which passes every argument only after
   * checking it is non-null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionCalorieBurnSetup, @NonNull LinearLayout actionExport,
      @NonNull LinearLayout actionLegacySupport, @NonNull LinearLayout actionResyncClassic,
      @NonNull XMLTypefaceButton actionSignIn, @NonNull LinearLayout actionSignOut,
      @NonNull LinearLayout actionTechnicalSupport, @NonNull LinearLayout actionTermsOfService,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull FrameLayout generalFrame, @NonNull XMLTypefaceTextView generalView,
      @NonNull ImageView imageViewTellalioLogo, @NonNull ImageButton imgGoToCalorieBurn,
      @NonNull LinearLayout logoutView, @NonNull LinearLayout nonLoggedUserView,
      @NonNull LinearLayout technicalView, @NonNull TextView textView3,
      @NonNull XMLTypefaceTextView textViewUnsyncedItems, @NonNull XMLTypefaceTextView textViewVersion,
      @NonNull View topShadow, @NonNull ViewSwitcher viewSwitcherProgressSettings) {
    this.rootView = rootView;
    this.actionCalorieBurnSetup = actionCalorieBurnSetup;
    this.actionExport = actionExport;
    this.actionLegacySupport = actionLegacySupport;
    this.actionResyncClassic = actionResyncClassic;
    this.actionSignIn = actionSignIn;
    this.actionSignOut = actionSignOut;
    this.actionTechnicalSupport = actionTechnicalSupport;
    this.actionTermsOfService = actionTermsOfService;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.generalFrame = generalFrame;
    this.generalView = generalView;
    this.imageViewTellalioLogo = imageViewTellalioLogo;
    this.imgGoToCalorieBurn = imgGoToCalorieBurn;
    this.logoutView = logoutView;
    this.nonLoggedUserView = nonLoggedUserView;
    this.technicalView = technicalView;
    this.textView3 = textView3;
    this.textViewUnsyncedItems = textViewUnsyncedItems;
    this.textViewVersion = textViewVersion;
    this.topShadow = topShadow;
    this.viewSwitcherProgressSettings = viewSwitcherProgressSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and gives it no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for attachment. The
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing id still throws, but the root is
    // already in parent by then.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still holds the id that was not found, and
    // the error message below uses it.
    int id;
    // Any null lookup breaks out of this block, skips the constructor and reaches the throw below.
    // Only the first missing id in this order is reported: if action_export is missing, none of
    // the lookups after it run.
    missingId: {
      id = R.id.action_calorie_burn_setup;
      // findChildViewById is generic, so the assignment casts its result to the declared type. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      LinearLayout actionCalorieBurnSetup = ViewBindings.findChildViewById(rootView, id);
      if (actionCalorieBurnSetup == null) {
        break missingId;
      }

      id = R.id.action_export;
      LinearLayout actionExport = ViewBindings.findChildViewById(rootView, id);
      if (actionExport == null) {
        break missingId;
      }

      id = R.id.action_legacy_support;
      LinearLayout actionLegacySupport = ViewBindings.findChildViewById(rootView, id);
      if (actionLegacySupport == null) {
        break missingId;
      }

      id = R.id.action_resync_classic;
      LinearLayout actionResyncClassic = ViewBindings.findChildViewById(rootView, id);
      if (actionResyncClassic == null) {
        break missingId;
      }

      id = R.id.action_sign_in;
      XMLTypefaceButton actionSignIn = ViewBindings.findChildViewById(rootView, id);
      if (actionSignIn == null) {
        break missingId;
      }

      id = R.id.action_sign_out;
      LinearLayout actionSignOut = ViewBindings.findChildViewById(rootView, id);
      if (actionSignOut == null) {
        break missingId;
      }

      id = R.id.action_technical_support;
      LinearLayout actionTechnicalSupport = ViewBindings.findChildViewById(rootView, id);
      if (actionTechnicalSupport == null) {
        break missingId;
      }

      id = R.id.action_terms_of_service;
      LinearLayout actionTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (actionTermsOfService == null) {
        break missingId;
      }

      // The root itself, cast without a lookup. It throws ClassCastException if bind is handed a
      // root that is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_settings_options;
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.generalFrame;
      FrameLayout generalFrame = ViewBindings.findChildViewById(rootView, id);
      if (generalFrame == null) {
        break missingId;
      }

      id = R.id.generalView;
      XMLTypefaceTextView generalView = ViewBindings.findChildViewById(rootView, id);
      if (generalView == null) {
        break missingId;
      }

      id = R.id.image_view_tellalio_logo;
      ImageView imageViewTellalioLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTellalioLogo == null) {
        break missingId;
      }

      id = R.id.img_go_to_calorie_burn;
      ImageButton imgGoToCalorieBurn = ViewBindings.findChildViewById(rootView, id);
      if (imgGoToCalorieBurn == null) {
        break missingId;
      }

      id = R.id.logoutView;
      LinearLayout logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.nonLoggedUserView;
      LinearLayout nonLoggedUserView = ViewBindings.findChildViewById(rootView, id);
      if (nonLoggedUserView == null) {
        break missingId;
      }

      id = R.id.technicalView;
      LinearLayout technicalView = ViewBindings.findChildViewById(rootView, id);
      if (technicalView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_unsynced_items;
      XMLTypefaceTextView textViewUnsyncedItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnsyncedItems == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      XMLTypefaceTextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.view_switcher_progress_settings;
      ViewSwitcher viewSwitcherProgressSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherProgressSettings == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every field of the new binding
      // is non-null.
      return new ActivitySettingsBinding((LinearLayout) rootView, actionCalorieBurnSetup,
          actionExport, actionLegacySupport, actionResyncClassic, actionSignIn, actionSignOut,
          actionTechnicalSupport, actionTermsOfService, container, containerSettingsOptions,
          generalFrame, generalView, imageViewTellalioLogo, imgGoToCalorieBurn, logoutView,
          nonLoggedUserView, technicalView, textView3, textViewUnsyncedItems, textViewVersion,
          topShadow, viewSwitcherProgressSettings);
    }
    // getResourceName turns the numeric id of the first missing view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail when bind is called, not later when a null field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
