/*
 * Binds the activity_on_boardings layout, exposing seven child views, including a ViewPager, as
 * non-null fields. inflate creates the tree and passes its root to bind. bind searches for the
 * children in a fixed order and either builds the holder or throws with the name of the first
 * absent ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityOnBoardingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutdots;

  @NonNull
  public final LinearLayout pagging;

  @NonNull
  public final XMLTypefaceTextView selectProgram;

  /**
   * view1 to view3 are typed as plain View, so a view of any class with the matching ID satisfies
   * the lookup, and callers get only View methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivityOnBoardingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutdots, @NonNull LinearLayout pagging,
      @NonNull XMLTypefaceTextView selectProgram, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutdots = layoutdots;
    this.pagging = pagging;
    this.selectProgram = selectProgram;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's own root; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boardings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run from layoutdots to viewPager. For a layout missing both view2 and viewPager, id
    // stops at R.id.view2 and only that name is reported.
    missingId: {
      id = R.id.layoutdots;
      RelativeLayout layoutdots = ViewBindings.findChildViewById(rootView, id);
      if (layoutdots == null) {
        break missingId;
      }

      id = R.id.pagging;
      LinearLayout pagging = ViewBindings.findChildViewById(rootView, id);
      if (pagging == null) {
        break missingId;
      }

      id = R.id.select_program;
      XMLTypefaceTextView selectProgram = ViewBindings.findChildViewById(rootView, id);
      if (selectProgram == null) {
        break missingId;
      }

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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityOnBoardingsBinding((RelativeLayout) rootView, layoutdots, pagging,
          selectProgram, view1, view2, view3, viewPager);
    }
    // Turns the int ID left by the break into its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
