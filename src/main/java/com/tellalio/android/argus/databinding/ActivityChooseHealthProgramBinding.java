/*
 * Gives typed, non-null references to the twelve child views of the activity_choose_health_program
 * layout, whose root must be a RelativeLayout. The inflate overloads create the layout and pass
 * its root to bind. bind resolves each child by id in declaration order and builds the instance
 * only when all are present. The first absent id ends the lookups with a NullPointerException
 * carrying that id's resource name. getRoot exposes the RelativeLayout for use as a content view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityChooseHealthProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final ViewPager healthProgranViewPager;

  @NonNull
  public final RelativeLayout layoutdots;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout pagging;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView selectProgram;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Callable only from bind, which passes it twelve views it has already checked for null.
   */
  private ActivityChooseHealthProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull CenteredCustomFontView cross,
      @NonNull ViewPager healthProgranViewPager, @NonNull RelativeLayout layoutdots,
      @NonNull ImageView leftButton, @NonNull LinearLayout pagging, @NonNull ImageView rightButton,
      @NonNull TextView selectProgram, @NonNull TextView textTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.cross = cross;
    this.healthProgranViewPager = healthProgranViewPager;
    this.layoutdots = layoutdots;
    this.leftButton = leftButton;
    this.pagging = pagging;
    this.rightButton = rightButton;
    this.selectProgram = selectProgram;
    this.textTitle = textTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseHealthProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseHealthProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent for layout parameters only; attaching happens through addView, and
    // bind always gets the layout's own root. A true attachToParent requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_health_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseHealthProgramBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    // The order of these lookups decides which id is reported when several are missing, for
    // example cross before view3.
    missingId: {
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      // The resource name is used as it stands and the field name follows it, so renaming the id
      // in the layout means changing it here too.
      id = R.id.health_progran_viewPager;
      ViewPager healthProgranViewPager = ViewBindings.findChildViewById(rootView, id);
      if (healthProgranViewPager == null) {
        break missingId;
      }

      id = R.id.layoutdots;
      // findChildViewById is generic, so a view of another class with this id would fail at this
      // assignment with ClassCastException rather than reach the missing-view error.
      RelativeLayout layoutdots = ViewBindings.findChildViewById(rootView, id);
      if (layoutdots == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.pagging;
      LinearLayout pagging = ViewBindings.findChildViewById(rootView, id);
      if (pagging == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.select_program;
      TextView selectProgram = ViewBindings.findChildViewById(rootView, id);
      if (selectProgram == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // view1, view2 and view3 are typed as plain View, so any view class satisfies these lookups.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ActivityChooseHealthProgramBinding((RelativeLayout) rootView, bottomlayout, cross,
          healthProgranViewPager, layoutdots, leftButton, pagging, rightButton, selectProgram,
          textTitle, view1, view2, view3);
    }
    // The numeric id is turned into its package:type/name form so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
