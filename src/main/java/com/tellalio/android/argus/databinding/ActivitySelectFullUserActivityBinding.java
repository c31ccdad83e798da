/*
 * Wraps the full user-activity selection layout and exposes its toolbar, title, scroll view,
 * content view group and floating button as final fields. inflate builds the tree and calls bind.
 * bind resolves each view by id in field order, takes the root LinearLayout itself as
 * selectActivityRoot, and throws NullPointerException naming the first absent id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ActivityDefinitionViewGroup;
import com.tellalio.android.argus.view.FloatingActionButton;

public final class ActivitySelectFullUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityDefinitionViewGroup content;

  @NonNull
  public final FloatingActionButton fragmentSelectActivityFab;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout selectActivityRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySelectFullUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityDefinitionViewGroup content,
      @NonNull FloatingActionButton fragmentSelectActivityFab, @NonNull ScrollView scrollView,
      @NonNull LinearLayout selectActivityRoot, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentSelectActivityFab = fragmentSelectActivityFab;
    this.scrollView = scrollView;
    this.selectActivityRoot = selectActivityRoot;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFullUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFullUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is attached below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_select_full_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFullUserActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id tracks the current lookup. If, for example, the scroll view is missing, control jumps
    // past the return with id equal to R.id.scrollView.
    missingId: {
      id = R.id.content;
      // The generic lookup takes its target type from the variable, so a view with this id but of
      // another class fails with ClassCastException.
      ActivityDefinitionViewGroup content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragment_select_activity_fab;
      FloatingActionButton fragmentSelectActivityFab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectActivityFab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other class throws ClassCastException.
      LinearLayout selectActivityRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The constructor is positional, so argument order must match its parameter list; types
      // alone would not catch a swap of two LinearLayout values.
      return new ActivitySelectFullUserActivityBinding((LinearLayout) rootView, content,
          fragmentSelectActivityFab, scrollView, selectActivityRoot, toolbar, toolbarTitle);
    }
    // The message carries the resource name of the id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
