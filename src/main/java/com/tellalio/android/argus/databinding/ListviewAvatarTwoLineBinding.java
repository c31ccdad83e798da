/*
 * Wraps the listview_avatar_two_line layout: a RelativeLayout root holding a HexImageView avatar,
 * a top and a bottom XMLTypefaceTextView and a CheckBox, each exposed as a final field. Both
 * inflate overloads end in bind. bind looks up every child by id and either returns a fully
 * populated binding or throws, so callers never get a binding with a null view. An instance holds
 * only these references and keeps no other state.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewAvatarTwoLineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose RelativeLayout return type narrows the ViewBinding
   * contract so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexImageView listviewAvatarTwoLineElementAvatar;

  @NonNull
  public final XMLTypefaceTextView listviewAvatarTwoLineElementTextviewBottom;

  @NonNull
  public final XMLTypefaceTextView listviewAvatarTwoLineElementTextviewTop;

  @NonNull
  public final CheckBox toggleButton;

  /**
   * Private, so bind is the only way to create an instance, and all four views have been found
   * before this runs.
   */
  private ListviewAvatarTwoLineBinding(@NonNull RelativeLayout rootView,
      @NonNull HexImageView listviewAvatarTwoLineElementAvatar,
      @NonNull XMLTypefaceTextView listviewAvatarTwoLineElementTextviewBottom,
      @NonNull XMLTypefaceTextView listviewAvatarTwoLineElementTextviewTop,
      @NonNull CheckBox toggleButton) {
    this.rootView = rootView;
    this.listviewAvatarTwoLineElementAvatar = listviewAvatarTwoLineElementAvatar;
    this.listviewAvatarTwoLineElementTextviewBottom = listviewAvatarTwoLineElementTextviewBottom;
    this.listviewAvatarTwoLineElementTextviewTop = listviewAvatarTwoLineElementTextviewTop;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewAvatarTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewAvatarTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so attaching happens once, below. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.listview_avatar_two_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewAvatarTwoLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported;
    // with the avatar and the CheckBox both gone, the avatar id is named.
    missingId: {
      id = R.id.listview_avatar_two_line_element_avatar;
      HexImageView listviewAvatarTwoLineElementAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listviewAvatarTwoLineElementAvatar == null) {
        break missingId;
      }

      id = R.id.listview_avatar_two_line_element_textview_bottom;
      XMLTypefaceTextView listviewAvatarTwoLineElementTextviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (listviewAvatarTwoLineElementTextviewBottom == null) {
        break missingId;
      }

      id = R.id.listview_avatar_two_line_element_textview_top;
      XMLTypefaceTextView listviewAvatarTwoLineElementTextviewTop = ViewBindings.findChildViewById(rootView, id);
      if (listviewAvatarTwoLineElementTextviewTop == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      CheckBox toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ListviewAvatarTwoLineBinding((RelativeLayout) rootView, listviewAvatarTwoLineElementAvatar,
          listviewAvatarTwoLineElementTextviewBottom, listviewAvatarTwoLineElementTextviewTop,
          toggleButton);
    }
    // Reached only through a break, when id holds the failed lookup; for example,
    // R.id.toggleButton becomes a name of the form package:id/toggleButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
