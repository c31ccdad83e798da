/*
 * Gives typed access to the icon and text of the hide details button layout, whose root must be a
 * ConstraintLayout. inflate creates the view, optionally adds it to a parent, and passes it to
 * bind. bind looks up the icon and then the text, and throws a NullPointerException naming the
 * first one missing.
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

public final class DiabetesHideDetailsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hideDetailsIcon;

  @NonNull
  public final XMLTypefaceTextView hideDetailsTextView;

  private DiabetesHideDetailsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hideDetailsIcon, @NonNull XMLTypefaceTextView hideDetailsTextView) {
    this.rootView = rootView;
    this.hideDetailsIcon = hideDetailsIcon;
    this.hideDetailsTextView = hideDetailsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiabetesHideDetailsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiabetesHideDetailsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; a true attachToParent adds
    // the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.diabetes_hide_details_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiabetesHideDetailsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hideDetailsIcon;
      ImageView hideDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideDetailsIcon == null) {
        break missingId;
      }

      id = R.id.hideDetailsTextView;
      XMLTypefaceTextView hideDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (hideDetailsTextView == null) {
        break missingId;
      }

      // The root is cast, so a root of another type fails with ClassCastException.
      return new DiabetesHideDetailsButtonBinding((ConstraintLayout) rootView, hideDetailsIcon,
          hideDetailsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
