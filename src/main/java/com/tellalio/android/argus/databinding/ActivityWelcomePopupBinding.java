/*
 * Binds the welcome popup layout, exposing its image, the two action texts, the two message texts
 * and the tour and welcome texts as typed fields. The inflate overloads build the view tree from
 * the layout resource and hand it to bind. bind checks each required child in a fixed order and
 * constructs the binding only when all are found. The first absent id ends the search with a
 * NullPointerException carrying that id's resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityWelcomePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView noThanks;

  @NonNull
  public final XMLTypefaceTextView showMeAround;

  @NonNull
  public final XMLTypefaceTextView textMessage1;

  @NonNull
  public final XMLTypefaceTextView textMessage2;

  @NonNull
  public final XMLTypefaceTextView tourText;

  @NonNull
  public final XMLTypefaceTextView welcomeText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityWelcomePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout mainLayout,
      @NonNull XMLTypefaceTextView noThanks, @NonNull XMLTypefaceTextView showMeAround,
      @NonNull XMLTypefaceTextView textMessage1, @NonNull XMLTypefaceTextView textMessage2,
      @NonNull XMLTypefaceTextView tourText, @NonNull XMLTypefaceTextView welcomeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.noThanks = noThanks;
    this.showMeAround = showMeAround;
    this.textMessage1 = textMessage1;
    this.textMessage2 = textMessage2;
    this.tourText = tourText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced to false and attached below only on request, so the
    // returned root is always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.activity_welcome_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomePopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any break skips the constructor call and
    // falls through to the error message built from the id last assigned.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup here and no id change, so this step can never trigger the missing-view exit; a
      // root that is not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.noThanks;
      XMLTypefaceTextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.showMeAround;
      XMLTypefaceTextView showMeAround = ViewBindings.findChildViewById(rootView, id);
      if (showMeAround == null) {
        break missingId;
      }

      id = R.id.textMessage1;
      XMLTypefaceTextView textMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage1 == null) {
        break missingId;
      }

      id = R.id.textMessage2;
      XMLTypefaceTextView textMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage2 == null) {
        break missingId;
      }

      id = R.id.tourText;
      XMLTypefaceTextView tourText = ViewBindings.findChildViewById(rootView, id);
      if (tourText == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      XMLTypefaceTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new ActivityWelcomePopupBinding((RelativeLayout) rootView, imageView, mainLayout,
          noThanks, showMeAround, textMessage1, textMessage2, tourText, welcomeText);
    }
    // getResourceName returns the package:type/entry form, so a missing tourText gives "Missing
    // required view with ID: <package>:id/tourText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
