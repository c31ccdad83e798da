package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityTermsServicesBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike some layouts, it has no separate public field of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is its only caller and passes references that are all non-null.
   */
  private ActivityTermsServicesBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull FillingView mainMenuToolbars, @NonNull ProgressBar progressView,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainMenuToolbars = mainMenuToolbars;
    this.progressView = progressView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params, then adds the root when
    // asked; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsServicesBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the code after the labelled block can report which
    // view was missing.
    int id;
    missingId: {
      // Lookups run in this order, so when more than one view is absent only the first of them is
      // reported.
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityTermsServicesBinding((LinearLayout) rootView,
          activityWithFragmentToolbarTextview, mainMenuToolbars, progressView, toolbarBackArrow,
          webView);
    }
    // getResourceName gives the package:id/name form of the ID, so a missing webView is reported
    // under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
