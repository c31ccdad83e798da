/*
 * View binding for the st_listview_headerview layout: a LinearLayout root with two LinearLayout
 * children and a SwitchCompat. inflate inflates unattached, optionally adds the root to the
 * parent, and then calls bind. bind finds the three children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class StListviewHeaderviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionStartAlarm;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final SwitchCompat switchCompat;

  private StListviewHeaderviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionStartAlarm, @NonNull LinearLayout headerView,
      @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.actionStartAlarm = actionStartAlarm;
    this.headerView = headerView;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind.
    return rootView;
  }

  @NonNull
  public static StListviewHeaderviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListviewHeaderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation and only if attachToParent is true; parent
    // must not be null then.
    View root = inflater.inflate(R.layout.st_listview_headerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListviewHeaderviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The first lookup. If it fails, the error names action_start_alarm regardless of the other
      // two views.
      id = R.id.action_start_alarm;
      LinearLayout actionStartAlarm = ViewBindings.findChildViewById(rootView, id);
      if (actionStartAlarm == null) {
        break missingId;
      }

      id = R.id.headerView;
      // headerView is a child found by ID, distinct from the root returned by getRoot.
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      // A view of another class under this ID throws ClassCastException rather than being treated
      // as missing.
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new StListviewHeaderviewBinding((LinearLayout) rootView, actionStartAlarm, headerView,
          switchCompat);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
