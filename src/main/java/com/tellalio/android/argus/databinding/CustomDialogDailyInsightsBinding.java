/*
 * Gives typed access to ten views of R.layout.custom_dialog_daily_insights, six of them
 * XMLTypefaceTextViews, under a root that must be a RelativeLayout. inflate builds the tree and
 * passes its root to bind. bind checks the ten ids in a fixed order and returns a binding only
 * when every one is found; otherwise it throws a NullPointerException naming the first missing id.
 * The private constructor, used only by bind, just stores the references.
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

public final class CustomDialogDailyInsightsBinding implements ViewBinding {
  /**
   * Taken as given by bind and cast, never looked up; dialogView is a separate RelativeLayout
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final XMLTypefaceTextView premiumText1;

  @NonNull
  public final XMLTypefaceTextView premiumText2;

  @NonNull
  public final LinearLayout premiumbtnView;

  @NonNull
  public final XMLTypefaceTextView startFree;

  @NonNull
  public final XMLTypefaceTextView textInsights;

  @NonNull
  public final XMLTypefaceTextView textMessage;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  private CustomDialogDailyInsightsBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView cross, @NonNull RelativeLayout dialogView,
      @NonNull ImageView imageview, @NonNull XMLTypefaceTextView premiumText1,
      @NonNull XMLTypefaceTextView premiumText2, @NonNull LinearLayout premiumbtnView,
      @NonNull XMLTypefaceTextView startFree, @NonNull XMLTypefaceTextView textInsights,
      @NonNull XMLTypefaceTextView textMessage, @NonNull XMLTypefaceTextView textTitle) {
    this.rootView = rootView;
    this.cross = cross;
    this.dialogView = dialogView;
    this.imageview = imageview;
    this.premiumText1 = premiumText1;
    this.premiumText2 = premiumText2;
    this.premiumbtnView = premiumbtnView;
    this.startFree = startFree;
    this.textInsights = textInsights;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogDailyInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogDailyInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.custom_dialog_daily_insights, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogDailyInsightsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cross;
      // Each lookup assigns to its declared type, so a view with this id but a different class
      // throws ClassCastException instead of being reported missing.
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.dialogView;
      RelativeLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.premiumText1;
      // premiumText1 and premiumText2, like the other text views, share one type, so only their
      // ids keep them apart.
      XMLTypefaceTextView premiumText1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumText1 == null) {
        break missingId;
      }

      id = R.id.premiumText2;
      XMLTypefaceTextView premiumText2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumText2 == null) {
        break missingId;
      }

      id = R.id.premiumbtnView;
      LinearLayout premiumbtnView = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtnView == null) {
        break missingId;
      }

      id = R.id.startFree;
      XMLTypefaceTextView startFree = ViewBindings.findChildViewById(rootView, id);
      if (startFree == null) {
        break missingId;
      }

      id = R.id.textInsights;
      XMLTypefaceTextView textInsights = ViewBindings.findChildViewById(rootView, id);
      if (textInsights == null) {
        break missingId;
      }

      id = R.id.textMessage;
      XMLTypefaceTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casts the root only after all ten lookups succeed. A root of another type with every child
      // present throws ClassCastException here; one that also lacks a child throws the
      // NullPointerException below first.
      return new CustomDialogDailyInsightsBinding((RelativeLayout) rootView, cross, dialogView,
          imageview, premiumText1, premiumText2, premiumbtnView, startFree, textInsights,
          textMessage, textTitle);
    }
    // id holds the first view that was not found; for example, a layout without the title view is
    // reported in package:id/textTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
