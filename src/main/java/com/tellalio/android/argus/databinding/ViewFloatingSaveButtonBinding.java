/*
 * Binds R.layout.view_floating_save_button, whose ConstraintLayout root must contain one
 * XMLTypefaceTextView with id saveBtn. inflate builds the tree and passes it to bind, which checks
 * for that child before constructing the binding.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewFloatingSaveButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView saveBtn;

  private ViewFloatingSaveButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView saveBtn) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingSaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingSaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the ConstraintLayout. attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_floating_save_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingSaveButtonBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the label still gives a single exit path: a missing saveBtn leaves
    // id at R.id.saveBtn, and the thrown NullPointerException names it.
    missingId: {
      id = R.id.saveBtn;
      XMLTypefaceTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewFloatingSaveButtonBinding((ConstraintLayout) rootView, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
