/*
 * Wraps the fragment_time_and_tags layout: a LinearLayout root, a plain separater view, and one
 * included view bound through ItemCheckinFormOldBinding. bind checks separater first, then finds
 * time_view and passes it to the nested binding as its root. inflate builds the root and hands it
 * to bind, so both entry points share the same checks.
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

public final class FragmentTimeAndTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separater;

  @NonNull
  public final ItemCheckinFormOldBinding timeView;

  private FragmentTimeAndTagsBinding(@NonNull LinearLayout rootView, @NonNull View separater,
      @NonNull ItemCheckinFormOldBinding timeView) {
    this.rootView = rootView;
    this.separater = separater;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeAndTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeAndTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root; the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_and_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeAndTagsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each id is recorded before its lookup so that the break carries the missing one out.
    // separater is checked before time_view.
    missingId: {
      id = R.id.separater;
      View separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.time_view;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      // The found time_view is the root of the nested binding. An exception thrown from its bind
      // propagates out of this method unchanged.
      ItemCheckinFormOldBinding binding_timeView = ItemCheckinFormOldBinding.bind(timeView);

      return new FragmentTimeAndTagsBinding((LinearLayout) rootView, separater, binding_timeView);
    }
    // Reached only by a break. For example, if separater is absent, the message ends with the full
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
