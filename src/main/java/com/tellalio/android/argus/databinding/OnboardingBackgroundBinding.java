/*
 * Binds the onboarding background layout, whose one view is an image, directly into a parent the
 * caller supplies. inflate adds the layout's views to that parent and then binds the parent
 * itself. As a result, getRoot returns the caller's parent rather than a newly created view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class OnboardingBackgroundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageBackground;

  private OnboardingBackgroundBinding(@NonNull View rootView,
      @NonNull ImageView imageBackground) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming it. The layout's views need a
    // parent to go into, and bind uses the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind can then
    // find image_background under parent.
    inflater.inflate(R.layout.onboarding_background, parent);
    return bind(parent);
  }

  @NonNull
  public static OnboardingBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      return new OnboardingBackgroundBinding(rootView, imageBackground);
    }
    // This is reached only when the lookup failed. The message names the resource of the id that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
