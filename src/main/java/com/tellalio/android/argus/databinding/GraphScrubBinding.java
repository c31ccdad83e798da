/*
 * Binds the graph_scrub layout, a ConstraintLayout root with one TextView label. inflate builds
 * the view tree and passes it to bind, which returns a binding holding that label or throws a
 * NullPointerException naming the label's id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class GraphScrubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView graphDetailsLabel;

  private GraphScrubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView graphDetailsLabel) {
    this.rootView = rootView;
    this.graphDetailsLabel = graphDetailsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphScrubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphScrubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graph_scrub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphScrubBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so a break here means graph_details_label was not found below the
    // root.
    missingId: {
      id = R.id.graph_details_label;
      TextView graphDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (graphDetailsLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast instead.
      return new GraphScrubBinding((ConstraintLayout) rootView, graphDetailsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
