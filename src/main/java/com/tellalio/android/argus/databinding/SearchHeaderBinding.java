/*
 * View binding for the search_header layout, whose root is a LinearLayout. The binding holds the
 * accept button, a progress bar, the toolbar's text view and the toolbar. inflate always inflates
 * without attaching, optionally adds the root to the parent, and then calls bind. bind looks up
 * each child by ID in a fixed order and throws a NullPointerException naming the first missing ID.
 * container is the root view itself, not a child found by ID.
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
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class SearchHeaderBinding implements ViewBinding {
  /**
   * Same object as container. It is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView acceptButton;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  /**
   * Set by casting the root view, so it is never absent once bind succeeds.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar mainMenuToolbar;

  private SearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView acceptButton,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull LinearLayout container,
      @NonNull Toolbar mainMenuToolbar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.container = container;
    this.mainMenuToolbar = mainMenuToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was inflated by inflate or passed to bind.
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params while delaying attachment until after
    // inflation. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      // findChildViewById searches the children of rootView and returns null when no view has this
      // ID.
      CenteredCustomFontView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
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

      // The root is cast rather than looked up. A root of any other type throws ClassCastException
      // here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new SearchHeaderBinding((LinearLayout) rootView, acceptButton,
          activityWithFragmentProgressbar, activityWithFragmentToolbarTextview, container,
          mainMenuToolbar);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
