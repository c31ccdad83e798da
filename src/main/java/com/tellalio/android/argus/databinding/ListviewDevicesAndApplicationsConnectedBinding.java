/*
 * Binds the listview_devices_and_applications_connected layout, whose LinearLayout root holds
 * settings and sync buttons, an icon, and three text views for title, status and last sync time.
 * Callers either call inflate, which builds the views and passes the root to bind, or call bind
 * directly on a root they already have. bind resolves all six children in a fixed order and hands
 * them to the private constructor. If any child is absent it throws before an instance exists, so
 * every public field of a returned binding is non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewDevicesAndApplicationsConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceButton buttonSettings;

  @NonNull
  public final XMLTypefaceButton buttonSync;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final XMLTypefaceTextView textViewLastSyncTime;

  @NonNull
  public final XMLTypefaceTextView textViewStatus;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  /**
   * All arguments come from one bind call on the same root, so each field refers to a view found
   * under rootView.
   */
  private ListviewDevicesAndApplicationsConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceButton buttonSettings, @NonNull XMLTypefaceButton buttonSync,
      @NonNull ImageView imageViewIcon, @NonNull XMLTypefaceTextView textViewLastSyncTime,
      @NonNull XMLTypefaceTextView textViewStatus, @NonNull XMLTypefaceTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.buttonSync = buttonSync;
    this.imageViewIcon = imageViewIcon;
    this.textViewLastSyncTime = textViewLastSyncTime;
    this.textViewStatus = textViewStatus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDevicesAndApplicationsConnectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDevicesAndApplicationsConnectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the inflater is told not to attach, so the single
    // attach below follows the caller's flag.
    View root = inflater.inflate(R.layout.listview_devices_and_applications_connected, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDevicesAndApplicationsConnectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each of the six lookups stores its id before searching, so whichever one fails leaves its
    // own id for the message.
    missingId: {
      id = R.id.button_settings;
      XMLTypefaceButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_sync;
      XMLTypefaceButton buttonSync = ViewBindings.findChildViewById(rootView, id);
      if (buttonSync == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // The last-sync-time view is checked before status and title, so it is the one reported if
      // several text views are absent.
      id = R.id.text_view_last_sync_time;
      XMLTypefaceTextView textViewLastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastSyncTime == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      XMLTypefaceTextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      XMLTypefaceTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root view is not a LinearLayout.
      return new ListviewDevicesAndApplicationsConnectedBinding((LinearLayout) rootView,
          buttonSettings, buttonSync, imageViewIcon, textViewLastSyncTime, textViewStatus,
          textViewTitle);
    }
    // Only reached after a break; for example, a root without button_sync passes the first lookup,
    // fails at the second, and the message names button_sync.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
