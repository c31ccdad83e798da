/*
 * Builds a typed holder for the hashtag searcher screen, either by inflating its layout or by
 * wrapping a view tree that already exists. Both inflate overloads end in bind, which looks up the
 * four required child views by id and hands them to the private constructor. Callers reach those
 * views through the public final fields and reach the top-level LinearLayout through getRoot. A
 * layout that lacks any of the four ids throws in bind, so no holder is ever built with a missing
 * view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Each field is assigned once in the constructor, and only bind calls that constructor after every
 * lookup has returned a non-null view.
 */
public final class ActivityHashtagSearcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityHashtagSearcherContainer;

  @NonNull
  public final TextView activityHashtagSearcherTitle;

  @NonNull
  public final Toolbar activityHashtagSearcherToolbar;

  @NonNull
  public final ListView hashTagSearcherListview;

  private ActivityHashtagSearcherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityHashtagSearcherContainer,
      @NonNull TextView activityHashtagSearcherTitle,
      @NonNull Toolbar activityHashtagSearcherToolbar, @NonNull ListView hashTagSearcherListview) {
    this.rootView = rootView;
    this.activityHashtagSearcherContainer = activityHashtagSearcherContainer;
    this.activityHashtagSearcherTitle = activityHashtagSearcherTitle;
    this.activityHashtagSearcherToolbar = activityHashtagSearcherToolbar;
    this.hashTagSearcherListview = hashTagSearcherListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHashtagSearcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHashtagSearcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is always left
    // false here and done below instead.
    View root = inflater.inflate(R.layout.activity_hashtag_searcher, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHashtagSearcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks run in a fixed order and stop at the first miss, so at most one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.activity_hashtag_searcher_container;
      FrameLayout activityHashtagSearcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityHashtagSearcherContainer == null) {
        break missingId;
      }

      id = R.id.activity_hashtag_searcher_title;
      TextView activityHashtagSearcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityHashtagSearcherTitle == null) {
        break missingId;
      }

      id = R.id.activity_hashtag_searcher_toolbar;
      Toolbar activityHashtagSearcherToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityHashtagSearcherToolbar == null) {
        break missingId;
      }

      id = R.id.hash_tag_searcher_listview;
      ListView hashTagSearcherListview = ViewBindings.findChildViewById(rootView, id);
      if (hashTagSearcherListview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after every
      // child lookup has already passed.
      return new ActivityHashtagSearcherBinding((LinearLayout) rootView,
          activityHashtagSearcherContainer, activityHashtagSearcherTitle,
          activityHashtagSearcherToolbar, hashTagSearcherListview);
    }
    // If only the title is absent, id still holds R.id.activity_hashtag_searcher_title, and the
    // message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
