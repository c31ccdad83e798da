/*
 * Binds a notification list row, inflated from R.layout.listview_notification_element, to its
 * RelativeLayout root and five typed children: an avatar HexImageView, an avatar ImageView, a
 * NotificationBadge and two text views for message and timestamp. Both inflate overloads create
 * the view tree and pass it to bind, which also accepts a root built elsewhere. bind checks the
 * children in a fixed order and either returns a binding with every field set or throws, so the
 * public fields are never null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.NotificationBadge;

public final class ListviewNotificationElementBinding implements ViewBinding {
  /**
   * Reached through getRoot, whose return type is narrowed to RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexImageView listviewNotificationAvatar;

  @NonNull
  public final ImageView listviewNotificationAvatarImage;

  @NonNull
  public final NotificationBadge listviewNotificationBadge;

  @NonNull
  public final TextView listviewNotificationMessage;

  @NonNull
  public final TextView listviewNotificationTimestamp;

  private ListviewNotificationElementBinding(@NonNull RelativeLayout rootView,
      @NonNull HexImageView listviewNotificationAvatar,
      @NonNull ImageView listviewNotificationAvatarImage,
      @NonNull NotificationBadge listviewNotificationBadge,
      @NonNull TextView listviewNotificationMessage,
      @NonNull TextView listviewNotificationTimestamp) {
    this.rootView = rootView;
    this.listviewNotificationAvatar = listviewNotificationAvatar;
    this.listviewNotificationAvatarImage = listviewNotificationAvatarImage;
    this.listviewNotificationBadge = listviewNotificationBadge;
    this.listviewNotificationMessage = listviewNotificationMessage;
    this.listviewNotificationTimestamp = listviewNotificationTimestamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewNotificationElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching happens in the next step, and
    // only when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.listview_notification_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationElementBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check jumps past the return with id still set to the ID just tried. For
    // example, if the badge and both text views are missing, only the badge ID is reported,
    // because the two avatar lookups passed first and the search stops at the badge.
    missingId: {
      id = R.id.listview_notification_avatar;
      HexImageView listviewNotificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listviewNotificationAvatar == null) {
        break missingId;
      }

      id = R.id.listview_notification_avatar_image;
      ImageView listviewNotificationAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (listviewNotificationAvatarImage == null) {
        break missingId;
      }

      id = R.id.listview_notification_badge;
      NotificationBadge listviewNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (listviewNotificationBadge == null) {
        break missingId;
      }

      id = R.id.listview_notification_message;
      TextView listviewNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (listviewNotificationMessage == null) {
        break missingId;
      }

      id = R.id.listview_notification_timestamp;
      TextView listviewNotificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (listviewNotificationTimestamp == null) {
        break missingId;
      }

      // The root is cast only after all five children were found; a root of another type then
      // fails with ClassCastException rather than the missing-view error.
      return new ListviewNotificationElementBinding((RelativeLayout) rootView,
          listviewNotificationAvatar, listviewNotificationAvatarImage, listviewNotificationBadge,
          listviewNotificationMessage, listviewNotificationTimestamp);
    }
    // The failure is raised as a NullPointerException whose message carries the full resource name
    // of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
