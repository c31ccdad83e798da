/*
 * Binds the tab_custom_gps_container layout: a LinearLayout root holding a fragment container, a
 * bottom-buttons container, a GPS status container, four status-bar ImageViews and a status
 * TextView. inflate builds the view tree and hands it to bind. bind looks up each of the eight
 * children by id in a fixed order, and either returns a binding holding all of them or throws.
 * Callers then reach the widgets through public final fields, which are set once in the private
 * constructor and never change.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class TabCustomGpsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abstractDynamicGpsInflaterFragmentContainer;

  @NonNull
  public final LinearLayout containerBottomButtons;

  @NonNull
  public final LinearLayout containerGpsStatus;

  /**
   * Bars 0 to 3 map one to one to the ids image_view_gps_status_bar0 through
   * image_view_gps_status_bar3.
   */
  @NonNull
  public final ImageView imageViewGpsStatusBar0;

  @NonNull
  public final ImageView imageViewGpsStatusBar1;

  @NonNull
  public final ImageView imageViewGpsStatusBar2;

  @NonNull
  public final ImageView imageViewGpsStatusBar3;

  @NonNull
  public final TextView textViewGpsStatus;

  private TabCustomGpsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abstractDynamicGpsInflaterFragmentContainer,
      @NonNull LinearLayout containerBottomButtons, @NonNull LinearLayout containerGpsStatus,
      @NonNull ImageView imageViewGpsStatusBar0, @NonNull ImageView imageViewGpsStatusBar1,
      @NonNull ImageView imageViewGpsStatusBar2, @NonNull ImageView imageViewGpsStatusBar3,
      @NonNull TextView textViewGpsStatus) {
    this.rootView = rootView;
    this.abstractDynamicGpsInflaterFragmentContainer = abstractDynamicGpsInflaterFragmentContainer;
    this.containerBottomButtons = containerBottomButtons;
    this.containerGpsStatus = containerGpsStatus;
    this.imageViewGpsStatusBar0 = imageViewGpsStatusBar0;
    this.imageViewGpsStatusBar1 = imageViewGpsStatusBar1;
    this.imageViewGpsStatusBar2 = imageViewGpsStatusBar2;
    this.imageViewGpsStatusBar3 = imageViewGpsStatusBar3;
    this.textViewGpsStatus = textViewGpsStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomGpsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomGpsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root here; attaching happens separately
    // below, and only when requested.
    View root = inflater.inflate(R.layout.tab_custom_gps_container, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, so parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomGpsContainerBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a lookup returns null and the
    // block is left, id names exactly the view that was missing.
    int id;
    // Each break leaves the labelled block early, so the return inside it is reached only when all
    // eight lookups found a view. Example: if container_gps_status is absent, the first two
    // lookups pass, id becomes R.id.container_gps_status, and the exception below names that
    // resource.
    missingId: {
      id = R.id.abstract_dynamic_gps_inflater_fragment_container;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than being reported as missing.
      LinearLayout abstractDynamicGpsInflaterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (abstractDynamicGpsInflaterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.container_bottom_buttons;
      LinearLayout containerBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomButtons == null) {
        break missingId;
      }

      id = R.id.container_gps_status;
      LinearLayout containerGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerGpsStatus == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar0;
      ImageView imageViewGpsStatusBar0 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar0 == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar1;
      ImageView imageViewGpsStatusBar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar1 == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar2;
      ImageView imageViewGpsStatusBar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar2 == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar3;
      ImageView imageViewGpsStatusBar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar3 == null) {
        break missingId;
      }

      id = R.id.text_view_gps_status;
      TextView textViewGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewGpsStatus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
      // throws ClassCastException here.
      return new TabCustomGpsContainerBinding((LinearLayout) rootView,
          abstractDynamicGpsInflaterFragmentContainer, containerBottomButtons, containerGpsStatus,
          imageViewGpsStatusBar0, imageViewGpsStatusBar1, imageViewGpsStatusBar2,
          imageViewGpsStatusBar3, textViewGpsStatus);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/container_gps_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
