/*
 * Gives typed access to the fragment_add_custom_tag layout, where a RelativeLayout root holds a
 * toolbar, a text view, a custom-font view and an EditText. inflate runs the layout inflater and
 * then bind. bind resolves four ids in a fixed order and throws a NullPointerException with the
 * resource name of the first one missing. The result holds final fields that stay non-null while
 * the binding is in use.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * Built only through bind, so each field refers to a view found in this layout.
 */
public final class FragmentAddCustomTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id activity_friends_and_followers_toolbar_text_view; the field name follows that
   * id.
   */
  @NonNull
  public final TextView activityFriendsAndFollowersToolbarTextView;

  @NonNull
  public final EditText fragmentAddTagCustomEditText;

  /**
   * This is the androidx.appcompat Toolbar, so a platform Toolbar with this id fails the cast in
   * bind.
   */
  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final CenteredCustomFontView mainMenuToolbarNotification;

  private FragmentAddCustomTagBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityFriendsAndFollowersToolbarTextView,
      @NonNull EditText fragmentAddTagCustomEditText, @NonNull Toolbar mainMenuToolbar,
      @NonNull CenteredCustomFontView mainMenuToolbarNotification) {
    this.rootView = rootView;
    this.activityFriendsAndFollowersToolbarTextView = activityFriendsAndFollowersToolbarTextView;
    this.fragmentAddTagCustomEditText = fragmentAddTagCustomEditText;
    this.mainMenuToolbar = mainMenuToolbar;
    this.mainMenuToolbarNotification = mainMenuToolbarNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when asked, is done by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_add_custom_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is title text, EditText, toolbar and then notification view; the first one
      // missing decides the error message.
      id = R.id.activity_friends_and_followers_toolbar_text_view;
      TextView activityFriendsAndFollowersToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendsAndFollowersToolbarTextView == null) {
        break missingId;
      }

      id = R.id.fragment_add_tag_custom_edit_text;
      EditText fragmentAddTagCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTagCustomEditText == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar_notification;
      CenteredCustomFontView mainMenuToolbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbarNotification == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout.
      return new FragmentAddCustomTagBinding((RelativeLayout) rootView,
          activityFriendsAndFollowersToolbarTextView, fragmentAddTagCustomEditText, mainMenuToolbar,
          mainMenuToolbarNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If main_menu_toolbar were missing, the message would be the fixed prefix followed by that
    // id's full package:id/main_menu_toolbar resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
