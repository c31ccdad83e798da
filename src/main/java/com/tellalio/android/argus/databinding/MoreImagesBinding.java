/*
 * Binds the more_images layout, a FrameLayout root with one XMLTypefaceTextView child,
 * moreImagesCounter. Both inflate overloads build the view tree and hand it to bind. bind either
 * wraps the root and the child, or throws when more_images_counter is not found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class MoreImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XMLTypefaceTextView moreImagesCounter;

  private MoreImagesBinding(@NonNull FrameLayout rootView,
      @NonNull XMLTypefaceTextView moreImagesCounter) {
    this.rootView = rootView;
    this.moreImagesCounter = moreImagesCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated layout and not parent.
    View root = inflater.inflate(R.layout.more_images, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.more_images_counter;
      // A view of another type at this id throws ClassCastException on assignment rather than
      // taking the missing-view path.
      XMLTypefaceTextView moreImagesCounter = ViewBindings.findChildViewById(rootView, id);
      if (moreImagesCounter == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new MoreImagesBinding((FrameLayout) rootView, moreImagesCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
