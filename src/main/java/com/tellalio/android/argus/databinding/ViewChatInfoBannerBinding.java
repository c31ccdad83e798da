/*
 * Wraps the view_chat_info_banner layout: a ConstraintLayout root with a single title TextView.
 * inflate() builds the layout detached, optionally adds it to a parent, and binds the new root.
 * bind() finds the title by ID and casts the root to ConstraintLayout. If the title is absent, it
 * throws with the ID's resource name instead of returning a binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Contains bindings for the chat info banner
 */
public final class ViewChatInfoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up by the ID chatInfoBannerTitle among the root's children.
   */
  @NonNull
  public final TextView chatInfoBannerTitle;

  private ViewChatInfoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatInfoBannerTitle) {
    this.rootView = rootView;
    this.chatInfoBannerTitle = chatInfoBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attaching, so the banner is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters, because attachToRoot is false. Adding to the
    // parent is done by the explicit addView call.
    View root = inflater.inflate(R.layout.view_chat_info_banner, parent, false);
    // When attaching, the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInfoBannerBinding bind(@NonNull View rootView) {
    // Only one lookup is done, so a failure here always reports the chatInfoBannerTitle ID.
    int id;
    missingId: {
      id = R.id.chatInfoBannerTitle;
      TextView chatInfoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBannerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A root of any other type fails this cast with
      // ClassCastException.
      return new ViewChatInfoBannerBinding((ConstraintLayout) rootView, chatInfoBannerTitle);
    }
    // The message is "Missing required view with ID: " followed by the title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
