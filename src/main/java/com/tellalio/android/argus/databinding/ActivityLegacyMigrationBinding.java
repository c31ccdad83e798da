/*
 * Holds direct references to the views of the activity_legacy_migration layout, so callers avoid
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each required child by ID, wraps the included toolbar in its own
 * SettingsToolbarBinding, and builds the binding. If any child is absent, bind stops at the first
 * gap and throws with that ID's resource name, so this class and the layout must agree on IDs and
 * view types.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.SettingsToolbarBinding;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind or inflate.
 */
public final class ActivityLegacyMigrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceButton legacyMigrationButton;

  @NonNull
  public final XMLTypefaceTextView legacyMigrationSuccessText;

  @NonNull
  public final XMLTypefaceTextView legacyMigrationText;

  @NonNull
  public final XMLTypefaceTextView legacyMigrationTitle;

  @NonNull
  public final View shadow;

  @NonNull
  public final ConstraintLayout successMessage;

  /**
   * Wraps the included toolbar layout rather than a plain view; the toolbar's own child views are
   * reached through this nested binding.
   */
  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final ImageView workoutHistoryIcon;

  @NonNull
  public final XMLTypefaceTextView workoutHistoryText;

  private ActivityLegacyMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceButton legacyMigrationButton,
      @NonNull XMLTypefaceTextView legacyMigrationSuccessText,
      @NonNull XMLTypefaceTextView legacyMigrationText,
      @NonNull XMLTypefaceTextView legacyMigrationTitle, @NonNull View shadow,
      @NonNull ConstraintLayout successMessage, @NonNull SettingsToolbarBinding toolbar,
      @NonNull ImageView workoutHistoryIcon, @NonNull XMLTypefaceTextView workoutHistoryText) {
    this.rootView = rootView;
    this.legacyMigrationButton = legacyMigrationButton;
    this.legacyMigrationSuccessText = legacyMigrationSuccessText;
    this.legacyMigrationText = legacyMigrationText;
    this.legacyMigrationTitle = legacyMigrationTitle;
    this.shadow = shadow;
    this.successMessage = successMessage;
    this.toolbar = toolbar;
    this.workoutHistoryIcon = workoutHistoryIcon;
    this.workoutHistoryText = workoutHistoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root tag's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given: the parent still supplies layout
    // params, but bind must receive the inflated root itself, which a true flag would replace with
    // the parent.
    View root = inflater.inflate(R.layout.activity_legacy_migration, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyMigrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break out of this labeled block
    // leaves id naming the first missing view; lookups run in this order and stop at the first
    // null.
    missingId: {
      id = R.id.legacyMigrationButton;
      XMLTypefaceButton legacyMigrationButton = ViewBindings.findChildViewById(rootView, id);
      if (legacyMigrationButton == null) {
        break missingId;
      }

      id = R.id.legacyMigrationSuccessText;
      XMLTypefaceTextView legacyMigrationSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (legacyMigrationSuccessText == null) {
        break missingId;
      }

      id = R.id.legacyMigrationText;
      XMLTypefaceTextView legacyMigrationText = ViewBindings.findChildViewById(rootView, id);
      if (legacyMigrationText == null) {
        break missingId;
      }

      id = R.id.legacyMigrationTitle;
      XMLTypefaceTextView legacyMigrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (legacyMigrationTitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.successMessage;
      ConstraintLayout successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root was found, and hands the toolbar's inner lookups to
      // SettingsToolbarBinding.
      SettingsToolbarBinding binding_toolbar = SettingsToolbarBinding.bind(toolbar);

      id = R.id.workoutHistoryIcon;
      ImageView workoutHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutHistoryIcon == null) {
        break missingId;
      }

      id = R.id.workoutHistoryText;
      XMLTypefaceTextView workoutHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (workoutHistoryText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityLegacyMigrationBinding((ConstraintLayout) rootView, legacyMigrationButton,
          legacyMigrationSuccessText, legacyMigrationText, legacyMigrationTitle, shadow,
          successMessage, binding_toolbar, workoutHistoryIcon, workoutHistoryText);
    }
    // Reached only through a break. For example, if successMessage were absent, the message would
    // end with the full resource name of R.id.successMessage, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
