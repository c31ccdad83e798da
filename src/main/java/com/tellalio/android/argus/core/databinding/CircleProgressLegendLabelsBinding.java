/*
 * Wraps the circle_progress_legend_labels layout and exposes its LinearLayout root and the top and
 * bottom label TextViews. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by id and returns a binding holding all of them, or throws an exception naming
 * the first id it could not find.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

public final class CircleProgressLegendLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelBottom;

  @NonNull
  public final TextView labelTop;

  private CircleProgressLegendLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelBottom, @NonNull TextView labelTop) {
    this.rootView = rootView;
    this.labelBottom = labelBottom;
    this.labelTop = labelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressLegendLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProgressLegendLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root, which bind
    // needs. parent still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.circle_progress_legend_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProgressLegendLabelsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out of it with id still holding the id that was not
    // found, which skips the return.
    missingId: {
      id = R.id.label_bottom;
      TextView labelBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelBottom == null) {
        break missingId;
      }

      id = R.id.label_top;
      TextView labelTop = ViewBindings.findChildViewById(rootView, id);
      if (labelTop == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; any other view type throws
      // ClassCastException.
      return new CircleProgressLegendLabelsBinding((LinearLayout) rootView, labelBottom, labelTop);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
