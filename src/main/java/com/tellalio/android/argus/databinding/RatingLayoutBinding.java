/*
 * Wraps the rating_layout screen, a ConstraintLayout with an icon, a rating bar, several text
 * views and a send button, each exposed as a final field. inflate creates the view hierarchy, adds
 * it to parent if asked, and always ends in bind. bind resolves seven children in a fixed order
 * and either builds the binding with all of them or throws naming the first id not found. A
 * returned binding therefore never carries a null child.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class RatingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView experienceText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final XMLTypefaceTextView ratingText;

  @NonNull
  public final XMLTypefaceTextView remindMeLater;

  @NonNull
  public final Button sendbtn;

  @NonNull
  public final XMLTypefaceTextView txtRatingValue;

  private RatingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView experienceText, @NonNull ImageView icon,
      @NonNull SimpleRatingBar ratingBar, @NonNull XMLTypefaceTextView ratingText,
      @NonNull XMLTypefaceTextView remindMeLater, @NonNull Button sendbtn,
      @NonNull XMLTypefaceTextView txtRatingValue) {
    this.rootView = rootView;
    this.experienceText = experienceText;
    this.icon = icon;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.remindMeLater = remindMeLater;
    this.sendbtn = sendbtn;
    this.txtRatingValue = txtRatingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag with a non-null parent still uses parent's layout params, so the view
    // is sized for parent once addView runs.
    View root = inflater.inflate(R.layout.rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is experienceText, icon, ratingBar, ratingText, remindMeLater, sendbtn,
    // txtRatingValue. If both icon and sendbtn are absent, the block stops at icon, so only that
    // id appears in the message.
    missingId: {
      id = R.id.experienceText;
      XMLTypefaceTextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.ratingText;
      XMLTypefaceTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }
      id = R.id.remindMeLater;
      XMLTypefaceTextView remindMeLater = ViewBindings.findChildViewById(rootView, id);
      if (remindMeLater == null) {
        break missingId;
      }
      id = R.id.sendbtn;
      Button sendbtn = ViewBindings.findChildViewById(rootView, id);
      if (sendbtn == null) {
        break missingId;
      }
      id = R.id.txtRatingValue;
      XMLTypefaceTextView txtRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingValue == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // all seven lookups have succeeded.
      return new RatingLayoutBinding((ConstraintLayout) rootView, experienceText, icon, ratingBar,
          ratingText, remindMeLater, sendbtn, txtRatingValue);
    }
    // Builds the message from the resource name of the id that failed, then throws
    // NullPointerException rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
