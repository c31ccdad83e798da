/*
 * Holds typed references to the views of the article screen layout so callers avoid repeated id
 * lookups. A caller gets an instance from one of the inflate overloads, both of which end in bind,
 * or by passing an already inflated root to bind directly. bind resolves every required child once
 * and throws if any is absent, so every public field is non-null for the life of the object. The
 * object keeps no state beyond these final references.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.tellalio.android.argus.core.R;

/**
 * Binding for activity_edu_lib_article: the toolbar, the article title, image, author and markdown
 * content.
 */
public final class ActivityEduLibArticleBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which ViewBinding requires. The cast in bind means the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authorAvatarImageView;

  @NonNull
  public final TextView authorBioTextView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final SkeletonLayout mainImageViewSkeletonLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEduLibArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorAvatarImageView, @NonNull TextView authorBioTextView,
      @NonNull TextView authorNameTextView, @NonNull TextView contentTextView,
      @NonNull ImageView mainImageView, @NonNull SkeletonLayout mainImageViewSkeletonLayout,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorBioTextView = authorBioTextView;
    this.authorNameTextView = authorNameTextView;
    this.contentTextView = contentTextView;
    this.mainImageView = mainImageView;
    this.mainImageViewSkeletonLayout = mainImageViewSkeletonLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduLibArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduLibArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the view is added by hand below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_edu_lib_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduLibArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id names the missing view. findChildViewById searches the root's descendants, not the
    // root itself. The checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.authorAvatarImageView;
      ImageView authorAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarImageView == null) {
        break missingId;
      }

      id = R.id.authorBioTextView;
      TextView authorBioTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorBioTextView == null) {
        break missingId;
      }

      id = R.id.authorNameTextView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.mainImageView;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.mainImageViewSkeletonLayout;
      SkeletonLayout mainImageViewSkeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainImageViewSkeletonLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityEduLibArticleBinding((LinearLayout) rootView, authorAvatarImageView,
          authorBioTextView, authorNameTextView, contentTextView, mainImageView,
          mainImageViewSkeletonLayout, titleTextView, toolbar);
    }
    // getResourceName expands the failing id to its full package:type/entry name, so a missing
    // toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
