/*
 * Binds the footer_insight_diary layout, a LinearLayout root containing a custom-typeface text
 * view, an image and a RelativeLayout. bind resolves the three views in order, first the text,
 * then the image, then the RelativeLayout. It builds the binding from all of them or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FooterInsightDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed to the app's own text view class; a view with this id of another class fails with
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final XMLTypefaceTextView dumbelText;

  @NonNull
  public final ImageView dumbellImage;

  @NonNull
  public final RelativeLayout emptyTextMessage;

  private FooterInsightDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView dumbelText, @NonNull ImageView dumbellImage,
      @NonNull RelativeLayout emptyTextMessage) {
    this.rootView = rootView;
    this.dumbelText = dumbelText;
    this.dumbellImage = dumbellImage;
    this.emptyTextMessage = emptyTextMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterInsightDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterInsightDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_insight_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterInsightDiaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dumbelText;
      // The first of three lookups; if it fails, the two after it are never tried.
      XMLTypefaceTextView dumbelText = ViewBindings.findChildViewById(rootView, id);
      if (dumbelText == null) {
        break missingId;
      }

      id = R.id.dumbellImage;
      ImageView dumbellImage = ViewBindings.findChildViewById(rootView, id);
      if (dumbellImage == null) {
        break missingId;
      }

      id = R.id.emptyTextMessage;
      RelativeLayout emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FooterInsightDiaryBinding((LinearLayout) rootView, dumbelText, dumbellImage,
          emptyTextMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the last id tried, the one that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
