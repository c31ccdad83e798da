/*
 * Binds the friend_finder_header layout into a holder of typed references: a LinearLayout root, an
 * icon, a top and a bottom text line, and a view named view2. Both inflate overloads lead into
 * bind, which finds each child by id in order. bind refuses to build the holder when any child is
 * missing, so callers can use every field without null checks.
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

public final class FriendFinderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView friendFinderHeaderIcon;

  @NonNull
  public final XMLTypefaceTextView friendFinderHeaderTextviewBottom;

  @NonNull
  public final XMLTypefaceTextView friendFinderHeaderTextviewTop;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view2;

  private FriendFinderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView friendFinderHeaderIcon,
      @NonNull XMLTypefaceTextView friendFinderHeaderTextviewBottom,
      @NonNull XMLTypefaceTextView friendFinderHeaderTextviewTop, @NonNull View view2) {
    this.rootView = rootView;
    this.friendFinderHeaderIcon = friendFinderHeaderIcon;
    this.friendFinderHeaderTextviewBottom = friendFinderHeaderTextviewBottom;
    this.friendFinderHeaderTextviewTop = friendFinderHeaderTextviewTop;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFinderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attach false, so the root is left unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendFinderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.friend_finder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendFinderHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.friend_finder_header_icon;
      ImageView friendFinderHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendFinderHeaderIcon == null) {
        break missingId;
      }

      // The bottom line is resolved before the top one; this order only decides which id is
      // reported when several are missing.
      id = R.id.friend_finder_header_textview_bottom;
      XMLTypefaceTextView friendFinderHeaderTextviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (friendFinderHeaderTextviewBottom == null) {
        break missingId;
      }

      id = R.id.friend_finder_header_textview_top;
      XMLTypefaceTextView friendFinderHeaderTextviewTop = ViewBindings.findChildViewById(rootView, id);
      if (friendFinderHeaderTextviewTop == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FriendFinderHeaderBinding((LinearLayout) rootView, friendFinderHeaderIcon,
          friendFinderHeaderTextviewBottom, friendFinderHeaderTextviewTop, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
