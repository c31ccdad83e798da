/*
 * Holds the show-details button layout's ConstraintLayout root and its two children, which bind
 * finds by id once so callers can reach them through fields. Both inflate overloads end in bind.
 * bind checks the icon first, then the text view, and throws naming the first one that is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class DiabetesShowDetailsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView showDetailsIcon;

  @NonNull
  public final XMLTypefaceTextView showDetailsTextView;

  private DiabetesShowDetailsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView showDetailsIcon, @NonNull XMLTypefaceTextView showDetailsTextView) {
    this.rootView = rootView;
    this.showDetailsIcon = showDetailsIcon;
    this.showDetailsTextView = showDetailsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiabetesShowDetailsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiabetesShowDetailsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still takes layout params from parent but returns the layout's own
    // root, which bind needs. The view is then added by hand, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.diabetes_show_details_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiabetesShowDetailsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showDetailsIcon;
      // findChildViewById searches below rootView, so the root's own id is never matched here.
      ImageView showDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsIcon == null) {
        break missingId;
      }

      id = R.id.showDetailsTextView;
      XMLTypefaceTextView showDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsTextView == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout, or this cast fails.
      return new DiabetesShowDetailsButtonBinding((ConstraintLayout) rootView, showDetailsIcon,
          showDetailsTextView);
    }
    // id still holds the last id tried, so the message names the first child that was missing. For
    // example, a layout without showDetailsTextView reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
