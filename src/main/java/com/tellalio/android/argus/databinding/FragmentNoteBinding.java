/*
 * Holds typed references to the five required children of the fragment_note layout, whose root is
 * a LinearLayout: two plain Views, a TextView, a HexImageView and an XMLTypefaceTextView. inflate
 * builds the tree from the layout resource and passes it to bind, and bind can also wrap an
 * existing tree. bind looks up each id in order and constructs the binding only after all five are
 * found, so no public field is null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.divider, a separate id from R.id.fragment_note_divider; the layout needs both.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fragmentNoteAddNote;

  @NonNull
  public final View fragmentNoteDivider;

  @NonNull
  public final HexImageView fragmentNoteWithPhotoAvatar;

  @NonNull
  public final XMLTypefaceTextView fragmentNoteWithPhotoTextview;

  private FragmentNoteBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView fragmentNoteAddNote, @NonNull View fragmentNoteDivider,
      @NonNull HexImageView fragmentNoteWithPhotoAvatar,
      @NonNull XMLTypefaceTextView fragmentNoteWithPhotoTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentNoteAddNote = fragmentNoteAddNote;
    this.fragmentNoteDivider = fragmentNoteDivider;
    this.fragmentNoteWithPhotoAvatar = fragmentNoteWithPhotoAvatar;
    this.fragmentNoteWithPhotoTextview = fragmentNoteWithPhotoTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only shapes the root's layout parameters and attaching is left
    // to addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If divider and fragment_note_add_note are found but fragment_note_divider is missing, id
    // holds R.id.fragment_note_divider at the break and the last two lookups never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_note_add_note;
      TextView fragmentNoteAddNote = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteAddNote == null) {
        break missingId;
      }

      id = R.id.fragment_note_divider;
      View fragmentNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteDivider == null) {
        break missingId;
      }

      id = R.id.fragment_note_with_photo_avatar;
      HexImageView fragmentNoteWithPhotoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteWithPhotoAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_note_with_photo_textview;
      XMLTypefaceTextView fragmentNoteWithPhotoTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteWithPhotoTextview == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the layout root is another type.
      return new FragmentNoteBinding((LinearLayout) rootView, divider, fragmentNoteAddNote,
          fragmentNoteDivider, fragmentNoteWithPhotoAvatar, fragmentNoteWithPhotoTextview);
    }
    // Looks up the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
