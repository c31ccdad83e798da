/*
 * Binds the fragment_workout_history layout, whose root is a LinearLayout, to typed fields for its
 * toolbar, title, swipe-refresh container, view switcher and two frame containers. The root is
 * also exposed as mainView. inflate creates the view tree and hands it to bind, which looks up
 * each child by ID and throws, naming the first one it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentWorkoutHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerListViewNoResults;

  @NonNull
  public final ViewSwitcher graphOrListStateContainer;

  @NonNull
  public final FrameLayout insightsStatisticsFragmentContainer;

  /**
   * mainView is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentWorkoutHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerListViewNoResults,
      @NonNull ViewSwitcher graphOrListStateContainer,
      @NonNull FrameLayout insightsStatisticsFragmentContainer, @NonNull LinearLayout mainView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.containerListViewNoResults = containerListViewNoResults;
    this.graphOrListStateContainer = graphOrListStateContainer;
    this.insightsStatisticsFragmentContainer = insightsStatisticsFragmentContainer;
    this.mainView = mainView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the LinearLayout root itself, which both
    // bind and mainView rely on. A true attachToParent with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.fragment_workout_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_list_view_no_results;
      FrameLayout containerListViewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (containerListViewNoResults == null) {
        break missingId;
      }

      id = R.id.graphOrListStateContainer;
      // The assignment casts to ViewSwitcher, so the layout must declare graphOrListStateContainer
      // with that class or a subclass.
      ViewSwitcher graphOrListStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphOrListStateContainer == null) {
        break missingId;
      }

      id = R.id.insightsStatisticsFragmentContainer;
      FrameLayout insightsStatisticsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightsStatisticsFragmentContainer == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches the root's children, so the root's own ID
      // would never be found. mainView is therefore taken by casting the root directly, and this
      // throws ClassCastException if the root is not a LinearLayout, before swipe_container is
      // looked up.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through mainView, so both fields refer
      // to the same LinearLayout.
      return new FragmentWorkoutHistoryBinding((LinearLayout) rootView, containerListViewNoResults,
          graphOrListStateContainer, insightsStatisticsFragmentContainer, mainView, swipeContainer,
          toolbar, toolbarTitle);
    }
    // Reached only by a break, with id naming the child view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
