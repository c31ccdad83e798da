/*
 * Inflates and wraps the right drawer layout, keeping its list view and the text view that goes
 * with an empty list. Both inflate overloads end in bind. bind looks up the two children by ID and
 * throws with the resource name of whichever it finds first missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentRightDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentRightDrawerEmptylist;

  @NonNull
  public final ListView fragmentRightDrawerListview;

  private FragmentRightDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentRightDrawerEmptylist,
      @NonNull ListView fragmentRightDrawerListview) {
    this.rootView = rootView;
    this.fragmentRightDrawerEmptylist = fragmentRightDrawerEmptylist;
    this.fragmentRightDrawerListview = fragmentRightDrawerListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind receives the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_right_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // The empty-list text is checked before the list view, so if both are absent the text view's
    // ID is reported.
    missingId: {
      id = R.id.fragment_right_drawer_emptylist;
      TextView fragmentRightDrawerEmptylist = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRightDrawerEmptylist == null) {
        break missingId;
      }

      id = R.id.fragment_right_drawer_listview;
      ListView fragmentRightDrawerListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRightDrawerListview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new FragmentRightDrawerBinding((RelativeLayout) rootView,
          fragmentRightDrawerEmptylist, fragmentRightDrawerListview);
    }
    // The ID here is whichever one was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
