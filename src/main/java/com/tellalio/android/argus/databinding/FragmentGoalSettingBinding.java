/*
 * Binds the fragment_goal_setting layout, a LinearLayout root, to seven typed children: four
 * TextViews, a Button, a nested LinearLayout and a DottedSeekBar from the app's custom seek bar
 * package. inflate builds the tree and passes its root to bind. bind resolves the children in a
 * fixed order and either builds the binding through the private constructor or throws, naming the
 * first missing ID. The binding keeps no state beyond these final references.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.customseekbar.DottedSeekBar;

public final class FragmentGoalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentGoalSettingDescriptionLong;

  /**
   * Typed as the app's own DottedSeekBar, so bind's lookup returns that type directly; a plain
   * SeekBar under this ID would fail with a ClassCastException at the assignment.
   */
  @NonNull
  public final DottedSeekBar fragmentGoalSettingDottedseekbar;

  @NonNull
  public final TextView fragmentGoalSettingInformationTextview;

  @NonNull
  public final Button fragmentGoalSettingRemoveGoal;

  @NonNull
  public final TextView fragmentGoalSettingTitle;

  @NonNull
  public final LinearLayout fragmentGoalSettingWeight;

  /**
   * The field name keeps the spelling Weigth from the ID fragment_goal_setting_weigth_value;
   * renaming it changes every caller's reference.
   */
  @NonNull
  public final TextView fragmentGoalSettingWeigthValue;

  /**
   * Private: bind is the only path in, so every argument has already been checked for null.
   */
  private FragmentGoalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentGoalSettingDescriptionLong,
      @NonNull DottedSeekBar fragmentGoalSettingDottedseekbar,
      @NonNull TextView fragmentGoalSettingInformationTextview,
      @NonNull Button fragmentGoalSettingRemoveGoal, @NonNull TextView fragmentGoalSettingTitle,
      @NonNull LinearLayout fragmentGoalSettingWeight,
      @NonNull TextView fragmentGoalSettingWeigthValue) {
    this.rootView = rootView;
    this.fragmentGoalSettingDescriptionLong = fragmentGoalSettingDescriptionLong;
    this.fragmentGoalSettingDottedseekbar = fragmentGoalSettingDottedseekbar;
    this.fragmentGoalSettingInformationTextview = fragmentGoalSettingInformationTextview;
    this.fragmentGoalSettingRemoveGoal = fragmentGoalSettingRemoveGoal;
    this.fragmentGoalSettingTitle = fragmentGoalSettingTitle;
    this.fragmentGoalSettingWeight = fragmentGoalSettingWeight;
    this.fragmentGoalSettingWeigthValue = fragmentGoalSettingWeigthValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own LinearLayout root, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_goal_setting, parent, false);
    // parent must not be null on this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The seven lookups run in declaration order, so when several views are absent, only the
    // earliest one in this sequence is reported.
    missingId: {
      id = R.id.fragment_goal_setting_description_long;
      TextView fragmentGoalSettingDescriptionLong = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingDescriptionLong == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_dottedseekbar;
      DottedSeekBar fragmentGoalSettingDottedseekbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingDottedseekbar == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_information_textview;
      TextView fragmentGoalSettingInformationTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingInformationTextview == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_remove_goal;
      Button fragmentGoalSettingRemoveGoal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingRemoveGoal == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_title;
      TextView fragmentGoalSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingTitle == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_weight;
      LinearLayout fragmentGoalSettingWeight = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingWeight == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_weigth_value;
      TextView fragmentGoalSettingWeigthValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingWeigthValue == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentGoalSettingBinding((LinearLayout) rootView,
          fragmentGoalSettingDescriptionLong, fragmentGoalSettingDottedseekbar,
          fragmentGoalSettingInformationTextview, fragmentGoalSettingRemoveGoal,
          fragmentGoalSettingTitle, fragmentGoalSettingWeight, fragmentGoalSettingWeigthValue);
    }
    // Example: if the title and everything before it resolve but fragment_goal_setting_weight does
    // not, id holds that ID here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
