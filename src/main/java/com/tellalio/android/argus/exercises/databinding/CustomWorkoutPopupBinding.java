/*
 * Keeps direct references to the views of the custom_workout_popup layout: a root RelativeLayout,
 * an image, a purchase button container and six styled text views. Callers get an instance from
 * inflate, which inflates the layout and hands the result to bind, or from bind on a view inflated
 * elsewhere. bind finds every required child by ID before calling the private constructor, so an
 * instance exists only when all views were found. Otherwise bind throws a NullPointerException
 * naming the first missing ID. The root is also exposed as mainLayout, so both fields point at the
 * same view.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomWorkoutPopupBinding implements ViewBinding {
  /**
   * The same object as mainLayout; it stays private and is returned through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView noThanks;

  @NonNull
  public final RelativeLayout purchasebtn;

  @NonNull
  public final XMLTypefaceTextView regularPrice;

  @NonNull
  public final XMLTypefaceTextView specialOffer;

  @NonNull
  public final XMLTypefaceTextView subtitle;

  @NonNull
  public final XMLTypefaceTextView textMessage;

  @NonNull
  public final XMLTypefaceTextView welcomeText;

  private CustomWorkoutPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout mainLayout,
      @NonNull XMLTypefaceTextView noThanks, @NonNull RelativeLayout purchasebtn,
      @NonNull XMLTypefaceTextView regularPrice, @NonNull XMLTypefaceTextView specialOffer,
      @NonNull XMLTypefaceTextView subtitle, @NonNull XMLTypefaceTextView textMessage,
      @NonNull XMLTypefaceTextView welcomeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.noThanks = noThanks;
    this.purchasebtn = purchasebtn;
    this.regularPrice = regularPrice;
    this.specialOffer = specialOffer;
    this.subtitle = subtitle;
    this.textMessage = textMessage;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWorkoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWorkoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because an attaching inflate returns the parent
    // instead of the layout root, which bind needs. A non-null parent still supplies LayoutParams
    // here, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_workout_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWorkoutPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labelled block
    // leaves id holding the first ID that was not found. For example, if noThanks is absent the
    // lookups stop there, and the message names noThanks even when later views are missing too.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a child, so it needs no lookup or null check.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.noThanks;
      XMLTypefaceTextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.purchasebtn;
      RelativeLayout purchasebtn = ViewBindings.findChildViewById(rootView, id);
      if (purchasebtn == null) {
        break missingId;
      }

      id = R.id.regularPrice;
      XMLTypefaceTextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.specialOffer;
      XMLTypefaceTextView specialOffer = ViewBindings.findChildViewById(rootView, id);
      if (specialOffer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      XMLTypefaceTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textMessage;
      XMLTypefaceTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      XMLTypefaceTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new CustomWorkoutPopupBinding((RelativeLayout) rootView, imageView, mainLayout,
          noThanks, purchasebtn, regularPrice, specialOffer, subtitle, textMessage, welcomeText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
