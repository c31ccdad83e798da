/*
 * Wraps the user-activity selection layout as final fields: a RelativeLayout root holding a search
 * bar, five IrregularButton views, three ActivityDefinitionViewGroup views and a floating button.
 * inflate creates the tree and hands its root to bind. bind resolves eighteen views by id and
 * takes the root itself as selectActivityRoot. It then either builds the binding or throws
 * NullPointerException naming the first id not found. All fields are final and nothing here
 * queries the tree again, so views replaced later are not picked up.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ActivityDefinitionViewGroup;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FilterableEditText;
import com.tellalio.android.argus.view.FloatingActionButton;
import com.tellalio.android.argus.view.IrregularButton;

public final class ActivitySelectUserActivityBinding implements ViewBinding {
  /**
   * The inflated root; selectActivityRoot refers to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activitySelectUserActivityFirstGroup;

  @NonNull
  public final CenteredCustomFontView clearButton;

  /**
   * Bound from R.id.content, which the full selection layout uses for an
   * ActivityDefinitionViewGroup; here that id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final IrregularButton eatButton;

  @NonNull
  public final FilterableEditText fragmentSelectActivityEdittext;

  @NonNull
  public final FloatingActionButton fragmentSelectActivityFab;

  @NonNull
  public final CenteredCustomFontView fragmentSelectActivityMagnify;

  @NonNull
  public final LinearLayout fragmentSelectActivitySearchLinear;

  @NonNull
  public final IrregularButton moveButton;

  @NonNull
  public final ActivityDefinitionViewGroup popularViewGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ActivityDefinitionViewGroup searchViewGroup;

  /**
   * Not a child: bind assigns it by casting rootView.
   */
  @NonNull
  public final RelativeLayout selectActivityRoot;

  @NonNull
  public final IrregularButton sleepButton;

  @NonNull
  public final RelativeLayout smallContainer;

  @NonNull
  public final IrregularButton statusButton;

  @NonNull
  public final ActivityDefinitionViewGroup userSelectViewGroup;

  @NonNull
  public final IrregularButton workoutButton;

  /**
   * Takes twenty views by position. Five IrregularButton and three ActivityDefinitionViewGroup
   * parameters share types, so reordering here or in bind's call still compiles but binds the
   * wrong view.
   */
  private ActivitySelectUserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activitySelectUserActivityFirstGroup,
      @NonNull CenteredCustomFontView clearButton, @NonNull LinearLayout content,
      @NonNull IrregularButton eatButton,
      @NonNull FilterableEditText fragmentSelectActivityEdittext,
      @NonNull FloatingActionButton fragmentSelectActivityFab,
      @NonNull CenteredCustomFontView fragmentSelectActivityMagnify,
      @NonNull LinearLayout fragmentSelectActivitySearchLinear,
      @NonNull IrregularButton moveButton,
      @NonNull ActivityDefinitionViewGroup popularViewGroup, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout searchLayout, @NonNull ActivityDefinitionViewGroup searchViewGroup,
      @NonNull RelativeLayout selectActivityRoot, @NonNull IrregularButton sleepButton,
      @NonNull RelativeLayout smallContainer, @NonNull IrregularButton statusButton,
      @NonNull ActivityDefinitionViewGroup userSelectViewGroup,
      @NonNull IrregularButton workoutButton) {
    this.rootView = rootView;
    this.activitySelectUserActivityFirstGroup = activitySelectUserActivityFirstGroup;
    this.clearButton = clearButton;
    this.content = content;
    this.eatButton = eatButton;
    this.fragmentSelectActivityEdittext = fragmentSelectActivityEdittext;
    this.fragmentSelectActivityFab = fragmentSelectActivityFab;
    this.fragmentSelectActivityMagnify = fragmentSelectActivityMagnify;
    this.fragmentSelectActivitySearchLinear = fragmentSelectActivitySearchLinear;
    this.moveButton = moveButton;
    this.popularViewGroup = popularViewGroup;
    this.scrollView = scrollView;
    this.searchLayout = searchLayout;
    this.searchViewGroup = searchViewGroup;
    this.selectActivityRoot = selectActivityRoot;
    this.sleepButton = sleepButton;
    this.smallContainer = smallContainer;
    this.statusButton = statusButton;
    this.userSelectViewGroup = userSelectViewGroup;
    this.workoutButton = workoutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUserActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that failed. If both
    // clear_button and workout_button are missing, only clear_button is reported, because it is
    // looked up earlier.
    missingId: {
      id = R.id.activity_select_user_activity_first_group;
      // findChildViewById returns null when rootView has no such descendant. A found view of
      // another class throws ClassCastException at this assignment and never reaches the
      // missing-id report.
      LinearLayout activitySelectUserActivityFirstGroup = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectUserActivityFirstGroup == null) {
        break missingId;
      }

      id = R.id.clear_button;
      CenteredCustomFontView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.eat_button;
      IrregularButton eatButton = ViewBindings.findChildViewById(rootView, id);
      if (eatButton == null) {
        break missingId;
      }

      id = R.id.fragment_select_activity_edittext;
      // Typed as FilterableEditText, so the layout must declare that class for this id.
      FilterableEditText fragmentSelectActivityEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectActivityEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_select_activity_fab;
      FloatingActionButton fragmentSelectActivityFab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectActivityFab == null) {
        break missingId;
      }

      id = R.id.fragment_select_activity_magnify;
      CenteredCustomFontView fragmentSelectActivityMagnify = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectActivityMagnify == null) {
        break missingId;
      }

      id = R.id.fragment_select_activity_search_linear;
      LinearLayout fragmentSelectActivitySearchLinear = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectActivitySearchLinear == null) {
        break missingId;
      }

      id = R.id.move_button;
      IrregularButton moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.popular_view_group;
      ActivityDefinitionViewGroup popularViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (popularViewGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // searchLayout and smallContainer are RelativeLayout children, separate from the root even
      // though the root has the same class.
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_view_group;
      ActivityDefinitionViewGroup searchViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchViewGroup == null) {
        break missingId;
      }

      // Cast rather than searched for, since the lookup helper skips rootView itself; a root of
      // another class throws ClassCastException.
      RelativeLayout selectActivityRoot = (RelativeLayout) rootView;

      id = R.id.sleep_button;
      IrregularButton sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = R.id.small_container;
      RelativeLayout smallContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallContainer == null) {
        break missingId;
      }

      id = R.id.status_button;
      IrregularButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.user_select_view_group;
      ActivityDefinitionViewGroup userSelectViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (userSelectViewGroup == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all eighteen views were found.
      id = R.id.workout_button;
      IrregularButton workoutButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutButton == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters one for one.
      return new ActivitySelectUserActivityBinding((RelativeLayout) rootView,
          activitySelectUserActivityFirstGroup, clearButton, content, eatButton,
          fragmentSelectActivityEdittext, fragmentSelectActivityFab, fragmentSelectActivityMagnify,
          fragmentSelectActivitySearchLinear, moveButton, popularViewGroup, scrollView, searchLayout,
          searchViewGroup, selectActivityRoot, sleepButton, smallContainer, statusButton,
          userSelectViewGroup, workoutButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so both inflate overloads pass it on to their callers as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
