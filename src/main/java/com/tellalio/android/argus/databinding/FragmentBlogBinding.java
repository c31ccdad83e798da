/*
 * Wraps R.layout.fragment_blog, a RelativeLayout root holding one RecyclerView; inflate builds the
 * tree, and bind finds the list and constructs the binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentBlogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentBlogRecyclerView;

  private FragmentBlogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentBlogRecyclerView) {
    this.rootView = rootView;
    this.fragmentBlogRecyclerView = fragmentBlogRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean R.id.fragment_blog_recycler_view is absent, and
    // id already holds it for the message.
    missingId: {
      id = R.id.fragment_blog_recycler_view;
      RecyclerView fragmentBlogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentBlogBinding((RelativeLayout) rootView, fragmentBlogRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
