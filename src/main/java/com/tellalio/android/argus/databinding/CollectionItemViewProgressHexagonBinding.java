/*
 * Binds a progress placeholder layout: a FrameLayout root, reused as container, holding one
 * ProgressBar. Whether the root comes from inflate or from an existing view, bind casts it and
 * requires the progress_bar descendant. If that lookup returns null, control leaves the labeled
 * block and a NullPointerException names the id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CollectionItemViewProgressHexagonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  private CollectionItemViewProgressHexagonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewProgressHexagonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewProgressHexagonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is deferred to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.collection_item_view_progress_hexagon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewProgressHexagonBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so it always matches what getRoot
      // returns.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CollectionItemViewProgressHexagonBinding((FrameLayout) rootView, container,
          progressBar);
    }
    // With only one lookup in the block, id is always progress_bar whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
