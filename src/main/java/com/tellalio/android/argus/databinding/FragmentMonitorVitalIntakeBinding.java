/*
 * Holds the seven required child views of the fragment_monitor_vital_intake layout, found once and
 * kept in public final fields under a LinearLayout root. Both inflate methods inflate the layout
 * and delegate to bind, which looks up each child by id in a fixed order. bind returns a binding
 * only when all of them are present; otherwise it throws with the name of the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMonitorVitalIntakeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final TextView fragmentGoalSettingInformationTextview;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final EditText sodiumCholesterolIntake;

  @NonNull
  public final TextView title;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  /**
   * Only bind calls this, after confirming every view is non-null.
   */
  private FragmentMonitorVitalIntakeBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull TextView fragmentGoalSettingInformationTextview,
      @NonNull FillingView mainMenuToolbars, @NonNull EditText sodiumCholesterolIntake,
      @NonNull TextView title, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull CenteredCustomFontView toolbarDone) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.fragmentGoalSettingInformationTextview = fragmentGoalSettingInformationTextview;
    this.mainMenuToolbars = mainMenuToolbars;
    this.sodiumCholesterolIntake = sodiumCholesterolIntake;
    this.title = title;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarDone = toolbarDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorVitalIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters and no attachment; the caller must place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorVitalIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the inflater returns this
    // layout's root rather than parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_monitor_vital_intake, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView and builds the binding, or throws
   * NullPointerException for the first one absent.
   */
  @NonNull
  public static FragmentMonitorVitalIntakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it holding the failed lookup's id. If
    // title is missing, for instance, the first four checks pass, id becomes R.id.title, and the
    // two toolbar lookups are skipped.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.fragment_goal_setting_information_textview;
      TextView fragmentGoalSettingInformationTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalSettingInformationTextview == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.sodium_cholesterol_intake;
      // Like every lookup here, findChildViewById searches rootView's children, not rootView
      // itself.
      EditText sodiumCholesterolIntake = ViewBindings.findChildViewById(rootView, id);
      if (sodiumCholesterolIntake == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new FragmentMonitorVitalIntakeBinding((LinearLayout) rootView,
          activityWithFragmentToolbarTextview, fragmentGoalSettingInformationTextview,
          mainMenuToolbars, sodiumCholesterolIntake, title, toolbarBackArrow, toolbarDone);
    }
    // Converts the failing integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
