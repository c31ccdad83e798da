/*
 * Binds the activity_workout_plan_v2_setting layout, a ConstraintLayout root with an
 * ExpandableListView and an included toolbar. bind finds both views by id. It wraps the toolbar
 * view in its own SettingsToolbarBinding, so callers reach the toolbar's inner views through the
 * nested binding. A missing view ends bind with an exception naming it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.SettingsToolbarBinding;

public final class ActivityWorkoutPlanV2SettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView settingListView;

  /**
   * A nested binding for the included toolbar layout, not a plain View.
   */
  @NonNull
  public final SettingsToolbarBinding toolbar;

  private ActivityWorkoutPlanV2SettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView settingListView, @NonNull SettingsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.settingListView = settingListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutPlanV2SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutPlanV2SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root. The parent only supplies layout
    // params until the explicit addView.
    View root = inflater.inflate(R.layout.activity_workout_plan_v2_setting, parent, false);
    // parent is dereferenced when attaching, so it must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutPlanV2SettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.setting_list_view;
      ExpandableListView settingListView = ViewBindings.findChildViewById(rootView, id);
      if (settingListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included layout is found as a plain View first, so the null check can report its id
      // before a nested binding is built.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested binding from the toolbar view only after the null check has passed.
      SettingsToolbarBinding binding_toolbar = SettingsToolbarBinding.bind(toolbar);

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityWorkoutPlanV2SettingBinding((ConstraintLayout) rootView, settingListView,
          binding_toolbar);
    }
    // Reached by a break, with id set to setting_list_view or toolbar, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
