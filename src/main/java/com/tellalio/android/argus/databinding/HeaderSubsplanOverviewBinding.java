/*
 * Inflates the header_subsplan_overview layout and keeps typed references to twenty-one views
 * inside it, alongside the RelativeLayout root. Both inflate overloads end in bind. bind tries
 * each ID in a fixed order and stops at the first one it cannot find. Only when all twenty-one are
 * found does it call the private constructor, so a built instance never holds a null field. The
 * object keeps only view references and changes no view state itself.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;

public final class HeaderSubsplanOverviewBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, which keeps the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final ImageView imgTodayCheck;

  @NonNull
  public final ImageView ivWorkout;

  @NonNull
  public final TextView lblTodayWorkout;

  @NonNull
  public final TextView lblTodayWorkoutCalorie;

  @NonNull
  public final TextView lblTodayWorkoutName;

  @NonNull
  public final TextView lblTodayWorkouttext;

  @NonNull
  public final ViewPager noWorkoutViewPager;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton radioGroupButton0;

  @NonNull
  public final RadioButton radioGroupButton1;

  @NonNull
  public final RadioButton radioGroupButton3;

  @NonNull
  public final RelativeLayout relaxLayout;

  /**
   * Here this ID resolves to a FrameLayout, while the program workout detail header binding
   * assigns the same ID name to a LinearLayout. Each binding only checks the type against its own
   * layout.
   */
  @NonNull
  public final FrameLayout toplayout;

  @NonNull
  public final ImageView viewVideo1;

  @NonNull
  public final ImageView viewVideo2;

  @NonNull
  public final ImageView viewVideo3;

  /**
   * Takes the root plus the twenty-one views in field order. bind passes them by position, so
   * reordering parameters of the same type, such as the three trailing ImageViews, would still
   * compile but would silently swap the references.
   */
  private HeaderSubsplanOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnPlay,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout horizontalLayout,
      @NonNull ImageView imgTodayCheck, @NonNull ImageView ivWorkout,
      @NonNull TextView lblTodayWorkout, @NonNull TextView lblTodayWorkoutCalorie,
      @NonNull TextView lblTodayWorkoutName, @NonNull TextView lblTodayWorkouttext,
      @NonNull ViewPager noWorkoutViewPager, @NonNull ProgressBar pb,
      @NonNull RadioGroup radioGroup1, @NonNull RadioButton radioGroupButton0,
      @NonNull RadioButton radioGroupButton1, @NonNull RadioButton radioGroupButton3,
      @NonNull RelativeLayout relaxLayout, @NonNull FrameLayout toplayout,
      @NonNull ImageView viewVideo1, @NonNull ImageView viewVideo2, @NonNull ImageView viewVideo3) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnPlay = btnPlay;
    this.headerLayout = headerLayout;
    this.horizontalLayout = horizontalLayout;
    this.imgTodayCheck = imgTodayCheck;
    this.ivWorkout = ivWorkout;
    this.lblTodayWorkout = lblTodayWorkout;
    this.lblTodayWorkoutCalorie = lblTodayWorkoutCalorie;
    this.lblTodayWorkoutName = lblTodayWorkoutName;
    this.lblTodayWorkouttext = lblTodayWorkouttext;
    this.noWorkoutViewPager = noWorkoutViewPager;
    this.pb = pb;
    this.radioGroup1 = radioGroup1;
    this.radioGroupButton0 = radioGroupButton0;
    this.radioGroupButton1 = radioGroupButton1;
    this.radioGroupButton3 = radioGroupButton3;
    this.relaxLayout = relaxLayout;
    this.toplayout = toplayout;
    this.viewVideo1 = viewVideo1;
    this.viewVideo2 = viewVideo2;
    this.viewVideo3 = viewVideo3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSubsplanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSubsplanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout parameters for
    // the root without adding it; adding happens on the next lines if requested.
    View root = inflater.inflate(R.layout.header_subsplan_overview, parent, false);
    // Reached only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSubsplanOverviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Each break leaves this block with id still set to the view that was not found. For example,
    // if lblTodayWorkoutName is missing, the eight lookups before it have succeeded,
    // lblTodayWorkouttext through viewVideo3 are skipped, and the exception below names
    // lblTodayWorkoutName.
    missingId: {
      // First of twenty-one lookups. findChildViewById searches the root's children and their
      // descendants, not the root view itself.
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.horizontalLayout;
      LinearLayout horizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.imgTodayCheck;
      ImageView imgTodayCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgTodayCheck == null) {
        break missingId;
      }

      id = R.id.ivWorkout;
      ImageView ivWorkout = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkout == null) {
        break missingId;
      }

      id = R.id.lblTodayWorkout;
      TextView lblTodayWorkout = ViewBindings.findChildViewById(rootView, id);
      if (lblTodayWorkout == null) {
        break missingId;
      }

      id = R.id.lblTodayWorkoutCalorie;
      TextView lblTodayWorkoutCalorie = ViewBindings.findChildViewById(rootView, id);
      if (lblTodayWorkoutCalorie == null) {
        break missingId;
      }

      id = R.id.lblTodayWorkoutName;
      TextView lblTodayWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (lblTodayWorkoutName == null) {
        break missingId;
      }

      id = R.id.lblTodayWorkouttext;
      TextView lblTodayWorkouttext = ViewBindings.findChildViewById(rootView, id);
      if (lblTodayWorkouttext == null) {
        break missingId;
      }

      id = R.id.noWorkoutViewPager;
      // findChildViewById casts generically. If a view of another class holds this ID, the failure
      // shows up as a ClassCastException at this assignment rather than as null, and the same is
      // true for every lookup here.
      ViewPager noWorkoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (noWorkoutViewPager == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroupButton0;
      RadioButton radioGroupButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupButton0 == null) {
        break missingId;
      }

      id = R.id.radioGroupButton1;
      RadioButton radioGroupButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupButton1 == null) {
        break missingId;
      }

      id = R.id.radioGroupButton3;
      RadioButton radioGroupButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupButton3 == null) {
        break missingId;
      }

      id = R.id.relaxLayout;
      RelativeLayout relaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (relaxLayout == null) {
        break missingId;
      }

      id = R.id.toplayout;
      FrameLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.viewVideo1;
      ImageView viewVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo1 == null) {
        break missingId;
      }

      id = R.id.viewVideo2;
      ImageView viewVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo2 == null) {
        break missingId;
      }

      id = R.id.viewVideo3;
      ImageView viewVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo3 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast. All the views are passed by
      // position in the constructor's order.
      return new HeaderSubsplanOverviewBinding((RelativeLayout) rootView, bottomLayout, btnPlay,
          headerLayout, horizontalLayout, imgTodayCheck, ivWorkout, lblTodayWorkout,
          lblTodayWorkoutCalorie, lblTodayWorkoutName, lblTodayWorkouttext, noWorkoutViewPager, pb,
          radioGroup1, radioGroupButton0, radioGroupButton1, radioGroupButton3, relaxLayout,
          toplayout, viewVideo1, viewVideo2, viewVideo3);
    }
    // Reached only by a break; the resource name of the missing ID is joined into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
