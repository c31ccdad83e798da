/*
 * Binds the premium user layout, whose ConstraintLayout root holds a CenteredCustomFontView named
 * cross, a crown ImageView, a KonfettiView, a plain View and two TextViews. The inflate overloads
 * inflate the layout and pass it to bind, which looks up the six children in field order. bind
 * then builds the binding through the private constructor. A missing child stops the lookup at
 * that id and bind throws a NullPointerException naming it, so a returned binding has every field
 * set.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class FragmentPremiumUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final ImageView goldCrownImage;

  @NonNull
  public final KonfettiView konfettiView;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id and callers get only
   * View methods.
   */
  @NonNull
  public final View postPurchaseView;

  @NonNull
  public final TextView thankyouForSubscribing;

  @NonNull
  public final TextView youArePremium;

  private FragmentPremiumUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView cross, @NonNull ImageView goldCrownImage,
      @NonNull KonfettiView konfettiView, @NonNull View postPurchaseView,
      @NonNull TextView thankyouForSubscribing, @NonNull TextView youArePremium) {
    this.rootView = rootView;
    this.cross = cross;
    this.goldCrownImage = goldCrownImage;
    this.konfettiView = konfettiView;
    this.postPurchaseView = postPurchaseView;
    this.thankyouForSubscribing = thankyouForSubscribing;
    this.youArePremium = youArePremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; the root is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumUserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // If konfettiView is absent, id is R.id.konfettiView when the block is left, the three later
    // lookups are skipped, and the message names that resource.
    missingId: {
      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.gold_crown_image;
      ImageView goldCrownImage = ViewBindings.findChildViewById(rootView, id);
      if (goldCrownImage == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.post_purchase_view;
      View postPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (postPurchaseView == null) {
        break missingId;
      }

      id = R.id.thankyou_for_subscribing;
      TextView thankyouForSubscribing = ViewBindings.findChildViewById(rootView, id);
      if (thankyouForSubscribing == null) {
        break missingId;
      }

      id = R.id.you_are_premium;
      TextView youArePremium = ViewBindings.findChildViewById(rootView, id);
      if (youArePremium == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new FragmentPremiumUserBinding((ConstraintLayout) rootView, cross, goldCrownImage,
          konfettiView, postPurchaseView, thankyouForSubscribing, youArePremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
