/*
 * Binds the taggable_place layout: a RelativeLayout root holding two XMLTypefaceTextView fields,
 * placeName and placeAddress, plus an ImageView icon and a FrameLayout image container. Both
 * inflate overloads create the tree and pass it to bind. bind fetches the four children by id in
 * the order place_address, place_icon, place_image_container, place_name, and throws on the first
 * one missing. The resulting object only holds references; it sets no text or images itself.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class TaggablePlaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView placeAddress;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final FrameLayout placeImageContainer;

  @NonNull
  public final XMLTypefaceTextView placeName;

  private TaggablePlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView placeAddress, @NonNull ImageView placeIcon,
      @NonNull FrameLayout placeImageContainer, @NonNull XMLTypefaceTextView placeName) {
    this.rootView = rootView;
    this.placeAddress = placeAddress;
    this.placeIcon = placeIcon;
    this.placeImageContainer = placeImageContainer;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaggablePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaggablePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.taggable_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaggablePlaceBinding bind(@NonNull View rootView) {
    // Because lookups run in a fixed order, when several ids are missing only the first one tried
    // is reported; for example, place_address is named even if place_name is also absent.
    int id;
    missingId: {
      id = R.id.place_address;
      XMLTypefaceTextView placeAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.place_icon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.place_image_container;
      // The result is cast to FrameLayout on assignment, so a different view class under this id
      // throws ClassCastException instead of a missing-view error.
      FrameLayout placeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeImageContainer == null) {
        break missingId;
      }

      id = R.id.place_name;
      XMLTypefaceTextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new TaggablePlaceBinding((RelativeLayout) rootView, placeAddress, placeIcon,
          placeImageContainer, placeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
