/*
 * Binds the onboarding_background layout straight into a caller's container. inflate adds the
 * layout's views to parent and binds parent itself, so the binding's root is that container. bind
 * needs only image_background to be present and throws a NullPointerException naming it otherwise.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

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
    // The explicit check makes a null parent fail here with the message parent, because the layout
    // cannot be inflated without a container to hold it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become part of parent.
    inflater.inflate(R.layout.onboarding_background, parent);
    // Binds parent rather than the inflate result, so getRoot returns the caller's container.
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

      // rootView is kept uncast as a plain View, so bind accepts any root type that contains the
      // image view.
      return new OnboardingBackgroundBinding(rootView, imageBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
