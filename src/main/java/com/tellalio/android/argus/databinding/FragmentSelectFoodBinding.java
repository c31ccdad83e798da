/*
 * Inflates and wraps the food selection layout, keeping a LinearLayout container and a ListView
 * inside it. Both inflate overloads lead into bind. bind finds the two children by ID and throws
 * with the resource name of the first one missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentSelectFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are typed, so the layout must declare a LinearLayout and a ListView under these
   * IDs or the lookup cast fails.
   */
  @NonNull
  public final LinearLayout listSelect;

  @NonNull
  public final ListView lvSelect;

  private FragmentSelectFoodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listSelect, @NonNull ListView lvSelect) {
    this.rootView = rootView;
    this.listSelect = listSelect;
    this.lvSelect = lvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, giving an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation so the root returned is the layout's own. The manual
    // addView needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_select_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // The container is looked up before the list; if both are missing, the container's ID is
    // reported.
    missingId: {
      id = R.id.listSelect;
      LinearLayout listSelect = ViewBindings.findChildViewById(rootView, id);
      if (listSelect == null) {
        break missingId;
      }

      id = R.id.lv_select;
      ListView lvSelect = ViewBindings.findChildViewById(rootView, id);
      if (lvSelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new FragmentSelectFoodBinding((LinearLayout) rootView, listSelect, lvSelect);
    }
    // The resource name is taken from the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
