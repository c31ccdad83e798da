/*
 * Holds typed references to the views of the listview_devices_and_applications_available layout: a
 * LinearLayout root with a connect button, an icon, an info image button, and title and details
 * text views. inflate builds the hierarchy and hands it to bind. bind alone resolves each child by
 * id and calls the private constructor, so a returned binding always has all five views non-null.
 * A layout that lacks one of them fails inside bind with a NullPointerException naming that id,
 * rather than later when the field is used.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewDevicesAndApplicationsAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceButton buttonConnect;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageButton imageViewInfo;

  @NonNull
  public final XMLTypefaceTextView textViewDetails;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  /**
   * Only stores the references; bind checks each one before this runs.
   */
  private ListviewDevicesAndApplicationsAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceButton buttonConnect, @NonNull ImageView imageViewIcon,
      @NonNull ImageButton imageViewInfo, @NonNull XMLTypefaceTextView textViewDetails,
      @NonNull XMLTypefaceTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.imageViewIcon = imageViewIcon;
    this.imageViewInfo = imageViewInfo;
    this.textViewDetails = textViewDetails;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was inflated or passed to bind, on every call.
    return rootView;
  }

  @NonNull
  public static ListviewDevicesAndApplicationsAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent supplied, the root's layout attributes have
    // no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDevicesAndApplicationsAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done by hand after inflation rather than by the inflater; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.listview_devices_and_applications_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDevicesAndApplicationsAvailableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Ids are checked in the order button, icon, info, details, title; a layout missing both
    // details and title reports details.
    missingId: {
      id = R.id.button_connect;
      XMLTypefaceButton buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.image_view_info;
      ImageButton imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.text_view_details;
      XMLTypefaceTextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      XMLTypefaceTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ListviewDevicesAndApplicationsAvailableBinding((LinearLayout) rootView, buttonConnect,
          imageViewIcon, imageViewInfo, textViewDetails, textViewTitle);
    }
    // getResourceName turns the stored int id into a readable name for the message; an id unknown
    // to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
