/*
 * Binds the fragment_stats_horizontal layout to typed view references. inflate builds the view
 * tree and passes its root to bind. bind finds the divider and the ExpandableHeightGridView under
 * the LinearLayout root and stores them with it. Callers that already have an inflated view can
 * call bind directly. Either path returns a binding with both children present or throws.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ExpandableHeightGridView;

public final class FragmentStatsHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fragmentStatsDivider;

  @NonNull
  public final ExpandableHeightGridView fragmentStatsExpandable;

  private FragmentStatsHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull View fragmentStatsDivider,
      @NonNull ExpandableHeightGridView fragmentStatsExpandable) {
    this.rootView = rootView;
    this.fragmentStatsDivider = fragmentStatsDivider;
    this.fragmentStatsExpandable = fragmentStatsExpandable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and applied afterwards with addView, so the layout is
    // attached at most once. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_stats_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so breaking out leaves it naming the absent view. If the
    // divider exists but fragment_stats_expandable does not, the message names
    // fragment_stats_expandable.
    missingId: {
      id = R.id.fragment_stats_divider;
      View fragmentStatsDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStatsDivider == null) {
        break missingId;
      }

      id = R.id.fragment_stats_expandable;
      ExpandableHeightGridView fragmentStatsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStatsExpandable == null) {
        break missingId;
      }

      return new FragmentStatsHorizontalBinding((LinearLayout) rootView, fragmentStatsDivider,
          fragmentStatsExpandable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
