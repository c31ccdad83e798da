/*
 * Gives typed access to the views of the diabetes details item layout: a title, a progress layout,
 * six dot images and two card shadow containers. inflate either returns a detached view or adds it
 * to the given parent, then hands the view to bind. bind resolves each child by ID in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. The root itself
 * must be a ConstraintLayout, because it is cast to that type and also serves as cardShadowView.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class DiabetesDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardShadowShapeView;

  @NonNull
  public final ConstraintLayout cardShadowView;

  @NonNull
  public final ImageView fifthDot;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ImageView fourthDot;

  @NonNull
  public final XMLTypefaceTextView itemTitle;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView sixthDot;

  @NonNull
  public final ImageView thirdDot;

  private DiabetesDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardShadowShapeView, @NonNull ConstraintLayout cardShadowView,
      @NonNull ImageView fifthDot, @NonNull ImageView firstDot, @NonNull ImageView fourthDot,
      @NonNull XMLTypefaceTextView itemTitle, @NonNull LinearLayout progressLayout,
      @NonNull ImageView secondDot, @NonNull ImageView sixthDot, @NonNull ImageView thirdDot) {
    this.rootView = rootView;
    this.cardShadowShapeView = cardShadowShapeView;
    this.cardShadowView = cardShadowView;
    this.fifthDot = fifthDot;
    this.firstDot = firstDot;
    this.fourthDot = fourthDot;
    this.itemTitle = itemTitle;
    this.progressLayout = progressLayout;
    this.secondDot = secondDot;
    this.sixthDot = sixthDot;
    this.thirdDot = thirdDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiabetesDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiabetesDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout parameters; the view is added by
    // hand below when requested.
    View root = inflater.inflate(R.layout.diabetes_details_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiabetesDetailsItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.cardShadowShapeView;
      ConstraintLayout cardShadowShapeView = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowShapeView == null) {
        break missingId;
      }

      // The root is the card shadow view, so no lookup is needed and it can never be reported
      // missing.
      ConstraintLayout cardShadowView = (ConstraintLayout) rootView;

      id = R.id.fifthDot;
      ImageView fifthDot = ViewBindings.findChildViewById(rootView, id);
      if (fifthDot == null) {
        break missingId;
      }

      id = R.id.firstDot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.fourthDot;
      ImageView fourthDot = ViewBindings.findChildViewById(rootView, id);
      if (fourthDot == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      XMLTypefaceTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.secondDot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.sixthDot;
      ImageView sixthDot = ViewBindings.findChildViewById(rootView, id);
      if (sixthDot == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DiabetesDetailsItemBinding((ConstraintLayout) rootView, cardShadowShapeView,
          cardShadowView, fifthDot, firstDot, fourthDot, itemTitle, progressLayout, secondDot,
          sixthDot, thirdDot);
    }
    // Converts the failed ID to its resource name; if only thirdDot is absent, the message names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
