/*
 * Binds the keyboard page layout, whose whole tree is a single ExpandableHeightGridView, so the
 * binding holds only the root and no child fields.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ExpandableHeightGridView;

public final class FragmentKeyboardPageBinding implements ViewBinding {
  @NonNull
  private final ExpandableHeightGridView rootView;

  private FragmentKeyboardPageBinding(@NonNull ExpandableHeightGridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExpandableHeightGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to the parent by hand if requested.
    View root = inflater.inflate(R.layout.fragment_keyboard_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardPageBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation bind performs before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    return new FragmentKeyboardPageBinding((ExpandableHeightGridView) rootView);
  }
}
