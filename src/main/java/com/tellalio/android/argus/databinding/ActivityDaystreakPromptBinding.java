/*
 * Wraps the activity_daystreak_prompt layout so callers reach its eleven child views through final
 * fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or passes an already inflated root straight to bind. bind
 * finds every view by ID before the constructor runs, so an instance is never built with a null
 * field. The object holds only these view references and keeps no other state.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.HexagonFrameLayout;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityDaystreakPromptBinding implements ViewBinding {
  /**
   * The inflated layout's top view, the same object bind received, cast to RelativeLayout; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexagonFrameLayout containerUserPicture;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final RelativeLayout frameView;

  @NonNull
  public final ImageView imageViewUserPicture;

  @NonNull
  public final TextView limitedText;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout pic;

  @NonNull
  public final XMLTypefaceTextView premiumUserText;

  @NonNull
  public final Button sharenews;

  @NonNull
  public final XMLTypefaceTextView streakCount;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private ActivityDaystreakPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull HexagonFrameLayout containerUserPicture, @NonNull CenteredCustomFontView cross,
      @NonNull RelativeLayout frameView, @NonNull ImageView imageViewUserPicture,
      @NonNull TextView limitedText, @NonNull ImageView mainImage,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout pic,
      @NonNull XMLTypefaceTextView premiumUserText, @NonNull Button sharenews,
      @NonNull XMLTypefaceTextView streakCount) {
    this.rootView = rootView;
    this.containerUserPicture = containerUserPicture;
    this.cross = cross;
    this.frameView = frameView;
    this.imageViewUserPicture = imageViewUserPicture;
    this.limitedText = limitedText;
    this.mainImage = mainImage;
    this.mainLayout = mainLayout;
    this.pic = pic;
    this.premiumUserText = premiumUserText;
    this.sharenews = sharenews;
    this.streakCount = streakCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityDaystreakPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaystreakPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params here and the view is
    // added explicitly below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daystreak_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree in both cases, so a layout missing any required ID fails here
    // rather than later.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent ID. The root is cast to RelativeLayout
   * only after all eleven lookups succeed, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public static ActivityDaystreakPromptBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id still holding its ID.
    int id;
    missingId: {
      id = R.id.container_user_picture;
      HexagonFrameLayout containerUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (containerUserPicture == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.frameView;
      RelativeLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.image_view_user_picture;
      ImageView imageViewUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserPicture == null) {
        break missingId;
      }

      id = R.id.limitedText;
      TextView limitedText = ViewBindings.findChildViewById(rootView, id);
      if (limitedText == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      LinearLayout pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.premiumUserText;
      XMLTypefaceTextView premiumUserText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserText == null) {
        break missingId;
      }

      id = R.id.sharenews;
      Button sharenews = ViewBindings.findChildViewById(rootView, id);
      if (sharenews == null) {
        break missingId;
      }

      id = R.id.streakCount;
      XMLTypefaceTextView streakCount = ViewBindings.findChildViewById(rootView, id);
      if (streakCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityDaystreakPromptBinding((RelativeLayout) rootView, containerUserPicture,
          cross, frameView, imageViewUserPicture, limitedText, mainImage, mainLayout, pic,
          premiumUserText, sharenews, streakCount);
    }
    // Example: if container_user_picture is found but cross is not, the block exits with id equal
    // to R.id.cross. The message then ends with that resource's full name in getResourceName's
    // package:type/entry form, and the lookups after cross are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
