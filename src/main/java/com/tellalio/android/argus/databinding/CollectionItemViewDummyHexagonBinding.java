/*
 * Binds a layout with a single FrameLayout root and no looked-up children. The root is exposed
 * both through getRoot and as the public container field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class CollectionItemViewDummyHexagonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CollectionItemViewDummyHexagonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewDummyHexagonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewDummyHexagonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection_item_view_dummy_hexagon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewDummyHexagonBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but Java does not enforce that annotation at runtime.
    // bind therefore rejects null explicitly before the cast, with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView refer to the same FrameLayout, so both casts see one object. A root
    // of any other type fails here with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new CollectionItemViewDummyHexagonBinding((FrameLayout) rootView, container);
  }
}
