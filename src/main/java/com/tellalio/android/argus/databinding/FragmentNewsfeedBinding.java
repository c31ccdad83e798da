/*
 * Holds typed references to the five required children of the fragment_newsfeed layout, whose root
 * is a RelativeLayout: a ListView, a plain View, a LinearLayout, a TextView and a
 * SwipeRefreshLayout. inflate builds the tree from the layout resource and passes it to bind,
 * which checks each id in turn and builds the binding only when all five are found, so every
 * public field is non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentNewsfeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView fragmentNewsfeedExpandableListView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id; callers must
   * cast to use subclass methods.
   */
  @NonNull
  public final View fragmentNewsfeedInternetProblem;

  @NonNull
  public final LinearLayout fragmentNewsfeedPurpleView;

  @NonNull
  public final TextView fragmentNewsfeedRetryButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentNewsfeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView fragmentNewsfeedExpandableListView,
      @NonNull View fragmentNewsfeedInternetProblem,
      @NonNull LinearLayout fragmentNewsfeedPurpleView,
      @NonNull TextView fragmentNewsfeedRetryButton,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.fragmentNewsfeedExpandableListView = fragmentNewsfeedExpandableListView;
    this.fragmentNewsfeedInternetProblem = fragmentNewsfeedInternetProblem;
    this.fragmentNewsfeedPurpleView = fragmentNewsfeedPurpleView;
    this.fragmentNewsfeedRetryButton = fragmentNewsfeedRetryButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView call below does that when asked, and parent
    // otherwise just supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_newsfeed, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsfeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, with the ListView present but fragment_newsfeed_internet_problem absent, the
    // break leaves id at that second id and the remaining three lookups are skipped.
    missingId: {
      id = R.id.fragment_newsfeed_expandable_list_view;
      ListView fragmentNewsfeedExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsfeedExpandableListView == null) {
        break missingId;
      }

      id = R.id.fragment_newsfeed_internet_problem;
      View fragmentNewsfeedInternetProblem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsfeedInternetProblem == null) {
        break missingId;
      }

      id = R.id.fragment_newsfeed_purple_view;
      LinearLayout fragmentNewsfeedPurpleView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsfeedPurpleView == null) {
        break missingId;
      }

      id = R.id.fragment_newsfeed_retry_button;
      TextView fragmentNewsfeedRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsfeedRetryButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException if the layout root is a
      // different type.
      return new FragmentNewsfeedBinding((RelativeLayout) rootView, fragmentNewsfeedExpandableListView, fragmentNewsfeedInternetProblem, fragmentNewsfeedPurpleView, fragmentNewsfeedRetryButton, swipeContainer);
    }
    // The resource name, not the int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
