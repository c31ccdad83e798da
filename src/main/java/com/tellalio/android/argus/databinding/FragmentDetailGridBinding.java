/*
 * Binds the detail grid layout, a LinearLayout root with a divider and an
 * ExpandableHeightGridView, to typed fields. inflate creates the tree from
 * R.layout.fragment_detail_grid and always passes through bind. bind looks up the divider first
 * and then the grid. It returns a holder only when both are present and otherwise throws naming
 * the first missing one.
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

public final class FragmentDetailGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries this id in the
   * layout.
   */
  @NonNull
  public final View fragmentDetailGridDivider;

  @NonNull
  public final ExpandableHeightGridView fragmentDetailGridFlowLayout;

  private FragmentDetailGridBinding(@NonNull LinearLayout rootView,
      @NonNull View fragmentDetailGridDivider,
      @NonNull ExpandableHeightGridView fragmentDetailGridFlowLayout) {
    this.rootView = rootView;
    this.fragmentDetailGridDivider = fragmentDetailGridDivider;
    this.fragmentDetailGridFlowLayout = fragmentDetailGridFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attaching is requested the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_detail_grid_divider;
      View fragmentDetailGridDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailGridDivider == null) {
        break missingId;
      }

      // Reached only after the divider was found; if both ids are missing, only the divider's id
      // is reported.
      id = R.id.fragment_detail_grid_flow_layout;
      ExpandableHeightGridView fragmentDetailGridFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailGridFlowLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new FragmentDetailGridBinding((LinearLayout) rootView, fragmentDetailGridDivider,
          fragmentDetailGridFlowLayout);
    }
    // id still holds the value set before the lookup that failed, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
