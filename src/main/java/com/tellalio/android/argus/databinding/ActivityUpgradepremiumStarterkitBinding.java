/*
 * Holds direct references to the three required views of the premium starter-kit upgrade screen.
 * Both inflate overloads end in bind, which finds each view by id in a fixed order and either
 * returns a full binding or throws naming the first missing view.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Binding for activity_upgradepremium_starterkit: the header image, the start button and the terms
 * link.
 */
public final class ActivityUpgradepremiumStarterkitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final XMLTypefaceTextView startFree;

  @NonNull
  public final XMLTypefaceTextView termsAndService;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private ActivityUpgradepremiumStarterkitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImage, @NonNull XMLTypefaceTextView startFree,
      @NonNull XMLTypefaceTextView termsAndService) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.startFree = startFree;
    this.termsAndService = termsAndService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradepremiumStarterkitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradepremiumStarterkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only provides layout params, and addView attaches
    // afterwards when asked.
    View root = inflater.inflate(R.layout.activity_upgradepremium_starterkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradepremiumStarterkitBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the exception after the block names the first view not found.
    // If headerImage and startFree resolve but termsAndService is missing, id is
    // R.id.termsAndService.
    int id;
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.startFree;
      XMLTypefaceTextView startFree = ViewBindings.findChildViewById(rootView, id);
      if (startFree == null) {
        break missingId;
      }

      id = R.id.termsAndService;
      XMLTypefaceTextView termsAndService = ViewBindings.findChildViewById(rootView, id);
      if (termsAndService == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityUpgradepremiumStarterkitBinding((ConstraintLayout) rootView, headerImage,
          startFree, termsAndService);
    }
    // Converts the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
