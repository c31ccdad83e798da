/*
 * Gives typed access to the listview_friend_response_element row: an avatar, a text view and two
 * image buttons, accept and remove, inside a RelativeLayout root. inflate builds the row from the
 * layout and delegates to bind. bind finds each child by id and returns a binding only when all
 * four exist; otherwise it throws, naming the first missing id. The class sets no listeners and no
 * content; it only holds the references.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewFriendResponseElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Accept and remove are both ImageButton, so swapping the two fields compiles without any error.
   */
  @NonNull
  public final ImageButton listviewFriendResponseElementAccept;

  @NonNull
  public final HexImageView listviewFriendResponseElementAvatar;

  @NonNull
  public final ImageButton listviewFriendResponseElementRemove;

  @NonNull
  public final XMLTypefaceTextView listviewFriendResponseElementTextview;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private ListviewFriendResponseElementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton listviewFriendResponseElementAccept,
      @NonNull HexImageView listviewFriendResponseElementAvatar,
      @NonNull ImageButton listviewFriendResponseElementRemove,
      @NonNull XMLTypefaceTextView listviewFriendResponseElementTextview) {
    this.rootView = rootView;
    this.listviewFriendResponseElementAccept = listviewFriendResponseElementAccept;
    this.listviewFriendResponseElementAvatar = listviewFriendResponseElementAvatar;
    this.listviewFriendResponseElementRemove = listviewFriendResponseElementRemove;
    this.listviewFriendResponseElementTextview = listviewFriendResponseElementTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFriendResponseElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a free-standing row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFriendResponseElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; attaching happens below only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.listview_friend_response_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFriendResponseElementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookup order is accept, avatar, remove, text; the first absent view ends the block.
    missingId: {
      id = R.id.listview_friend_response_element_accept;
      ImageButton listviewFriendResponseElementAccept = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendResponseElementAccept == null) {
        break missingId;
      }

      id = R.id.listview_friend_response_element_avatar;
      HexImageView listviewFriendResponseElementAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendResponseElementAvatar == null) {
        break missingId;
      }

      id = R.id.listview_friend_response_element_remove;
      ImageButton listviewFriendResponseElementRemove = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendResponseElementRemove == null) {
        break missingId;
      }

      id = R.id.listview_friend_response_element_textview;
      XMLTypefaceTextView listviewFriendResponseElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendResponseElementTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, else this cast throws ClassCastException.
      return new ListviewFriendResponseElementBinding((RelativeLayout) rootView,
          listviewFriendResponseElementAccept, listviewFriendResponseElementAvatar,
          listviewFriendResponseElementRemove, listviewFriendResponseElementTextview);
    }
    // id is the last one assigned, which is the lookup that returned null; getResourceName makes
    // it readable for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
