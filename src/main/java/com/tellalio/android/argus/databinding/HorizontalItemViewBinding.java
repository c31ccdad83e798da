/*
 * Inflates the horizontal_item_view layout and keeps typed references to two views inside its
 * LinearLayout root: servingUnit, an XMLTypefaceTextView, and a RelativeLayout named view. Both
 * inflate overloads end in bind. bind finds servingUnit first and then view, and builds the
 * instance only when both exist.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class HorizontalItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView servingUnit;

  @NonNull
  public final RelativeLayout view;

  private HorizontalItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView servingUnit, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.servingUnit = servingUnit;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters without attaching; addView below attaches only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.horizontal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalItemViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // If servingUnit is missing, the ID for view is never looked up and the exception names
    // servingUnit. If servingUnit is found but view is not, the exception names view.
    missingId: {
      id = R.id.servingUnit;
      XMLTypefaceTextView servingUnit = ViewBindings.findChildViewById(rootView, id);
      if (servingUnit == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new HorizontalItemViewBinding((LinearLayout) rootView, servingUnit, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
