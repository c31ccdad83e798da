/*
 * Binds content_edu_lib_article_list, a layout with a NestedScrollView root that holds an article
 * RecyclerView and a description TextView. inflate creates the tree detached, optionally adds it
 * to parent, and passes it to bind. bind resolves both children by id in a fixed order and stops
 * at the first one absent, reporting its resource name.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

public final class ContentEduLibArticleListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final TextView descriptionTextView;

  private ContentEduLibArticleListBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView articlesRecyclerView, @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEduLibArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEduLibArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the new layout root rather than parent, which is the view
    // bind must receive; parent only lends layout params.
    View root = inflater.inflate(R.layout.content_edu_lib_article_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEduLibArticleListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first failure ends the block, so only one missing id
    // is reported even if both are absent.
    missingId: {
      id = R.id.articlesRecyclerView;
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Requires rootView to be a NestedScrollView, as in this layout.
      return new ContentEduLibArticleListBinding((NestedScrollView) rootView, articlesRecyclerView,
          descriptionTextView);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
