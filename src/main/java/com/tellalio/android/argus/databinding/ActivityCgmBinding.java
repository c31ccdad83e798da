/*
 * Holds typed, non-null references to the views of the activity_cgm layout, so callers need no
 * findViewById lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up ten child views by id and builds an instance only if every one is found; otherwise
 * it throws a NullPointerException naming the first absent id. The root itself must be a
 * ConstraintLayout, and getRoot returns it for use as a content view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityCgmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final XMLTypefaceTextView cgmText;

  @NonNull
  public final AppCompatButton connectNow;

  @NonNull
  public final XMLTypefaceTextView dexText;

  @NonNull
  public final XMLTypefaceTextView dexcomg5;

  @NonNull
  public final XMLTypefaceTextView dexcomg6;

  @NonNull
  public final AppCompatImageView gbIcon;

  @NonNull
  public final AppCompatImageView gcmImage;

  @NonNull
  public final View mainView;

  @NonNull
  public final XMLTypefaceTextView notNow;

  /**
   * Private so that instances are built only by bind after every lookup has succeeded, which is
   * what lets every field be declared non-null.
   */
  private ActivityCgmBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull XMLTypefaceTextView cgmText, @NonNull AppCompatButton connectNow,
      @NonNull XMLTypefaceTextView dexText, @NonNull XMLTypefaceTextView dexcomg5,
      @NonNull XMLTypefaceTextView dexcomg6, @NonNull AppCompatImageView gbIcon,
      @NonNull AppCompatImageView gcmImage, @NonNull View mainView,
      @NonNull XMLTypefaceTextView notNow) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cgmText = cgmText;
    this.connectNow = connectNow;
    this.dexText = dexText;
    this.dexcomg5 = dexcomg5;
    this.dexcomg6 = dexcomg6;
    this.gbIcon = gbIcon;
    this.gcmImage = gcmImage;
    this.mainView = mainView;
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCgmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here uses the parent only to build layout parameters, so bind always receives
    // the layout's own root; attaching is done separately by addView. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_cgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCgmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    // Lookups run in a fixed order, so with two views absent the error names the earlier one, for
    // example bottomView before notNow.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cgm_text;
      XMLTypefaceTextView cgmText = ViewBindings.findChildViewById(rootView, id);
      if (cgmText == null) {
        break missingId;
      }

      id = R.id.connectNow;
      // findChildViewById is generic, so a view of another class carrying this id would fail here
      // with ClassCastException rather than with the missing-view error.
      AppCompatButton connectNow = ViewBindings.findChildViewById(rootView, id);
      if (connectNow == null) {
        break missingId;
      }

      id = R.id.dex_text;
      XMLTypefaceTextView dexText = ViewBindings.findChildViewById(rootView, id);
      if (dexText == null) {
        break missingId;
      }

      id = R.id.dexcomg5;
      XMLTypefaceTextView dexcomg5 = ViewBindings.findChildViewById(rootView, id);
      if (dexcomg5 == null) {
        break missingId;
      }

      id = R.id.dexcomg6;
      XMLTypefaceTextView dexcomg6 = ViewBindings.findChildViewById(rootView, id);
      if (dexcomg6 == null) {
        break missingId;
      }

      id = R.id.gb_icon;
      AppCompatImageView gbIcon = ViewBindings.findChildViewById(rootView, id);
      if (gbIcon == null) {
        break missingId;
      }

      id = R.id.gcm_image;
      AppCompatImageView gcmImage = ViewBindings.findChildViewById(rootView, id);
      if (gcmImage == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.notNow;
      XMLTypefaceTextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityCgmBinding((ConstraintLayout) rootView, bottomView, cgmText, connectNow,
          dexText, dexcomg5, dexcomg6, gbIcon, gcmImage, mainView, notNow);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
