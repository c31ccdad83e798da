/*
 * Wraps the fragment_full_screen_web_view layout, exposing its web view, the swipe-to-refresh
 * layout, a progress bar and the toolbar's title, arrow, share icon and text button as final
 * fields. A caller obtains an instance from inflate, which builds the tree and passes its root to
 * bind, or from bind on an existing tree. bind resolves the eight children one by one in
 * declaration order and throws on the first one it cannot find. A returned binding therefore has
 * every field non-null, and the fields never change after construction.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentFullScreenWebViewBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  /**
   * Each child, including the swipe layout and the web view, is found by its own id. Their nesting
   * inside the layout does not affect bind.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentFullScreenSwipeLayout;

  @NonNull
  public final WebView fragmentFullScreenWebview;

  @NonNull
  public final CenteredCustomFontView fragmentFullScreenWebviewArrow;

  @NonNull
  public final CenteredCustomFontView fragmentFullScreenWebviewShare;

  @NonNull
  public final TextView fragmentFullScreenWebviewTextButton;

  @NonNull
  public final RelativeLayout mainMenuToolbar;

  private FragmentFullScreenWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarTextview,
      @NonNull SwipeRefreshLayout fragmentFullScreenSwipeLayout, @NonNull WebView fragmentFullScreenWebview,
      @NonNull CenteredCustomFontView fragmentFullScreenWebviewArrow,
      @NonNull CenteredCustomFontView fragmentFullScreenWebviewShare,
      @NonNull TextView fragmentFullScreenWebviewTextButton,
      @NonNull RelativeLayout mainMenuToolbar) {
    this.rootView = rootView;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.fragmentFullScreenSwipeLayout = fragmentFullScreenSwipeLayout;
    this.fragmentFullScreenWebview = fragmentFullScreenWebview;
    this.fragmentFullScreenWebviewArrow = fragmentFullScreenWebviewArrow;
    this.fragmentFullScreenWebviewShare = fragmentFullScreenWebviewShare;
    this.fragmentFullScreenWebviewTextButton = fragmentFullScreenWebviewTextButton;
    this.mainMenuToolbar = mainMenuToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while still letting parent supply layout
    // params. Attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_full_screen_web_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break exits with id naming the first absent view. For
    // example, if the progress bar, title, swipe layout and web view are found but the arrow is
    // not, id stays R.id.fragment_full_screen_webview_arrow. The later views are not searched at
    // all.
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

      id = R.id.fragment_full_screen_swipe_layout;
      SwipeRefreshLayout fragmentFullScreenSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullScreenSwipeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_full_screen_webview;
      WebView fragmentFullScreenWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullScreenWebview == null) {
        break missingId;
      }

      id = R.id.fragment_full_screen_webview_arrow;
      CenteredCustomFontView fragmentFullScreenWebviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullScreenWebviewArrow == null) {
        break missingId;
      }

      id = R.id.fragment_full_screen_webview_share;
      CenteredCustomFontView fragmentFullScreenWebviewShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullScreenWebviewShare == null) {
        break missingId;
      }

      id = R.id.fragment_full_screen_webview_text_button;
      TextView fragmentFullScreenWebviewTextButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullScreenWebviewTextButton == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      RelativeLayout mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Otherwise it throws
      // ClassCastException.
      return new FragmentFullScreenWebViewBinding((LinearLayout) rootView,
          activityWithFragmentProgressbar, activityWithFragmentToolbarTextview,
          fragmentFullScreenSwipeLayout, fragmentFullScreenWebview, fragmentFullScreenWebviewArrow,
          fragmentFullScreenWebviewShare, fragmentFullScreenWebviewTextButton, mainMenuToolbar);
    }
    // Runs only after a break. getResourceName converts the int id into its package:type/entry
    // name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
