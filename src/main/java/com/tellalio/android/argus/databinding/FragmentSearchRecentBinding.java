/*
 * Inflates and wraps the recent-search layout, whose only tracked child is an ExpandableListView.
 * Both inflate overloads lead into bind, which finds that list by ID. bind returns the binding or
 * throws with its resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentSearchRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView recentListView;

  private FragmentSearchRecentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView recentListView) {
    this.rootView = rootView;
    this.recentListView = recentListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root, which bind needs. Attaching is done
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // This is the single required lookup, so it is the only ID that can reach the error below.
      id = R.id.recent_list_view;
      ExpandableListView recentListView = ViewBindings.findChildViewById(rootView, id);
      if (recentListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentSearchRecentBinding((LinearLayout) rootView, recentListView);
    }
    // The full resource name is used so the message identifies the layout ID without a numeric
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
