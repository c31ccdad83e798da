/*
 * Wraps the inflated referral-code screen and keeps direct references to its five required child
 * views, so callers avoid repeated lookups. Both inflate overloads end in bind, which looks each
 * view up by id in a fixed order. It either returns a fully populated binding or throws, so a
 * half-filled instance is never built.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Binding for activity_referral_code: the code input, its texts, the redeem button and the close
 * icon.
 */
public final class ActivityReferralCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final XMLTypefaceTextView codeText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final XMLTypefaceTextView redeemButton;

  @NonNull
  public final XMLTypefaceTextView referralCodeText;

  /**
   * Private so that bind is the only way to get an instance, and every field it receives has
   * already been checked for null.
   */
  private ActivityReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull XMLTypefaceTextView codeText,
      @NonNull EditText editText, @NonNull XMLTypefaceTextView redeemButton,
      @NonNull XMLTypefaceTextView referralCodeText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.codeText = codeText;
    this.editText = editText;
    this.redeemButton = redeemButton;
    this.referralCodeText = referralCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a failed lookup leaves the labelled block with this id still
    // set, so the error names the first missing view. If closeIcon and codeText resolve but
    // editText does not, id is R.id.editText at the break.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.codeText;
      XMLTypefaceTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      XMLTypefaceTextView redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.referralCodeText;
      XMLTypefaceTextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new ActivityReferralCodeBinding((ConstraintLayout) rootView, closeIcon, codeText,
          editText, redeemButton, referralCodeText);
    }
    // getResourceName turns the integer id into its full resource name, so the message reads as a
    // view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
