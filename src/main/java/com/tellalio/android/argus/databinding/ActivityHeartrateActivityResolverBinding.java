/*
 * Holds typed references to the views of the activity_heartrate_activity_resolver layout, whose
 * root is a RelativeLayout. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up each required child by ID in a fixed order and only then calls the private constructor,
 * so an instance never has a null field. The loader child is not stored as a raw view but wrapped
 * in its own ViewCenteredLoaderBinding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.AdsContainer;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;

/**
 * Every field is final and set once in the private constructor, which only bind calls, after all
 * lookups have succeeded.
 */
public final class ActivityHeartrateActivityResolverBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the view it receives to RelativeLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds a nested binding rather than the raw view, so the loader's own children are reached
   * through this field.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final AdsContainer myAdsContainer;

  @NonNull
  public final ViewPager viewPagerMotionProcessorLauncher;

  private ActivityHeartrateActivityResolverBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull LinearLayout container,
      @NonNull FrameLayout frameLayout, @NonNull ViewCenteredLoaderBinding loader,
      @NonNull FillingView mainMenuToolbars, @NonNull AdsContainer myAdsContainer,
      @NonNull ViewPager viewPagerMotionProcessorLauncher) {
    this.rootView = rootView;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.container = container;
    this.frameLayout = frameLayout;
    this.loader = loader;
    this.mainMenuToolbars = mainMenuToolbars;
    this.myAdsContainer = myAdsContainer;
    this.viewPagerMotionProcessorLauncher = viewPagerMotionProcessorLauncher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartrateActivityResolverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrateActivityResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. The method therefore
    // returns the inflated layout rather than the parent, while a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_heartrate_activity_resolver, parent, false);
    // attachToParent true with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrateActivityResolverBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both frame_layout and my_ads_container are absent, the
      // exception names frame_layout only, because it is checked first.
      id = R.id.activity_with_fragment_arrow;
      CenteredCustomFontView activityWithFragmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentArrow == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_progressbar;
      ProgressBar activityWithFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Wraps the found loader view in its binding before the remaining lookups run. The field
      // stores this binding, not the view.
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.my_ads_container;
      AdsContainer myAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAdsContainer == null) {
        break missingId;
      }

      id = R.id.view_pager_motion_processor_launcher;
      ViewPager viewPagerMotionProcessorLauncher = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMotionProcessorLauncher == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views. The cast requires a RelativeLayout
      // root.
      return new ActivityHeartrateActivityResolverBinding((RelativeLayout) rootView,
          activityWithFragmentArrow, activityWithFragmentProgressbar,
          activityWithFragmentToolbarTextview, container, frameLayout, binding_loader,
          mainMenuToolbars, myAdsContainer, viewPagerMotionProcessorLauncher);
    }
    // Converts the numeric ID back to its full resource name, e.g. one ending in id/frame_layout,
    // so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
