/*
 * Binds a merge layout that names no views, so the binding only records the container the merged
 * views were added to. The only inflate overload requires a parent and passes that parent to bind,
 * which wraps any non-null view.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.core.R;

/**
 * Binding for the merge layout view_edu_lib_empty_saved_articles. rootView is the parent the views
 * were added to.
 */
public final class ViewEduLibEmptySavedArticlesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewEduLibEmptySavedArticlesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEduLibEmptySavedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs because its children
    // have no root of their own.
    inflater.inflate(R.layout.view_edu_lib_empty_saved_articles, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEduLibEmptySavedArticlesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No view is cast or looked up, so any non-null view is accepted as the root.
    return new ViewEduLibEmptySavedArticlesBinding(rootView);
  }
}
