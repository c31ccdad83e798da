/*
 * Binds one menu option item layout, a ConstraintLayout holding an ImageView and a text view, into
 * typed fields. Both inflate variants end in bind, which needs both views and throws with the
 * first missing view's name.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMenuOptionDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final XMLTypefaceTextView text;

  private FragmentMenuOptionDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull XMLTypefaceTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuOptionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's root drops layout params that depend on one. The three-argument
    // form with a parent and false keeps them and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuOptionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_option_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuOptionDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is looked up first, so it is the one reported when both views are missing.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentMenuOptionDialogItemBinding((ConstraintLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
