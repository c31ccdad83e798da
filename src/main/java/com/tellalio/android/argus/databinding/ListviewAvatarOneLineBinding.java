package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Binds the one-line avatar list element: a RelativeLayout root with a HexImageView avatar and a
 * text view, both required. Inflation passes the view to bind. Bind resolves the two children by
 * id and returns the holder, or throws a NullPointerException with the missing view's resource
 * name.
 */
public final class ListviewAvatarOneLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom HexImageView, so callers can reach its own methods without casting.
   */
  @NonNull
  public final HexImageView listviewAvatarOneLineElementAvatar;

  @NonNull
  public final XMLTypefaceTextView listviewAvatarOneLineElementTextview;

  private ListviewAvatarOneLineBinding(@NonNull RelativeLayout rootView,
      @NonNull HexImageView listviewAvatarOneLineElementAvatar,
      @NonNull XMLTypefaceTextView listviewAvatarOneLineElementTextview) {
    this.rootView = rootView;
    this.listviewAvatarOneLineElementAvatar = listviewAvatarOneLineElementAvatar;
    this.listviewAvatarOneLineElementTextview = listviewAvatarOneLineElementTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewAvatarOneLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewAvatarOneLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_avatar_one_line, parent, false);
    // Passing true here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewAvatarOneLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up first, so when both children are absent, the exception names the
      // avatar id.
      id = R.id.listview_avatar_one_line_element_avatar;
      HexImageView listviewAvatarOneLineElementAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listviewAvatarOneLineElementAvatar == null) {
        break missingId;
      }

      id = R.id.listview_avatar_one_line_element_textview;
      XMLTypefaceTextView listviewAvatarOneLineElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewAvatarOneLineElementTextview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other layout root fails here.
      return new ListviewAvatarOneLineBinding((RelativeLayout) rootView,
          listviewAvatarOneLineElementAvatar, listviewAvatarOneLineElementTextview);
    }
    // The id still holds whichever lookup failed last before the break, which is the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
