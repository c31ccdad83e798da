/*
 * Binds the left drawer layout to typed fields: the LinearLayout root, also exposed as mainView,
 * and the list_slidermenu_left child. bind checks that single child and throws a
 * NullPointerException naming its id if it is absent.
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

public final class FragmentLeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listSlidermenuLeft;

  @NonNull
  public final LinearLayout mainView;

  private FragmentLeftDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listSlidermenuLeft, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.listSlidermenuLeft = listSlidermenuLeft;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftDrawerBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw below can still read the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.list_slidermenu_left;
      LinearLayout listSlidermenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenuLeft == null) {
        break missingId;
      }

      // mainView is the root itself, so it is cast rather than looked up; it and getRoot return
      // the same object.
      LinearLayout mainView = (LinearLayout) rootView;

      return new FragmentLeftDrawerBinding((LinearLayout) rootView, listSlidermenuLeft, mainView);
    }
    // Only one lookup can fail, so the message always names list_slidermenu_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
