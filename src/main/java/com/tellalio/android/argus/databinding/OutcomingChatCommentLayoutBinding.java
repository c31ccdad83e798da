/*
 * Wraps the outcoming_chat_comment_layout, a RelativeLayout row with a message bubble, message
 * text, time and a circular avatar. The four child ids come from the chatkit library's R class
 * rather than the app's, so the layout must use those library ids for bind to succeed. inflate
 * inflates the layout, attaches it if asked, then calls bind, which resolves all four children or
 * throws.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OutcomingChatCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  private OutcomingChatCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutcomingChatCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutcomingChatCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outcoming_chat_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutcomingChatCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bubble, messageText, messageTime, messageUserAvatar. id always
    // holds the id just tried, so when a lookup returns null the break lands on the throw with
    // that id; for example, an absent avatar gives a message ending in id/messageUserAvatar.
    missingId: {
      id = com.stfalcon.chatkit.R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }
      id = com.stfalcon.chatkit.R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = com.stfalcon.chatkit.R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }
      id = com.stfalcon.chatkit.R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new OutcomingChatCommentLayoutBinding((RelativeLayout) rootView, bubble, messageText,
          messageTime, messageUserAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
