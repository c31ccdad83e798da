/*
 * Binds an image item layout: a FrameLayout root, reused as container, wrapping one fixed size
 * image view. Both inflate overloads end in bind. bind casts the root, then requires the
 * image_view child, and throws a NullPointerException naming that id when the child is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FixedSizeImageView;

public final class CollectionItemViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FixedSizeImageView imageView;

  private CollectionItemViewImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FixedSizeImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment
    // happens below via addView, so attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.collection_item_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewImageBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // No lookup is needed for container, since it is the root itself. Casting first means a root
      // that is not a FrameLayout throws ClassCastException before the image check runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.image_view;
      FixedSizeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CollectionItemViewImageBinding((FrameLayout) rootView, container, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
