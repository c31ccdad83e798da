/*
 * Binds the consumed-calories layout, a RelativeLayout root with an expandable list, to typed
 * fields. inflate builds the tree from R.layout.fragment_consumed_calories and passes it to bind.
 * bind needs only one lookup and takes mainlayout directly from the root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentConsumedCaloriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView dairyListView;

  @NonNull
  public final RelativeLayout mainlayout;

  private FragmentConsumedCaloriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView dairyListView, @NonNull RelativeLayout mainlayout) {
    this.rootView = rootView;
    this.dairyListView = dairyListView;
    this.mainlayout = mainlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsumedCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsumedCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consumed_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsumedCaloriesBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block; a missing list throws at once with
    // the id's resource name.
    int id = R.id.dairy_list_view;
    ExpandableListView dairyListView = ViewBindings.findChildViewById(rootView, id);
    if (dairyListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // mainlayout is the root itself, cast again, so mainlayout and getRoot refer to the same
    // object. It needs no lookup and cannot be reported missing, but a root that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout mainlayout = (RelativeLayout) rootView;

    return new FragmentConsumedCaloriesBinding((RelativeLayout) rootView, dairyListView, mainlayout
        );
  }
}
