/*
 * Binds the fragment_friend_finder layout, whose RelativeLayout root holds one ListView that bind
 * finds by id and stores in a final field. The inflate overloads build the tree and hand its root
 * to bind, which throws if the list is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentFriendFinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView fragmentFriendFinderListview;

  private FragmentFriendFinderBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView fragmentFriendFinderListview) {
    this.rootView = rootView;
    this.fragmentFriendFinderListview = fragmentFriendFinderListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching, when
    // requested, happens in the addView call below.
    View root = inflater.inflate(R.layout.fragment_friend_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendFinderBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block. It either returns a binding or breaks with id still
    // holding R.id.fragment_friend_finder_listview for the message below.
    missingId: {
      id = R.id.fragment_friend_finder_listview;
      ListView fragmentFriendFinderListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFriendFinderListview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentFriendFinderBinding((RelativeLayout) rootView,
          fragmentFriendFinderListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
