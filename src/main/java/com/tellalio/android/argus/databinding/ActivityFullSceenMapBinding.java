/*
 * Maps the activity_full_sceen_map layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds four child views by id and wraps them,
 * with the root, in a new instance whose fields are all final. bind either returns a binding that
 * holds every view or throws, naming the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FillingView;

public final class ActivityFullSceenMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerMapFragment;

  @NonNull
  public final ToggleButton toggleButtonMapTypeView;

  @NonNull
  public final FillingView toolbarMain;

  @NonNull
  public final View viewCheckInDetailsNotScrollableTopShadow;

  private ActivityFullSceenMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerMapFragment, @NonNull ToggleButton toggleButtonMapTypeView,
      @NonNull FillingView toolbarMain, @NonNull View viewCheckInDetailsNotScrollableTopShadow) {
    this.rootView = rootView;
    this.containerMapFragment = containerMapFragment;
    this.toggleButtonMapTypeView = toggleButtonMapTypeView;
    this.toolbarMain = toolbarMain;
    this.viewCheckInDetailsNotScrollableTopShadow = viewCheckInDetailsNotScrollableTopShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullSceenMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullSceenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not parent,
    // which is what bind needs; attaching is done by hand below. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_full_sceen_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullSceenMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the listed order, so when several views are absent the message names the
    // earliest one, for example container_map_fragment before toolbar_main.
    missingId: {
      id = R.id.container_map_fragment;
      FrameLayout containerMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerMapFragment == null) {
        break missingId;
      }

      id = R.id.toggle_button_map_type_view;
      ToggleButton toggleButtonMapTypeView = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonMapTypeView == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      FillingView toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.view_check_in_details_not_scrollable_top_shadow;
      View viewCheckInDetailsNotScrollableTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckInDetailsNotScrollableTopShadow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFullSceenMapBinding((FrameLayout) rootView, containerMapFragment,
          toggleButtonMapTypeView, toolbarMain, viewCheckInDetailsNotScrollableTopShadow);
    }
    // Reached only by a break, with id still holding the resource id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
