/*
 * Binds the activity_googlefit_sync layout, whose root is a RelativeLayout, to eight typed child
 * views. inflate builds the tree and calls bind. bind looks the views up by id in declaration
 * order and passes them, with the root, to the private constructor. The first id that finds
 * nothing stops the lookups and is thrown by resource name in a NullPointerException, so a binding
 * never holds a missing view.
 */
package com.tellalio.android.argus.exercises.databinding;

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

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGooglefitSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final XMLTypefaceTextView googleFitText;

  @NonNull
  public final FillingView mainMenuToolbars;

  /**
   * Looked up by id, unlike rootView, which is the view passed to bind; getRoot returns rootView,
   * not this one.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final XMLTypefaceTextView skip;

  @NonNull
  public final XMLTypefaceTextView syncGoogleFit;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityGooglefitSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull LinearLayout bottomlayout,
      @NonNull XMLTypefaceTextView googleFitText, @NonNull FillingView mainMenuToolbars,
      @NonNull RelativeLayout mainView, @NonNull XMLTypefaceTextView skip,
      @NonNull XMLTypefaceTextView syncGoogleFit,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.googleFitText = googleFitText;
    this.mainMenuToolbars = mainMenuToolbars;
    this.mainView = mainView;
    this.skip = skip;
    this.syncGoogleFit = syncGoogleFit;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglefitSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglefitSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that bind works on this layout's root; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_googlefit_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglefitSyncBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks to the code after this block, where id still names the view that was
    // not found.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      // This is the first lookup, so if activity_with_fragment_toolbar_textview is among several
      // missing views, it is the one reported.
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.googleFitText;
      XMLTypefaceTextView googleFitText = ViewBindings.findChildViewById(rootView, id);
      if (googleFitText == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.skip;
      XMLTypefaceTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.syncGoogleFit;
      XMLTypefaceTextView syncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (syncGoogleFit == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityGooglefitSyncBinding((RelativeLayout) rootView,
          activityWithFragmentToolbarTextview, bottomlayout, googleFitText, mainMenuToolbars,
          mainView, skip, syncGoogleFit, toolbarBackArrow);
    }
    // getResourceName turns the failing id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
