/*
 * Binds type_comment, a RelativeLayout row for a newsfeed comment with a HexImageView avatar and
 * TextViews for the message, timestamp and user name. inflate turns the layout into views and
 * calls bind, which resolves the four children by id and wraps them, with the root, in final
 * fields. Code that fills a comment row writes into these fields. bind must succeed first, and it
 * throws as soon as any of the four ids is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;

public final class TypeCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexImageView newsfeedCommentAvatar;

  @NonNull
  public final TextView newsfeedCommentMessage;

  @NonNull
  public final TextView newsfeedCommentTimestamp;

  @NonNull
  public final TextView newsfeedCommentUserName;

  private TypeCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull HexImageView newsfeedCommentAvatar, @NonNull TextView newsfeedCommentMessage,
      @NonNull TextView newsfeedCommentTimestamp, @NonNull TextView newsfeedCommentUserName) {
    this.rootView = rootView;
    this.newsfeedCommentAvatar = newsfeedCommentAvatar;
    this.newsfeedCommentMessage = newsfeedCommentMessage;
    this.newsfeedCommentTimestamp = newsfeedCommentTimestamp;
    this.newsfeedCommentUserName = newsfeedCommentUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the view joins parent through addView
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.type_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newsfeed_comment_avatar;
      // The lookup result is cast to HexImageView on assignment, so a view of another class under
      // this id fails with ClassCastException.
      HexImageView newsfeedCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newsfeedCommentAvatar == null) {
        break missingId;
      }

      id = R.id.newsfeed_comment_message;
      TextView newsfeedCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (newsfeedCommentMessage == null) {
        break missingId;
      }

      id = R.id.newsfeed_comment_timestamp;
      TextView newsfeedCommentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (newsfeedCommentTimestamp == null) {
        break missingId;
      }

      id = R.id.newsfeed_comment_user_name;
      TextView newsfeedCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (newsfeedCommentUserName == null) {
        break missingId;
      }

      return new TypeCommentBinding((RelativeLayout) rootView, newsfeedCommentAvatar,
          newsfeedCommentMessage, newsfeedCommentTimestamp, newsfeedCommentUserName);
    }
    // id here is the one whose lookup returned null. For example, it is
    // R.id.newsfeed_comment_timestamp when the avatar and message were found but the timestamp was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
