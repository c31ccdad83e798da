/*
 * Binds the split layout's LinearLayout root and its single ExpandableHeightListView, throwing
 * with the resource name when that list is not found.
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
import com.tellalio.android.argus.view.ExpandableHeightListView;

public final class FragmentSplitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the app's ExpandableHeightListView, while the fragment_splits layout binds the same ID
   * name as a plain ListView; each binding resolves the ID against its own layout.
   */
  @NonNull
  public final ExpandableHeightListView fragmentSplitsListview;

  private FragmentSplitBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightListView fragmentSplitsListview) {
    this.rootView = rootView;
    this.fragmentSplitsListview = fragmentSplitsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_split, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_splits_listview;
      // Returns null if the ID is absent and throws ClassCastException if the view there is not an
      // ExpandableHeightListView.
      ExpandableHeightListView fragmentSplitsListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSplitsListview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here; a root of another type fails with
      // ClassCastException.
      return new FragmentSplitBinding((LinearLayout) rootView, fragmentSplitsListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
