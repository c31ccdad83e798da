/*
 * Gives typed access to the article list screen's collapsing toolbar, its background image and the
 * skeleton placeholder. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks each view up once and fails fast with the missing view's resource name. The fields are
 * final, so the object stays tied to the one view tree it was built from.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tellalio.android.argus.core.R;

/**
 * Binding for activity_edu_lib_article_list. The root is the NestedScrollView that
 * ContentEduLibArticleListBinding also binds, so both bindings share one view tree.
 */
public final class ActivityEduLibArticleListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityEduLibArticleListBinding(@NonNull NestedScrollView rootView,
      @NonNull SkeletonLayout skeletonLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackground, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEduLibArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEduLibArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is inflated unattached
    // and then added to it by hand.
    View root = inflater.inflate(R.layout.activity_edu_lib_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEduLibArticleListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the view that was not found.
    // Lookups run skeleton, toolbar, background, then toolbar layout, and the first miss is the
    // one reported.
    missingId: {
      id = R.id.skeletonLayout;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The lookup uses the layout's snake_case id toolbar_layout, while the field carries the
      // camelCase form.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new ActivityEduLibArticleListBinding((NestedScrollView) rootView, skeletonLayout,
          toolbar, toolbarBackground, toolbarLayout);
    }
    // Runs only after a break out of the block, with id still holding the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
