/*
 * Binds the activity_notification_popup layout. inflate builds the tree and passes its root to
 * bind. bind looks up the reminder text, four text choices and the close icon by ID and stores
 * them in a holder whose fields are all non-null. Lookups stop at the first absent ID and throw a
 * NullPointerException that names it, so a partly bound object is never returned.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityNotificationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView busySchedule;

  @NonNull
  public final XMLTypefaceTextView chooseDifferentTime;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final XMLTypefaceTextView notNow;

  @NonNull
  public final XMLTypefaceTextView reminderText;

  @NonNull
  public final XMLTypefaceTextView yesPlease;

  /**
   * Private, so an instance can come only from bind, after all six lookups have succeeded.
   */
  private ActivityNotificationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView busySchedule, @NonNull XMLTypefaceTextView chooseDifferentTime,
      @NonNull ImageView closeIcon, @NonNull XMLTypefaceTextView notNow,
      @NonNull XMLTypefaceTextView reminderText, @NonNull XMLTypefaceTextView yesPlease) {
    this.rootView = rootView;
    this.busySchedule = busySchedule;
    this.chooseDifferentTime = chooseDifferentTime;
    this.closeIcon = closeIcon;
    this.notNow = notNow;
    this.reminderText = reminderText;
    this.yesPlease = yesPlease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the popup's own root; when attaching, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_notification_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPopupBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup. If busySchedule and chooseDifferentTime are found but
    // closeIcon is not, the break leaves id at R.id.closeIcon and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.busySchedule;
      XMLTypefaceTextView busySchedule = ViewBindings.findChildViewById(rootView, id);
      if (busySchedule == null) {
        break missingId;
      }

      id = R.id.chooseDifferentTime;
      XMLTypefaceTextView chooseDifferentTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseDifferentTime == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.notNow;
      XMLTypefaceTextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.reminderText;
      XMLTypefaceTextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.yesPlease;
      XMLTypefaceTextView yesPlease = ViewBindings.findChildViewById(rootView, id);
      if (yesPlease == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // every child was found.
      return new ActivityNotificationPopupBinding((ConstraintLayout) rootView, busySchedule,
          chooseDifferentTime, closeIcon, notNow, reminderText, yesPlease);
    }
    // getResourceName gives "package:id/entry" form, so in the example above the message ends with
    // id/closeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
