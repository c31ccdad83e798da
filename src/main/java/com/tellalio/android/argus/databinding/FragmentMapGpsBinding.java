/*
 * Ties the twelve views of the fragment_map_gps layout to typed fields under a RelativeLayout
 * root, so callers reach them without their own findViewById calls. Control runs from either
 * inflate overload into bind, which looks up each required view in a fixed order and builds an
 * instance only once all twelve are found. A missing view stops binding with a
 * NullPointerException that names its resource, and a cast enforces the root's type. Instances
 * hold nothing but these final references, so they share no state.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FloatingActionButton;

public final class FragmentMapGpsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming view to RelativeLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor and is never null after bind returns, because
   * bind throws rather than pass on a missing view.
   */
  @NonNull
  public final FloatingActionButton actionEnd;

  @NonNull
  public final FloatingActionButton actionLockStart;

  @NonNull
  public final FloatingActionButton actionLockStop;

  @NonNull
  public final FloatingActionButton actionNaviStart;

  @NonNull
  public final FloatingActionButton actionNaviStop;

  @NonNull
  public final LinearLayout containerSupplementaryValues;

  @NonNull
  public final LinearLayout fragmentMapGpsFunctionalButtonsContainer;

  @NonNull
  public final LinearLayout fragmentMapGpsNavigationContainer;

  @NonNull
  public final FloatingActionButton fragmentMapGpsPauseButton;

  @NonNull
  public final FloatingActionButton fragmentMapGpsResumeButton;

  @NonNull
  public final TextView fragmentMapGpsRunPausedInfo;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Private, so every instance comes from bind, which has already checked each argument; the
   * parameters follow the same order as the lookups in bind.
   */
  private FragmentMapGpsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionEnd, @NonNull FloatingActionButton actionLockStart,
      @NonNull FloatingActionButton actionLockStop, @NonNull FloatingActionButton actionNaviStart,
      @NonNull FloatingActionButton actionNaviStop,
      @NonNull LinearLayout containerSupplementaryValues,
      @NonNull LinearLayout fragmentMapGpsFunctionalButtonsContainer,
      @NonNull LinearLayout fragmentMapGpsNavigationContainer,
      @NonNull FloatingActionButton fragmentMapGpsPauseButton,
      @NonNull FloatingActionButton fragmentMapGpsResumeButton,
      @NonNull TextView fragmentMapGpsRunPausedInfo, @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.actionEnd = actionEnd;
    this.actionLockStart = actionLockStart;
    this.actionLockStop = actionLockStop;
    this.actionNaviStart = actionNaviStart;
    this.actionNaviStop = actionNaviStop;
    this.containerSupplementaryValues = containerSupplementaryValues;
    this.fragmentMapGpsFunctionalButtonsContainer = fragmentMapGpsFunctionalButtonsContainer;
    this.fragmentMapGpsNavigationContainer = fragmentMapGpsNavigationContainer;
    this.fragmentMapGpsPauseButton = fragmentMapGpsPauseButton;
    this.fragmentMapGpsResumeButton = fragmentMapGpsResumeButton;
    this.fragmentMapGpsRunPausedInfo = fragmentMapGpsRunPausedInfo;
    this.linearLayout4 = linearLayout4;
  }

  /**
   * Returns the very view that bind received, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentMapGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMapGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent build the root's layout params while the
    // call still returns the layout's own root, not parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_map_gps, parent, false);
    // Adding the view by hand afterwards gives the same tree as attaching during inflation, but
    // keeps root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapGpsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept in id for the error message.
    int id;
    // Labeled block: the first null lookup jumps past the return to the throw below, so only a
    // complete set of views ever reaches the constructor.
    missingId: {
      // id is set before each lookup so that, for example, if only action_lock_start is absent,
      // the break leaves id equal to R.id.action_lock_start and the message names that view and
      // not an earlier one.
      id = R.id.action_end;
      // findChildViewById returns null when no view under the root has this ID; if the layout
      // declares some other class here, the assignment throws ClassCastException instead.
      FloatingActionButton actionEnd = ViewBindings.findChildViewById(rootView, id);
      if (actionEnd == null) {
        break missingId;
      }

      id = R.id.action_lock_start;
      FloatingActionButton actionLockStart = ViewBindings.findChildViewById(rootView, id);
      if (actionLockStart == null) {
        break missingId;
      }

      id = R.id.action_lock_stop;
      FloatingActionButton actionLockStop = ViewBindings.findChildViewById(rootView, id);
      if (actionLockStop == null) {
        break missingId;
      }

      id = R.id.action_navi_start;
      FloatingActionButton actionNaviStart = ViewBindings.findChildViewById(rootView, id);
      if (actionNaviStart == null) {
        break missingId;
      }

      id = R.id.action_navi_stop;
      FloatingActionButton actionNaviStop = ViewBindings.findChildViewById(rootView, id);
      if (actionNaviStop == null) {
        break missingId;
      }

      id = R.id.container_supplementary_values;
      LinearLayout containerSupplementaryValues = ViewBindings.findChildViewById(rootView, id);
      if (containerSupplementaryValues == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_functional_buttons_container;
      LinearLayout fragmentMapGpsFunctionalButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsFunctionalButtonsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_navigation_container;
      LinearLayout fragmentMapGpsNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsNavigationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_pause_button;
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

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups, so a missing child is reported before a wrong
      // root type.
      return new FragmentMapGpsBinding((RelativeLayout) rootView, actionEnd, actionLockStart,
          actionLockStop, actionNaviStart, actionNaviStop, containerSupplementaryValues,
          fragmentMapGpsFunctionalButtonsContainer, fragmentMapGpsNavigationContainer,
          fragmentMapGpsPauseButton, fragmentMapGpsResumeButton, fragmentMapGpsRunPausedInfo,
          linearLayout4);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name, for example one ending in id/linearLayout4.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field can exist, and the failure shows up at bind
    // time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
