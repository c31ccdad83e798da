/*
 * Holds typed references into R.layout.fragment_bar_graph: the RelativeLayout root, two TextViews
 * and the BarGraph chart view. inflate creates the tree and hands it to bind, which finds each
 * child by ID and fails on the first one that is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.charts.BarGraph;

public final class FragmentBarGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentBarGraphInformationTextview;

  @NonNull
  public final TextView fragmentBarGraphType;

  @NonNull
  public final BarGraph fragmentBarGraphView;

  /**
   * Stores the views as passed; bind is the only caller and has null-checked every one.
   */
  private FragmentBarGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentBarGraphInformationTextview,
      @NonNull TextView fragmentBarGraphType, @NonNull BarGraph fragmentBarGraphView) {
    this.rootView = rootView;
    this.fragmentBarGraphInformationTextview = fragmentBarGraphInformationTextview;
    this.fragmentBarGraphType = fragmentBarGraphType;
    this.fragmentBarGraphView = fragmentBarGraphView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bar_graph, parent, false);
    // Attaching happens here rather than in the inflater call, which always passes false; parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarGraphBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can report it; for example, if both
    // TextViews exist but R.id.fragment_bar_graph_view does not, the exception names that view.
    missingId: {
      id = R.id.fragment_bar_graph_information_textview;
      TextView fragmentBarGraphInformationTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBarGraphInformationTextview == null) {
        break missingId;
      }

      id = R.id.fragment_bar_graph_type;
      TextView fragmentBarGraphType = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBarGraphType == null) {
        break missingId;
      }

      id = R.id.fragment_bar_graph_view;
      BarGraph fragmentBarGraphView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBarGraphView == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast requires the inflated root
      // to be a RelativeLayout.
      return new FragmentBarGraphBinding((RelativeLayout) rootView,
          fragmentBarGraphInformationTextview, fragmentBarGraphType, fragmentBarGraphView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
