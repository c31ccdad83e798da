/*
 * Binds the activity_pick_place layout to a map frame, a RecyclerView of search results and a
 * plain shadow view. inflate creates the tree and passes its root to bind. bind either finds all
 * three by ID and returns the holder, or throws a NullPointerException that names the first absent
 * ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivityPickPlaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerMapFragment;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * A plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View toolbarShadow;

  private ActivityPickPlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerMapFragment, @NonNull RecyclerView searchResults,
      @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.containerMapFragment = containerMapFragment;
    this.searchResults = searchResults;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pick_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPlaceBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported by name.
    int id;
    // If search_results is absent, container_map_fragment passes, id is left at
    // R.id.search_results, and toolbar_shadow is never searched.
    missingId: {
      id = R.id.container_map_fragment;
      FrameLayout containerMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerMapFragment == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPickPlaceBinding((RelativeLayout) rootView, containerMapFragment,
          searchResults, toolbarShadow);
    }
    // getResourceName yields "package:id/entry" form, which ends in id/search_results in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
