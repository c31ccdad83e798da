/*
 * Binds the fragment_friend_request_list layout, a LinearLayout root holding a findFriends button,
 * a request ListView and requestText, to final typed fields. inflate builds the tree and delegates
 * to bind. bind checks the three ids in the order findFriends, list, requestText and throws on the
 * first absent one, so callers never receive a partly filled binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentFriendRequestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button findFriends;

  @NonNull
  public final ListView fragmentFriendRequestListview;

  @NonNull
  public final XMLTypefaceTextView requestText;

  private FragmentFriendRequestListBinding(@NonNull LinearLayout rootView,
      @NonNull Button findFriends, @NonNull ListView fragmentFriendRequestListview,
      @NonNull XMLTypefaceTextView requestText) {
    this.rootView = rootView;
    this.findFriends = findFriends;
    this.fragmentFriendRequestListview = fragmentFriendRequestListview;
    this.requestText = requestText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent shape the root's layout params. The attach then
    // happens only when the caller asked for it.
    View root = inflater.inflate(R.layout.fragment_friend_request_list, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendRequestListBinding bind(@NonNull View rootView) {
    int id;
    // If findFriends and the list are present but requestText is not, the break leaves id at
    // R.id.requestText, and the exception message names that view.
    missingId: {
      id = R.id.findFriends;
      Button findFriends = ViewBindings.findChildViewById(rootView, id);
      if (findFriends == null) {
        break missingId;
      }

      id = R.id.fragment_friend_request_listview;
      ListView fragmentFriendRequestListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFriendRequestListview == null) {
        break missingId;
      }

      id = R.id.requestText;
      XMLTypefaceTextView requestText = ViewBindings.findChildViewById(rootView, id);
      if (requestText == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that is the layout's root type. Any other root throws
      // ClassCastException.
      return new FragmentFriendRequestListBinding((LinearLayout) rootView, findFriends,
          fragmentFriendRequestListview, requestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
