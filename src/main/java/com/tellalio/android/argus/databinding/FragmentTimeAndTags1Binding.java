/*
 * Wraps the fragment_time_and_tags1 layout, a LinearLayout root that holds two included views,
 * each bound through ItemCheckinFormBinding. bind finds tags_view and then time_view by id and
 * gives each found view to a nested binding as its root. Callers therefore reach the children of
 * both included views through tagsView and timeView. inflate builds the root and hands it to bind.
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

public final class FragmentTimeAndTags1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemCheckinFormBinding tagsView;

  @NonNull
  public final ItemCheckinFormBinding timeView;

  private FragmentTimeAndTags1Binding(@NonNull LinearLayout rootView,
      @NonNull ItemCheckinFormBinding tagsView, @NonNull ItemCheckinFormBinding timeView) {
    this.rootView = rootView;
    this.tagsView = tagsView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeAndTags1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeAndTags1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root rather than the parent. addView
    // attaches the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_and_tags1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeAndTags1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The id is set before each lookup so that a break leaves the missing one for the message.
    // tags_view is found and bound before time_view is looked up.
    missingId: {
      id = R.id.tags_view;
      View tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding. Any exception from that bind
      // surfaces here, before time_view is searched.
      ItemCheckinFormBinding binding_tagsView = ItemCheckinFormBinding.bind(tagsView);

      id = R.id.time_view;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      ItemCheckinFormBinding binding_timeView = ItemCheckinFormBinding.bind(timeView);

      return new FragmentTimeAndTags1Binding((LinearLayout) rootView, binding_tagsView,
          binding_timeView);
    }
    // Only a break reaches here. For example, a layout without time_view gives a message ending in
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
