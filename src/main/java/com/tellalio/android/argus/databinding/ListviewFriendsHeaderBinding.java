/*
 * Binds the listview_friends_header layout: a RelativeLayout root with two LinearLayout
 * containers, one of them outer, and three platform TextViews named top, bottom and textview.
 * Whether the binding is made through inflate or bind, it is created in bind, which finds all five
 * children by id before calling the private constructor. The result is all-or-nothing: either
 * every field refers to a found view, or a NullPointerException naming the first missing id is
 * thrown.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ListviewFriendsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listviewFriendsHeaderBottom;

  /**
   * Both containers are LinearLayout and differ only by id; the outer one is looked up on its own,
   * not taken from the inner one's parent.
   */
  @NonNull
  public final LinearLayout listviewFriendsHeaderContainer;

  @NonNull
  public final LinearLayout listviewFriendsHeaderContainerOuter;

  @NonNull
  public final TextView listviewFriendsHeaderTextview;

  @NonNull
  public final TextView listviewFriendsHeaderTop;

  /**
   * Stores the references as given; bind has already rejected nulls.
   */
  private ListviewFriendsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listviewFriendsHeaderBottom,
      @NonNull LinearLayout listviewFriendsHeaderContainer,
      @NonNull LinearLayout listviewFriendsHeaderContainerOuter,
      @NonNull TextView listviewFriendsHeaderTextview, @NonNull TextView listviewFriendsHeaderTop) {
    this.rootView = rootView;
    this.listviewFriendsHeaderBottom = listviewFriendsHeaderBottom;
    this.listviewFriendsHeaderContainer = listviewFriendsHeaderContainer;
    this.listviewFriendsHeaderContainerOuter = listviewFriendsHeaderContainerOuter;
    this.listviewFriendsHeaderTextview = listviewFriendsHeaderTextview;
    this.listviewFriendsHeaderTop = listviewFriendsHeaderTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached header; add getRoot() to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate step so it happens once and only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.listview_friends_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFriendsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The order is bottom, container, outer container, textview, top; with both containers absent,
    // the message names the inner container.
    missingId: {
      id = R.id.listview_friends_header_bottom;
      TextView listviewFriendsHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendsHeaderBottom == null) {
        break missingId;
      }

      id = R.id.listview_friends_header_container;
      LinearLayout listviewFriendsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.listview_friends_header_container_outer;
      LinearLayout listviewFriendsHeaderContainerOuter = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendsHeaderContainerOuter == null) {
        break missingId;
      }

      id = R.id.listview_friends_header_textview;
      TextView listviewFriendsHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendsHeaderTextview == null) {
        break missingId;
      }

      id = R.id.listview_friends_header_top;
      TextView listviewFriendsHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriendsHeaderTop == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new ListviewFriendsHeaderBinding((RelativeLayout) rootView, listviewFriendsHeaderBottom,
          listviewFriendsHeaderContainer, listviewFriendsHeaderContainerOuter,
          listviewFriendsHeaderTextview, listviewFriendsHeaderTop);
    }
    // Only the break path reaches this; the id left by the failed lookup becomes the resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
