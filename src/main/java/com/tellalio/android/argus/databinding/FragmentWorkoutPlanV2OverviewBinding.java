/*
 * Binds the fragment_workout_plan_v2_overview layout into a holder with twelve typed child fields
 * plus its LinearLayout root. The children include a toolbar, a calendar view, an overview list
 * and a progress area. inflate builds the view tree and passes its root to bind, which finds each
 * child by id in a fixed order. The holder is built only after every lookup succeeds. The fields
 * are final and set once, so a binding reflects one view tree; inflating again yields a new
 * binding rather than refreshing this one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentWorkoutPlanV2OverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView dateMonth;

  @NonNull
  public final ImageButton expandIcon;

  @NonNull
  public final MaterialCalendarView overivewCalendarView;

  @NonNull
  public final RecyclerView overviewList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final XMLTypefaceTextView progressPercentage;

  @NonNull
  public final CenteredCustomFontView settingBtn;

  @NonNull
  public final Space spaceExtra;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final XMLTypefaceTextView userName;

  /**
   * Private so that instances come only from bind, which makes sure every argument was found in
   * the tree under rootView.
   */
  private FragmentWorkoutPlanV2OverviewBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView dateMonth, @NonNull ImageButton expandIcon,
      @NonNull MaterialCalendarView overivewCalendarView, @NonNull RecyclerView overviewList,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressContainer,
      @NonNull XMLTypefaceTextView progressPercentage, @NonNull CenteredCustomFontView settingBtn,
      @NonNull Space spaceExtra, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull XMLTypefaceTextView userName) {
    this.rootView = rootView;
    this.dateMonth = dateMonth;
    this.expandIcon = expandIcon;
    this.overivewCalendarView = overivewCalendarView;
    this.overviewList = overviewList;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressPercentage = progressPercentage;
    this.settingBtn = settingBtn;
    this.spaceExtra = spaceExtra;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPlanV2OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so no layout params are built from the root element's XML
    // attributes; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPlanV2OverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent only supplies layout
    // params. Attaching happens separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_workout_plan_v2_overview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPlanV2OverviewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dateMonth;
      XMLTypefaceTextView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageButton expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // The id's resource name has a double underscore and does not match the field name, so
      // searching the layout for the field name will not find this view.
      id = R.id.overivew__calendar_view;
      MaterialCalendarView overivewCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (overivewCalendarView == null) {
        break missingId;
      }

      id = R.id.overviewList;
      RecyclerView overviewList = ViewBindings.findChildViewById(rootView, id);
      if (overviewList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      XMLTypefaceTextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      CenteredCustomFontView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.space_extra;
      Space spaceExtra = ViewBindings.findChildViewById(rootView, id);
      if (spaceExtra == null) {
        break missingId;
      }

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

      id = R.id.userName;
      XMLTypefaceTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new FragmentWorkoutPlanV2OverviewBinding((LinearLayout) rootView, dateMonth, expandIcon,
          overivewCalendarView, overviewList, progressBar, progressContainer, progressPercentage,
          settingBtn, spaceExtra, toolbar, toolbarTitle, userName);
    }
    // Here id still holds the value set just before the failed lookup. For example, if dateMonth
    // and expandIcon are found but the calendar view is not, id is R.id.overivew__calendar_view
    // and the message names that resource. Later views are never checked, so only the first
    // missing one in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
