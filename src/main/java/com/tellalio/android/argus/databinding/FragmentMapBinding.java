/*
 * Binds the map layout to typed fields for a button, a progress bar, a map container, two
 * ImageViews, a RelativeLayout and a text view. Its FrameLayout root doubles as the mainView
 * field. inflate builds R.layout.fragment_map, and bind resolves seven children by id, stopping at
 * the first missing one with an exception naming it. mainView is never looked up, so it cannot
 * cause that exception, and it and getRoot return the same object.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionShowBigMap;

  @NonNull
  public final FrameLayout containerMapFragment;

  @NonNull
  public final ProgressBar fragmentMapProgressbar;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final ImageView map;

  @NonNull
  public final RelativeLayout mapView;

  @NonNull
  public final ImageView tagLocation;

  @NonNull
  public final XMLTypefaceTextView tagLocations;

  /**
   * Private, so fields are only ever filled by bind after its lookups pass.
   */
  private FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull Button actionShowBigMap,
      @NonNull FrameLayout containerMapFragment, @NonNull ProgressBar fragmentMapProgressbar,
      @NonNull FrameLayout mainView, @NonNull ImageView map, @NonNull RelativeLayout mapView,
      @NonNull ImageView tagLocation, @NonNull XMLTypefaceTextView tagLocations) {
    this.rootView = rootView;
    this.actionShowBigMap = actionShowBigMap;
    this.containerMapFragment = containerMapFragment;
    this.fragmentMapProgressbar = fragmentMapProgressbar;
    this.mainView = mainView;
    this.map = map;
    this.mapView = mapView;
    this.tagLocation = tagLocation;
    this.tagLocations = tagLocations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. An attach request with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.action_show_big_map;
      Button actionShowBigMap = ViewBindings.findChildViewById(rootView, id);
      if (actionShowBigMap == null) {
        break missingId;
      }

      id = R.id.container_map_fragment;
      FrameLayout containerMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerMapFragment == null) {
        break missingId;
      }

      id = R.id.fragment_map_progressbar;
      ProgressBar fragmentMapProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapProgressbar == null) {
        break missingId;
      }

      // The root itself becomes mainView, and id is not changed, so a later failure still names
      // that later view. The cast runs before the remaining lookups: a root that is not a
      // FrameLayout throws ClassCastException here, even if a later view is also missing.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapView;
      RelativeLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tagLocation;
      ImageView tagLocation = ViewBindings.findChildViewById(rootView, id);
      if (tagLocation == null) {
        break missingId;
      }

      id = R.id.tag_locations;
      XMLTypefaceTextView tagLocations = ViewBindings.findChildViewById(rootView, id);
      if (tagLocations == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as mainView, so both fields refer to the one
      // view.
      return new FragmentMapBinding((FrameLayout) rootView, actionShowBigMap, containerMapFragment,
          fragmentMapProgressbar, mainView, map, mapView, tagLocation, tagLocations);
    }
    // id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
