/*
 * Binds fragment_goal_setup2's toolbar, paging, bottom layout and next-button views, with its
 * RelativeLayout root, to final fields. inflate builds the layout and passes the new root to bind;
 * a caller can also call bind on a tree that already exists. bind tries each of the seven ids in
 * turn under the root and throws NullPointerException naming the first one it does not find, so a
 * returned binding has no null field. The root is held only in rootView and is read through
 * getRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * The private constructor is reached only from bind after all seven lookups succeed, so each final
 * field is non-null and set once.
 */
public final class FragmentGoalSetup2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final RelativeLayout paggingLayout;

  @NonNull
  public final XMLTypefaceTextView paging;

  @NonNull
  public final Button setupNext;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private FragmentGoalSetup2Binding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomlayout, @NonNull FillingView mainMenuToolbars,
      @NonNull RelativeLayout paggingLayout, @NonNull XMLTypefaceTextView paging,
      @NonNull Button setupNext, @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.paggingLayout = paggingLayout;
    this.paging = paging;
    this.setupNext = setupNext;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalSetup2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalSetup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the layout's own root as the view given to bind; the
    // inflater would return the parent if it attached. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_goal_setup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalSetup2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first failure: if setup_next is missing, the message names setup_next
    // even when toolbar_back_arrow is missing too, and the five views found earlier are dropped.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      // findChildViewById searches only below rootView, not rootView itself, and the assignment
      // casts the result, so a view of the wrong class under this id throws ClassCastException.
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.pagging_layout;
      RelativeLayout paggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paggingLayout == null) {
        break missingId;
      }

      id = R.id.paging;
      XMLTypefaceTextView paging = ViewBindings.findChildViewById(rootView, id);
      if (paging == null) {
        break missingId;
      }

      id = R.id.setup_next;
      Button setupNext = ViewBindings.findChildViewById(rootView, id);
      if (setupNext == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view error.
      return new FragmentGoalSetup2Binding((RelativeLayout) rootView, activityWithFragmentToolbarTextview,
          bottomlayout, mainMenuToolbars, paggingLayout, paging, setupNext, toolbarBackArrow);
    }
    // getResourceName gives the readable name of the id that failed, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
