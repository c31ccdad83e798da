/*
 * Holds the single required RoundedImageViewWithShadow of the fragment_photos layout together with
 * its LinearLayout root; inflate builds the tree and hands it to bind, which wraps both only when
 * that child is found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.RoundedImageViewWithShadow;

public final class FragmentPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageViewWithShadow fragmentNoteWithPhotoImage;

  private FragmentPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageViewWithShadow fragmentNoteWithPhotoImage) {
    this.rootView = rootView;
    this.fragmentNoteWithPhotoImage = fragmentNoteWithPhotoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only provides layout parameters, and attaching goes
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_note_with_photo_image;
      RoundedImageViewWithShadow fragmentNoteWithPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteWithPhotoImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPhotosBinding((LinearLayout) rootView, fragmentNoteWithPhotoImage);
    }
    // With a single lookup, id can only be R.id.fragment_note_with_photo_image here, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
