/*
 * Binds fragment_edu_lib_discover, a ConstraintLayout root containing a RecyclerView for article
 * categories and a ProgressBar used as a loader. inflate builds the tree detached, optionally adds
 * it to parent, and passes it to bind. bind finds the RecyclerView and then the ProgressBar by id
 * and throws an exception naming the first id that is missing.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

public final class FragmentEduLibDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articleCategoryRecyclerView;

  /**
   * Its visibility is not set here; callers show or hide it.
   */
  @NonNull
  public final ProgressBar loader;

  private FragmentEduLibDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articleCategoryRecyclerView, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.articleCategoryRecyclerView = articleCategoryRecyclerView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduLibDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduLibDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the returned view as the layout's root instead of parent, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.fragment_edu_lib_discover, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduLibDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is absent, the loader is never looked up and its id is not reported.
    missingId: {
      id = R.id.articleCategoryRecyclerView;
      RecyclerView articleCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentEduLibDiscoverBinding((ConstraintLayout) rootView,
          articleCategoryRecyclerView, loader);
    }
    // Reports the id that was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
