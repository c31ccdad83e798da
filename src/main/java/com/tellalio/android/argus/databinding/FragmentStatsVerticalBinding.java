/*
 * Binds the fragment_stats_vertical layout, which uses the same divider and
 * ExpandableHeightGridView IDs as the horizontal stats binding plus a heartRateText TextView.
 * inflate turns the resource into views and always finishes in bind. bind resolves the three
 * children under the root in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first absent one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ExpandableHeightGridView;

public final class FragmentStatsVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fragmentStatsDivider;

  @NonNull
  public final ExpandableHeightGridView fragmentStatsExpandable;

  /**
   * Required like the other children, so a layout variant without heartRateText cannot be bound by
   * this class.
   */
  @NonNull
  public final TextView heartRateText;

  private FragmentStatsVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull View fragmentStatsDivider,
      @NonNull ExpandableHeightGridView fragmentStatsExpandable, @NonNull TextView heartRateText) {
    this.rootView = rootView;
    this.fragmentStatsDivider = fragmentStatsDivider;
    this.fragmentStatsExpandable = fragmentStatsExpandable;
    this.heartRateText = heartRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here. Attachment happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stats_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsVerticalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run divider, grid, then heartRateText. With the first two present and heartRateText
    // absent, id is R.id.heartRateText when the block is left, and getResourceName turns it into
    // the full resource name for the message.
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

      id = R.id.heartRateText;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      return new FragmentStatsVerticalBinding((LinearLayout) rootView, fragmentStatsDivider,
          fragmentStatsExpandable, heartRateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
