/*
 * Inflates or wraps the view tree of R.layout.activity_insights, whose root is a LinearLayout, and
 * exposes its progress bar, toolbar text view and toolbar as final fields. inflate creates the
 * tree and calls bind, which resolves the three ids in order and throws on the first one absent,
 * so every instance holds all three views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivityInsightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  /**
   * Typed as the androidx.appcompat Toolbar, so the view with this id must be that class for
   * bind's cast to succeed.
   */
  @NonNull
  public final Toolbar mainMenuToolbar;

  /**
   * Reachable only through bind, after all three views have been found.
   */
  private ActivityInsightsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull Toolbar mainMenuToolbar) {
    this.rootView = rootView;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainMenuToolbar = mainMenuToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is handled separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If R.id.activity_with_fragment_toolbar_textview is absent, the progress bar is found, id is
   * left at that text view's id, and the exception names it; the toolbar is then never looked up.
   */
  @NonNull
  public static ActivityInsightsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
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

      // A platform android.widget.Toolbar carrying this id would fail the cast to the appcompat
      // Toolbar with ClassCastException rather than be reported as missing.
      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast comes after every child lookup has succeeded.
      return new ActivityInsightsBinding((LinearLayout) rootView, activityWithFragmentProgressbar,
          activityWithFragmentToolbarTextview, mainMenuToolbar);
    }
    // Reports the id where the lookup chain stopped by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
