/*
 * Binds the check-in details layout, whose FrameLayout root holds twenty-three typed children:
 * text views, buttons, a progress bar, a scroll view, linear and relative layouts, plain shadow
 * views and several custom view classes. inflate builds the tree from
 * R.layout.fragment_check_in_details and hands it to bind. bind resolves each id in turn under the
 * root and builds the binding only when all of them are found. On the first absent id it throws,
 * naming that id, so callers never get a partly filled binding and can read any field without a
 * null check.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;
import com.tellalio.android.argus.view.CustomScrollView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.FloatingActionButton;

import hell.views.ExtendedViewFlipper;

public final class FragmentCheckInDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the passed view to FrameLayout, so a root of another class
   * throws ClassCastException before the binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field matches the id it is looked up by, written in snake case; for example,
   * R.id.activity_main_fab_static fills activityMainFabStatic. The ids bottomView and nextbtn are
   * used as written. Renaming an id in the layout changes the matching field here.
   */
  @NonNull
  public final FloatingActionButton activityMainFabStatic;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  /**
   * Found under a different id from the Button field nextbtn, so the two are separate views of
   * different classes.
   */
  @NonNull
  public final TextView activityWithFragmentToolbarNextbtn;

  @NonNull
  public final TextView activityWithFragmentToolbarTexttitle;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final FrameLayout containerCheckInDetailsNotScrollable;

  @NonNull
  public final CenteredCustomFontViewWithText fragmentCheckInDetailsComment;

  @NonNull
  public final CenteredCustomFontView fragmentCheckInDetailsForceSync;

  @NonNull
  public final CenteredCustomFontViewWithText fragmentCheckInDetailsLikes;

  @NonNull
  public final CenteredCustomFontView fragmentCheckInDetailsRetryDownloadComments;

  @NonNull
  public final CustomScrollView fragmentCheckInDetailsScrollView;

  @NonNull
  public final Button generateReport;

  @NonNull
  public final LinearLayout linearLayoutCheckInDetailsNotScrollableFragments;

  @NonNull
  public final LinearLayout linearLayoutCheckInDetailsScrollableFragments;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final Button nextbtn;

  @NonNull
  public final RelativeLayout relativeLayoutScrollViewRoot;

  @NonNull
  public final LinearLayout userDetailsToolbarBackground;

  @NonNull
  public final ExtendedViewFlipper viewAnimatorToolbarButtons;

  /**
   * Typed as plain View, as is the top shadow below, so the lookup accepts any view class under
   * that id, and callers get only View methods without a cast.
   */
  @NonNull
  public final View viewCheckInDetailsNotScrollableBottomShadow;

  @NonNull
  public final View viewCheckInDetailsNotScrollableTopShadow;

  /**
   * Arguments are positional and many share a type: three TextView, three RelativeLayout, three
   * LinearLayout, two Button and two View. Swapping two arguments of the same type still compiles
   * but stores the wrong views, so bind must pass them in exactly this order.
   */
  private FragmentCheckInDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton activityMainFabStatic,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarNextbtn,
      @NonNull TextView activityWithFragmentToolbarTexttitle,
      @NonNull TextView activityWithFragmentToolbarTextview,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout bottomView,
      @NonNull FrameLayout containerCheckInDetailsNotScrollable,
      @NonNull CenteredCustomFontViewWithText fragmentCheckInDetailsComment,
      @NonNull CenteredCustomFontView fragmentCheckInDetailsForceSync,
      @NonNull CenteredCustomFontViewWithText fragmentCheckInDetailsLikes,
      @NonNull CenteredCustomFontView fragmentCheckInDetailsRetryDownloadComments,
      @NonNull CustomScrollView fragmentCheckInDetailsScrollView, @NonNull Button generateReport,
      @NonNull LinearLayout linearLayoutCheckInDetailsNotScrollableFragments,
      @NonNull LinearLayout linearLayoutCheckInDetailsScrollableFragments,
      @NonNull FillingView mainMenuToolbars, @NonNull Button nextbtn,
      @NonNull RelativeLayout relativeLayoutScrollViewRoot,
      @NonNull LinearLayout userDetailsToolbarBackground,
      @NonNull ExtendedViewFlipper viewAnimatorToolbarButtons,
      @NonNull View viewCheckInDetailsNotScrollableBottomShadow,
      @NonNull View viewCheckInDetailsNotScrollableTopShadow) {
    this.rootView = rootView;
    this.activityMainFabStatic = activityMainFabStatic;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarNextbtn = activityWithFragmentToolbarNextbtn;
    this.activityWithFragmentToolbarTexttitle = activityWithFragmentToolbarTexttitle;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomContainer = bottomContainer;
    this.bottomView = bottomView;
    this.containerCheckInDetailsNotScrollable = containerCheckInDetailsNotScrollable;
    this.fragmentCheckInDetailsComment = fragmentCheckInDetailsComment;
    this.fragmentCheckInDetailsForceSync = fragmentCheckInDetailsForceSync;
    this.fragmentCheckInDetailsLikes = fragmentCheckInDetailsLikes;
    this.fragmentCheckInDetailsRetryDownloadComments = fragmentCheckInDetailsRetryDownloadComments;
    this.fragmentCheckInDetailsScrollView = fragmentCheckInDetailsScrollView;
    this.generateReport = generateReport;
    this.linearLayoutCheckInDetailsNotScrollableFragments = linearLayoutCheckInDetailsNotScrollableFragments;
    this.linearLayoutCheckInDetailsScrollableFragments = linearLayoutCheckInDetailsScrollableFragments;
    this.mainMenuToolbars = mainMenuToolbars;
    this.nextbtn = nextbtn;
    this.relativeLayoutScrollViewRoot = relativeLayoutScrollViewRoot;
    this.userDetailsToolbarBackground = userDetailsToolbarBackground;
    this.viewAnimatorToolbarButtons = viewAnimatorToolbarButtons;
    this.viewCheckInDetailsNotScrollableBottomShadow = viewCheckInDetailsNotScrollableBottomShadow;
    this.viewCheckInDetailsNotScrollableTopShadow = viewCheckInDetailsNotScrollableTopShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container supplies layout params and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that container. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_check_in_details, parent, false);
    // parent is used directly when this is true, so attachToParent true with a null parent fails
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if bottom_container
    // is missing, the five lookups before it succeed, id stays R.id.bottom_container, and the
    // message below reports that id. The ids after it are never checked, so several absent ids
    // show up one at a time.
    missingId: {
      id = R.id.activity_main_fab_static;
      // findChildViewById returns whatever view holds the id, and assigning it to this typed local
      // casts it. A view of another class under this id throws ClassCastException here instead of
      // taking the missing-view path.
      FloatingActionButton activityMainFabStatic = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFabStatic == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_progressbar;
      ProgressBar activityWithFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_nextbtn;
      TextView activityWithFragmentToolbarNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarNextbtn == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_texttitle;
      TextView activityWithFragmentToolbarTexttitle = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTexttitle == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // This id keeps its camel-case spelling, unlike most ids in this layout, but it is looked up
      // the same way.
      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.container_check_in_details_not_scrollable;
      FrameLayout containerCheckInDetailsNotScrollable = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckInDetailsNotScrollable == null) {
        break missingId;
      }

      id = R.id.fragment_check_in_details_comment;
      // CenteredCustomFontViewWithText and CenteredCustomFontView are separate classes, so each id
      // must hold a view of exactly the class its local declares.
      CenteredCustomFontViewWithText fragmentCheckInDetailsComment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckInDetailsComment == null) {
        break missingId;
      }

      id = R.id.fragment_check_in_details_force_sync;
      CenteredCustomFontView fragmentCheckInDetailsForceSync = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckInDetailsForceSync == null) {
        break missingId;
      }

      id = R.id.fragment_check_in_details_likes;
      CenteredCustomFontViewWithText fragmentCheckInDetailsLikes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckInDetailsLikes == null) {
        break missingId;
      }

      id = R.id.fragment_check_in_details_retry_download_comments;
      CenteredCustomFontView fragmentCheckInDetailsRetryDownloadComments = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckInDetailsRetryDownloadComments == null) {
        break missingId;
      }

      id = R.id.fragment_check_in_details_scroll_view;
      CustomScrollView fragmentCheckInDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckInDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.generate_report;
      Button generateReport = ViewBindings.findChildViewById(rootView, id);
      if (generateReport == null) {
        break missingId;
      }

      id = R.id.linear_layout_check_in_details_not_scrollable_fragments;
      LinearLayout linearLayoutCheckInDetailsNotScrollableFragments = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckInDetailsNotScrollableFragments == null) {
        break missingId;
      }

      id = R.id.linear_layout_check_in_details_scrollable_fragments;
      LinearLayout linearLayoutCheckInDetailsScrollableFragments = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckInDetailsScrollableFragments == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      // The Button named nextbtn; the TextView named activityWithFragmentToolbarNextbtn was
      // resolved from its own id above.
      id = R.id.nextbtn;
      Button nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.relative_layout_scroll_view_root;
      RelativeLayout relativeLayoutScrollViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutScrollViewRoot == null) {
        break missingId;
      }

      id = R.id.user_details_toolbar_background;
      LinearLayout userDetailsToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsToolbarBackground == null) {
        break missingId;
      }

      id = R.id.view_animator_toolbar_buttons;
      // Must hold an ExtendedViewFlipper or a subclass of it, or the assignment cast fails.
      ExtendedViewFlipper viewAnimatorToolbarButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimatorToolbarButtons == null) {
        break missingId;
      }

      id = R.id.view_check_in_details_not_scrollable_bottom_shadow;
      // Any view class passes here because the local is a plain View; only absence sends control
      // out of the block.
      View viewCheckInDetailsNotScrollableBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckInDetailsNotScrollableBottomShadow == null) {
        break missingId;
      }

      id = R.id.view_check_in_details_not_scrollable_top_shadow;
      View viewCheckInDetailsNotScrollableTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckInDetailsNotScrollableTopShadow == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null, so every argument is a found
      // view. Its order must follow the constructor's parameters, for example bottomContainer
      // before bottomView, since both are RelativeLayout.
      return new FragmentCheckInDetailsBinding((FrameLayout) rootView, activityMainFabStatic,
          activityWithFragmentProgressbar, activityWithFragmentToolbarNextbtn,
          activityWithFragmentToolbarTexttitle, activityWithFragmentToolbarTextview, bottomContainer,
          bottomView, containerCheckInDetailsNotScrollable, fragmentCheckInDetailsComment,
          fragmentCheckInDetailsForceSync, fragmentCheckInDetailsLikes,
          fragmentCheckInDetailsRetryDownloadComments, fragmentCheckInDetailsScrollView,
          generateReport, linearLayoutCheckInDetailsNotScrollableFragments,
          linearLayoutCheckInDetailsScrollableFragments, mainMenuToolbars, nextbtn,
          relativeLayoutScrollViewRoot, userDetailsToolbarBackground, viewAnimatorToolbarButtons,
          viewCheckInDetailsNotScrollableBottomShadow, viewCheckInDetailsNotScrollableTopShadow);
    }
    // id still holds the value assigned just before the break, and getResourceName turns it into
    // its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers catching other exception types for
    // layout errors will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
