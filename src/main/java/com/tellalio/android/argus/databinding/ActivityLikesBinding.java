/*
 * Binds the activity_likes layout, whose LinearLayout root must contain a ListView with ID
 * activity_likes_listview; bind throws, naming that ID, if it is absent.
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

/**
 * Holds one required child plus the root.
 */
public final class ActivityLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView activityLikesListview;

  private ActivityLikesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView activityLikesListview) {
    this.rootView = rootView;
    this.activityLikesListview = activityLikesListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the LinearLayout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean the list view is missing, so id is always
    // activity_likes_listview when the message is built.
    missingId: {
      id = R.id.activity_likes_listview;
      ListView activityLikesListview = ViewBindings.findChildViewById(rootView, id);
      if (activityLikesListview == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout.
      return new ActivityLikesBinding((LinearLayout) rootView, activityLikesListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
