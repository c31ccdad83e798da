/*
 * Binds a small avatar list row, inflated from R.layout.listview_small_avatar_element, to its
 * RelativeLayout root, a HexImageView and a TextView. Both inflate overloads feed bind, which
 * resolves the two children and either returns a binding with both set or throws naming the
 * missing ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;

public final class ListviewSmallAvatarElementBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexImageView listviewSmallAvatarElementImage;

  @NonNull
  public final TextView listviewSmallAvatarElementTextview;

  private ListviewSmallAvatarElementBinding(@NonNull RelativeLayout rootView,
      @NonNull HexImageView listviewSmallAvatarElementImage,
      @NonNull TextView listviewSmallAvatarElementTextview) {
    this.rootView = rootView;
    this.listviewSmallAvatarElementImage = listviewSmallAvatarElementImage;
    this.listviewSmallAvatarElementTextview = listviewSmallAvatarElementTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSmallAvatarElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSmallAvatarElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root the parent's layout params without adding
    // it; addView below attaches it only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_small_avatar_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSmallAvatarElementBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text view, so when both are missing the error names the
    // image ID.
    missingId: {
      id = R.id.listview_small_avatar_element_image;
      HexImageView listviewSmallAvatarElementImage = ViewBindings.findChildViewById(rootView, id);
      if (listviewSmallAvatarElementImage == null) {
        break missingId;
      }

      id = R.id.listview_small_avatar_element_textview;
      TextView listviewSmallAvatarElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewSmallAvatarElementTextview == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a RelativeLayout fails with ClassCastException
      // only after both children were found.
      return new ListviewSmallAvatarElementBinding((RelativeLayout) rootView,
          listviewSmallAvatarElementImage, listviewSmallAvatarElementTextview);
    }
    // Maps the failing ID back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
