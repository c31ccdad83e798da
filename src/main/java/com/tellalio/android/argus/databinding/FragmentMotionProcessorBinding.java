/*
 * Binds the fragment_motion_processor layout's six required child views, under a LinearLayout
 * root, to public final fields. The inflate overloads inflate that layout and hand its root to
 * bind. bind searches for each child by id in a fixed order. It returns a fully populated binding,
 * or throws at the first id it cannot find, so no field is ever left null.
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
import com.tellalio.android.argus.view.FloatingActionButton;
import com.tellalio.android.argus.view.LocationAccuracyIndicator;

public final class FragmentMotionProcessorBinding implements ViewBinding {
  /**
   * Root view, available through getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abstractDynamicGpsInflaterFragmentContainer;

  @NonNull
  public final FloatingActionButton actionEnd;

  @NonNull
  public final LinearLayout containerBottomButtons;

  @NonNull
  public final FloatingActionButton fragmentMapGpsPauseButton;

  @NonNull
  public final FloatingActionButton fragmentMapGpsResumeButton;

  @NonNull
  public final LocationAccuracyIndicator locationAccuracyIndicator;

  /**
   * Called only by bind after every lookup has returned a non-null view.
   */
  private FragmentMotionProcessorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abstractDynamicGpsInflaterFragmentContainer,
      @NonNull FloatingActionButton actionEnd, @NonNull LinearLayout containerBottomButtons,
      @NonNull FloatingActionButton fragmentMapGpsPauseButton,
      @NonNull FloatingActionButton fragmentMapGpsResumeButton,
      @NonNull LocationAccuracyIndicator locationAccuracyIndicator) {
    this.rootView = rootView;
    this.abstractDynamicGpsInflaterFragmentContainer = abstractDynamicGpsInflaterFragmentContainer;
    this.actionEnd = actionEnd;
    this.containerBottomButtons = containerBottomButtons;
    this.fragmentMapGpsPauseButton = fragmentMapGpsPauseButton;
    this.fragmentMapGpsResumeButton = fragmentMapGpsResumeButton;
    this.locationAccuracyIndicator = locationAccuracyIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotionProcessorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotionProcessorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.fragment_motion_processor, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, so a parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionProcessorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search of rootView's children, so a break leaves it naming the first
    // missing view. For instance, if fragment_map_gps_pause_button is absent, the first three
    // checks pass, id holds that id, and the resume-button and location_accuracy_indicator lookups
    // never run.
    missingId: {
      id = R.id.abstract_dynamic_gps_inflater_fragment_container;
      LinearLayout abstractDynamicGpsInflaterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (abstractDynamicGpsInflaterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.action_end;
      FloatingActionButton actionEnd = ViewBindings.findChildViewById(rootView, id);
      if (actionEnd == null) {
        break missingId;
      }

      id = R.id.container_bottom_buttons;
      LinearLayout containerBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomButtons == null) {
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

      id = R.id.location_accuracy_indicator;
      LocationAccuracyIndicator locationAccuracyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (locationAccuracyIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentMotionProcessorBinding((LinearLayout) rootView,
          abstractDynamicGpsInflaterFragmentContainer, actionEnd, containerBottomButtons,
          fragmentMapGpsPauseButton, fragmentMapGpsResumeButton, locationAccuracyIndicator);
    }
    // Reached only when a lookup broke out; turns id into its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so a missing view fails as soon as binding is attempted,
    // naming which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
