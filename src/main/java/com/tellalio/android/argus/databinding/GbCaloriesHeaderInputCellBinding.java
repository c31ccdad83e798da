/*
 * Wraps the gb_calories_header_input_cell layout, whose root is a ConstraintLayout holding an icon
 * view and a text view. Callers can inflate the layout through either inflate method or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each required child by id
 * and stops at the first one it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class GbCaloriesHeaderInputCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView icon;

  @NonNull
  public final XMLTypefaceTextView text;

  private GbCaloriesHeaderInputCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView icon, @NonNull XMLTypefaceTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbCaloriesHeaderInputCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbCaloriesHeaderInputCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can still build layout params
    // from it, and the view is added by hand only when the flag asks for it.
    View root = inflater.inflate(R.layout.gb_calories_header_input_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbCaloriesHeaderInputCellBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // first missing view; the code after the block turns that id into a resource name for the
    // exception message.
    missingId: {
      id = R.id.icon;
      CenteredCustomFontView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new GbCaloriesHeaderInputCellBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
