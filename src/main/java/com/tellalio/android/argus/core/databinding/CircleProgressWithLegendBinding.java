/*
 * Binds the circle_progress_with_legend layout, whose contents are inflated directly into a parent
 * that the caller must supply. That parent then becomes the binding's root, and the binding also
 * holds the CircleProgressSegmented child it contains. A missing child makes bind throw an
 * exception with the resource name of that child.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.CircleProgressSegmented;

public final class CircleProgressWithLegendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressSegmented segmentedCircle;

  private CircleProgressWithLegendBinding(@NonNull View rootView,
      @NonNull CircleProgressSegmented segmentedCircle) {
    this.rootView = rootView;
    this.segmentedCircle = segmentedCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressWithLegendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, because this layout can only be inflated into an
    // existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind searches parent rather than a new root.
    inflater.inflate(R.layout.circle_progress_with_legend, parent);
    return bind(parent);
  }

  @NonNull
  public static CircleProgressWithLegendBinding bind(@NonNull View rootView) {
    int id;
    // A missing segmented_circle breaks out of the block with id set for the error message.
    missingId: {
      id = R.id.segmented_circle;
      CircleProgressSegmented segmentedCircle = ViewBindings.findChildViewById(rootView, id);
      if (segmentedCircle == null) {
        break missingId;
      }

      // rootView is kept as the plain View it was passed as; no cast is applied.
      return new CircleProgressWithLegendBinding(rootView, segmentedCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
