/*
 * Exposes the saved-articles RecyclerView and the ProgressBar held in one FrameLayout root, so a
 * fragment can toggle loading and fill the list through typed fields. The three-argument inflate
 * inflates without attaching, adds the root to the parent only when asked, then calls bind. bind
 * looks up the list before the loader and throws a NullPointerException naming the first id it
 * could not find.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

/**
 * Binding for fragment_edu_lib_saved_articles: the saved-articles list and its loading indicator.
 */
public final class FragmentEduLibSavedArticlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final ProgressBar loader;

  private FragmentEduLibSavedArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView articlesRecyclerView, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduLibSavedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduLibSavedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so attaching stays under the caller's control.
    View root = inflater.inflate(R.layout.fragment_edu_lib_saved_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduLibSavedArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articlesRecyclerView;
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when both views exist. The root has to be a FrameLayout for the cast to pass.
      return new FragmentEduLibSavedArticlesBinding((FrameLayout) rootView, articlesRecyclerView,
          loader);
    }
    // id still names the view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
