/*
 * Binds a music track cell: a ConstraintLayout root holding two plain Views, an
 * XMLTypefaceTextView, a CheckBox and an ImageView. The root is also exposed as mainLayout.
 * inflate creates the layout unattached, adds it to a parent if asked, and calls bind. bind finds
 * each child by id in order, with the root cast taken between the first and second lookups, and
 * throws on the first missing id.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellMusicTracksElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView musicText;

  @NonNull
  public final View separator;

  @NonNull
  public final CheckBox trackCheckBox;

  @NonNull
  public final ImageView trackIcon;

  private CellMusicTracksElementBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout mainLayout, @NonNull XMLTypefaceTextView musicText,
      @NonNull View separator, @NonNull CheckBox trackCheckBox, @NonNull ImageView trackIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.musicText = musicText;
    this.separator = separator;
    this.trackCheckBox = trackCheckBox;
    this.trackIcon = trackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMusicTracksElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMusicTracksElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the cell's root rather than parent.
    View root = inflater.inflate(R.layout.cell_music_tracks_element, parent, false);
    // attachToParent may be true only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMusicTracksElementBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing view in the exception.
    int id;
    missingId: {
      // If divider is missing, the block exits before the root is cast. The message then names
      // divider even when the root is also of the wrong type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // mainLayout is the root itself, not a looked-up child, so mainLayout and getRoot() return
      // the same object. A root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view exception.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.musicText;
      XMLTypefaceTextView musicText = ViewBindings.findChildViewById(rootView, id);
      if (musicText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.trackCheckBox;
      // The view under R.id.trackCheckBox must be a CheckBox, or the assignment throws
      // ClassCastException.
      CheckBox trackCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trackCheckBox == null) {
        break missingId;
      }

      id = R.id.trackIcon;
      ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in mainLayout.
      return new CellMusicTracksElementBinding((ConstraintLayout) rootView, divider, mainLayout,
          musicText, separator, trackCheckBox, trackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
