/*
 * Binds the friends and followers layout, whose root is a LinearLayout, to five typed child views:
 * a TextView, a ViewPager, an appcompat Toolbar, a CenteredCustomFontView and a
 * PagerSlidingTabStrip. inflate produces the tree, and bind resolves the children in order,
 * throwing on the first absent id. Only after all five are found is the private constructor
 * called. Callers reach the views through the public final fields and the root through getRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.widget.PagerSlidingTabStrip;

public final class ActivityFriendsAndFollowersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityFriendsAndFollowersToolbarTextView;

  @NonNull
  public final ViewPager activityFriendsAndFollowersViewPager;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final CenteredCustomFontView mainMenuToolbarNotification;

  /**
   * PagerSlidingTabStrip is the project's own widget class; the binding locates it but does not
   * connect it to the ViewPager.
   */
  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Called only by bind, with views that have already been null-checked.
   */
  private ActivityFriendsAndFollowersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityFriendsAndFollowersToolbarTextView,
      @NonNull ViewPager activityFriendsAndFollowersViewPager, @NonNull Toolbar mainMenuToolbar,
      @NonNull CenteredCustomFontView mainMenuToolbarNotification,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.activityFriendsAndFollowersToolbarTextView = activityFriendsAndFollowersToolbarTextView;
    this.activityFriendsAndFollowersViewPager = activityFriendsAndFollowersViewPager;
    this.mainMenuToolbar = mainMenuToolbar;
    this.mainMenuToolbarNotification = mainMenuToolbarNotification;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityFriendsAndFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsAndFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then calls addView when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_friends_and_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsAndFollowersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break below skips the constructor call and goes to the error path, with id set by the
    // failing lookup.
    missingId: {
      id = R.id.activity_friends_and_followers_toolbar_text_view;
      TextView activityFriendsAndFollowersToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendsAndFollowersToolbarTextView == null) {
        break missingId;
      }

      id = R.id.activity_friends_and_followers_view_pager;
      ViewPager activityFriendsAndFollowersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendsAndFollowersViewPager == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      // If only main_menu_toolbar_notification is missing, the three earlier lookups succeed, id
      // is set here, the message names this entry, and tabs is never looked up.
      id = R.id.main_menu_toolbar_notification;
      CenteredCustomFontView mainMenuToolbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbarNotification == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root is one; a different root type throws
      // ClassCastException here.
      return new ActivityFriendsAndFollowersBinding((LinearLayout) rootView,
          activityFriendsAndFollowersToolbarTextView, activityFriendsAndFollowersViewPager,
          mainMenuToolbar, mainMenuToolbarNotification, tabs);
    }
    // The thrown exception is a plain NullPointerException whose message carries the resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
