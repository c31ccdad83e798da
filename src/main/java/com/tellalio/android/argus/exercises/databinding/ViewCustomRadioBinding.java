/*
 * Gives typed access to the image and text views of the view_custom_radio layout. inflate creates
 * the tree and hands its root to bind. bind finds customRadioImageView and then
 * customRadioTextView by ID and wraps them with the ConstraintLayout root. If either is not found,
 * it throws a NullPointerException that names the missing resource.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

import hell.views.CheckableImageView;

public final class ViewCustomRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView customRadioImageView;

  @NonNull
  public final XMLTypefaceTextView customRadioTextView;

  private ViewCustomRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView customRadioImageView,
      @NonNull XMLTypefaceTextView customRadioTextView) {
    this.rootView = rootView;
    this.customRadioImageView = customRadioImageView;
    this.customRadioTextView = customRadioTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; parent only gives layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custom_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomRadioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found; the image
    // view is checked first.
    missingId: {
      id = R.id.customRadioImageView;
      CheckableImageView customRadioImageView = ViewBindings.findChildViewById(rootView, id);
      if (customRadioImageView == null) {
        break missingId;
      }

      id = R.id.customRadioTextView;
      XMLTypefaceTextView customRadioTextView = ViewBindings.findChildViewById(rootView, id);
      if (customRadioTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewCustomRadioBinding((ConstraintLayout) rootView, customRadioImageView,
          customRadioTextView);
    }
    // Builds the message from the package:type/name form of the missing ID, e.g. ending in
    // id/customRadioTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
