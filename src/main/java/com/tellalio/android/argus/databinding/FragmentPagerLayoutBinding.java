/*
 * Holds typed references to the eight required children of the fragment_pager_layout layout, whose
 * root is a RelativeLayout: two RelativeLayouts, a ProgressBar, a CenteredCustomFontView, a
 * Toolbar, a TextView, a ViewPager and a WebView. inflate builds the tree from the layout resource
 * and hands it to bind, which resolves each id in a fixed order and constructs the binding only
 * when all eight exist. As a result every public field is non-null, and a layout lacking any of
 * them fails at bind time rather than later on use.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentWpSettings;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked.
   */
  private FragmentPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentWpSettings, @NonNull RelativeLayout progressView,
      @NonNull ProgressBar spinner, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle,
      @NonNull ViewPager viewpager, @NonNull WebView webView) {
    this.rootView = rootView;
    this.fragmentWpSettings = fragmentWpSettings;
    this.progressView = progressView;
    this.spinner = spinner;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.viewpager = viewpager;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching; parent only supplies layout parameters, and the addView
    // call below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_pager_layout, parent, false);
    // parent must be non-null on this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so the break leaves the first failing one; with spinner
    // missing, id is R.id.spinner and toolbar_back_arrow through webView are never searched.
    missingId: {
      id = R.id.fragment_wp_settings;
      RelativeLayout fragmentWpSettings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWpSettings == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This id is camelCase in R.id, unlike the snake_case ids above, because it matches the
      // layout's android:id as written.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentPagerLayoutBinding((RelativeLayout) rootView, fragmentWpSettings,
          progressView, spinner, toolbarBackArrow, toolbarMain, toolbarTextViewTitle, viewpager,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
