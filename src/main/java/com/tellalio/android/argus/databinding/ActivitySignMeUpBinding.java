/*
 * Binds the four child views of the sign-up layout to typed fields. inflate builds
 * activity_sign_me_up and hands the root to bind, which looks up each id in order and either
 * returns the binding or throws naming the first missing id.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivitySignMeUpBinding implements ViewBinding {
  /**
   * The view passed to bind. getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final XMLTypefaceTextView getstartedbtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final XMLTypefaceTextView signuptext;

  private ActivitySignMeUpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull XMLTypefaceTextView getstartedbtn,
      @NonNull ImageView imageView, @NonNull XMLTypefaceTextView signuptext) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.getstartedbtn = getstartedbtn;
    this.imageView = imageView;
    this.signuptext = signuptext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignMeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignMeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root; when attachToParent is true,
    // parent.addView attaches it instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_me_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignMeUpBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, so the constructor runs only when all four views
    // are found.
    missingId: {
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.getstartedbtn;
      XMLTypefaceTextView getstartedbtn = ViewBindings.findChildViewById(rootView, id);
      if (getstartedbtn == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.signuptext;
      XMLTypefaceTextView signuptext = ViewBindings.findChildViewById(rootView, id);
      if (signuptext == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind throws ClassCastException for a root of any
      // other type.
      return new ActivitySignMeUpBinding((RelativeLayout) rootView, bottomlayout, getstartedbtn,
          imageView, signuptext);
    }
    // id still holds the failed lookup, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
