/*
 * Inflates or wraps the clean slate insights layout, a LinearLayout root holding a picture and an
 * explanation text view, and exposes both as final fields. Either inflate overload produces the
 * root view and hands it to bind. bind looks up every child by id and builds the binding only when
 * all are present; otherwise it throws, naming the first absent id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CleanSlateInsightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cleanSlatePicture;

  @NonNull
  public final XMLTypefaceTextView explanationMessage;

  private CleanSlateInsightsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cleanSlatePicture, @NonNull XMLTypefaceTextView explanationMessage) {
    this.rootView = rootView;
    this.cleanSlatePicture = cleanSlatePicture;
    this.explanationMessage = explanationMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanSlateInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanSlateInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without attaching it. Attaching happens just below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.clean_slate_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanSlateInsightsBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clean_slate_picture;
      ImageView cleanSlatePicture = ViewBindings.findChildViewById(rootView, id);
      if (cleanSlatePicture == null) {
        break missingId;
      }

      id = R.id.explanation_message;
      XMLTypefaceTextView explanationMessage = ViewBindings.findChildViewById(rootView, id);
      if (explanationMessage == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast requires the root to be a
      // LinearLayout.
      return new CleanSlateInsightsBinding((LinearLayout) rootView, cleanSlatePicture,
          explanationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
