/*
 * View binding for the social_checkin_hexagonal_photo_note layout: a RelativeLayout root holding a
 * note EditText and a HexImageView avatar. inflate inflates without attaching, optionally adds the
 * root to the parent, and calls bind. bind looks up the two children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;

public final class SocialCheckinHexagonalPhotoNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText completionFragmentNote;

  @NonNull
  public final HexImageView fragmentNoteWithPhotoAvatar;

  private SocialCheckinHexagonalPhotoNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText completionFragmentNote,
      @NonNull HexImageView fragmentNoteWithPhotoAvatar) {
    this.rootView = rootView;
    this.completionFragmentNote = completionFragmentNote;
    this.fragmentNoteWithPhotoAvatar = fragmentNoteWithPhotoAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static SocialCheckinHexagonalPhotoNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialCheckinHexagonalPhotoNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, so parent must not be null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.social_checkin_hexagonal_photo_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialCheckinHexagonalPhotoNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The note is checked first, so when both views are missing the error names the note's ID.
      id = R.id.completion_fragment_note;
      EditText completionFragmentNote = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentNote == null) {
        break missingId;
      }

      id = R.id.fragment_note_with_photo_avatar;
      // The generic lookup is assigned to HexImageView. A view of another class under this ID
      // throws ClassCastException rather than returning null.
      HexImageView fragmentNoteWithPhotoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteWithPhotoAvatar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of any other type throws ClassCastException.
      return new SocialCheckinHexagonalPhotoNoteBinding((RelativeLayout) rootView,
          completionFragmentNote, fragmentNoteWithPhotoAvatar);
    }
    // id holds the ID from the lookup that failed and is rendered by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
