/*
 * Binds the splits layout, whose root is a RelativeLayout, to eight typed child views. Three of
 * them are the app's own FloatingActionButton class, and the rest are platform widgets. Both
 * inflate overloads pass the inflated root to bind. bind looks up the views by ID in a fixed order
 * and throws with the resource name of the first one that is missing. A binding object therefore
 * exists only when all eight views were found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FloatingActionButton;

public final class FragmentSplitsBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout returned by getRoot; it is not exposed under any other field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton actionEnd;

  @NonNull
  public final LinearLayout containerSupplementaryValues;

  @NonNull
  public final FloatingActionButton fragmentMapGpsPauseButton;

  /**
   * The pause and resume buttons are separate views with their own IDs; the binding does not tie
   * their states together.
   */
  @NonNull
  public final FloatingActionButton fragmentMapGpsResumeButton;

  @NonNull
  public final TextView fragmentMapGpsRunPausedInfo;

  /**
   * A plain ListView here, although fragment_split binds the same ID name as
   * ExpandableHeightListView; code that takes either binding's list must not assume the subclass.
   */
  @NonNull
  public final ListView fragmentSplitsListview;

  /**
   * Named after their layout IDs; bind requires both to be present, like every other field.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Private; bind is the only caller, after all eight lookups have returned non-null.
   */
  private FragmentSplitsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionEnd,
      @NonNull LinearLayout containerSupplementaryValues,
      @NonNull FloatingActionButton fragmentMapGpsPauseButton,
      @NonNull FloatingActionButton fragmentMapGpsResumeButton,
      @NonNull TextView fragmentMapGpsRunPausedInfo, @NonNull ListView fragmentSplitsListview,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout5) {
    this.rootView = rootView;
    this.actionEnd = actionEnd;
    this.containerSupplementaryValues = containerSupplementaryValues;
    this.fragmentMapGpsPauseButton = fragmentMapGpsPauseButton;
    this.fragmentMapGpsResumeButton = fragmentMapGpsResumeButton;
    this.fragmentMapGpsRunPausedInfo = fragmentMapGpsRunPausedInfo;
    this.fragmentSplitsListview = fragmentSplitsListview;
    this.linearLayout2 = linearLayout2;
    this.linearLayout5 = linearLayout5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater ignores the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_splits, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was just
    // searched.
    missingId: {
      id = R.id.action_end;
      // FloatingActionButton here is com.tellalio.android.argus.view.FloatingActionButton. The
      // layout must use that class or the cast fails.
      FloatingActionButton actionEnd = ViewBindings.findChildViewById(rootView, id);
      if (actionEnd == null) {
        break missingId;
      }

      id = R.id.container_supplementary_values;
      LinearLayout containerSupplementaryValues = ViewBindings.findChildViewById(rootView, id);
      if (containerSupplementaryValues == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_pause_button;
      // The pause and resume buttons are found as the app's FloatingActionButton, the same type as
      // actionEnd.
      FloatingActionButton fragmentMapGpsPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsPauseButton == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_resume_button;
      FloatingActionButton fragmentMapGpsResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsResumeButton == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_run_paused_info;
      TextView fragmentMapGpsRunPausedInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsRunPausedInfo == null) {
        break missingId;
      }

      id = R.id.fragment_splits_listview;
      ListView fragmentSplitsListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSplitsListview == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup; a root of another type throws
      // ClassCastException here.
      return new FragmentSplitsBinding((RelativeLayout) rootView, actionEnd,
          containerSupplementaryValues, fragmentMapGpsPauseButton, fragmentMapGpsResumeButton,
          fragmentMapGpsRunPausedInfo, fragmentSplitsListview, linearLayout2, linearLayout5);
    }
    // For example, if linearLayout5 is the only view absent, the first seven lookups succeed, and
    // the message names R.id.linearLayout5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
