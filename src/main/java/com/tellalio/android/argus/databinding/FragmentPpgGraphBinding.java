/*
 * Binds the PPG graph layout, whose FrameLayout root holds a NestedScrollableGraphView, a
 * placeholder ImageView and a TextView. Both inflate overloads go through bind, which looks up the
 * three children by id and passes them to the private constructor. If any child is missing, bind
 * throws a NullPointerException naming the first id that failed, checked in the order graph_view,
 * graph_view_placeholder, graph_view_text.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.charts.heartrate.NestedScrollableGraphView;

public final class FragmentPpgGraphBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollableGraphView graphView;

  @NonNull
  public final ImageView graphViewPlaceholder;

  @NonNull
  public final TextView graphViewText;

  private FragmentPpgGraphBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollableGraphView graphView, @NonNull ImageView graphViewPlaceholder,
      @NonNull TextView graphViewText) {
    this.rootView = rootView;
    this.graphView = graphView;
    this.graphViewPlaceholder = graphViewPlaceholder;
    this.graphViewText = graphViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPpgGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPpgGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; attaching happens below
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ppg_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpgGraphBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, with the placeholder
    // missing, id is R.id.graph_view_placeholder and the text view is never looked up.
    missingId: {
      id = R.id.graph_view;
      NestedScrollableGraphView graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.graph_view_placeholder;
      ImageView graphViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (graphViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.graph_view_text;
      TextView graphViewText = ViewBindings.findChildViewById(rootView, id);
      if (graphViewText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout.
      return new FragmentPpgGraphBinding((FrameLayout) rootView, graphView, graphViewPlaceholder,
          graphViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
