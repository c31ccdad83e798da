/*
 * Binds the fragment_subs_plan_overview layout under a RelativeLayout root. The layout provides
 * toolbar, back-arrow and title views, a RadioGroup, three radio buttons, a ListView, a ViewPager
 * and a fragment_wp_settings RelativeLayout. inflate creates the view tree and always ends in
 * bind, which looks up the ten children one after another and builds the binding only after every
 * lookup succeeds. All fields are final and set once by the private constructor, so either a
 * binding exists with every view present or bind throws.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentSubsPlanOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentWpSettings;

  @NonNull
  public final ListView list;

  @NonNull
  public final RadioButton radioGroupButton0;

  @NonNull
  public final RadioButton radioGroupButton1;

  /**
   * This field is bound from R.id.radioGroupButton3. bind looks up no radioGroupButton2, so the
   * binding holds buttons 0, 1 and 3 only.
   */
  @NonNull
  public final RadioButton radioGroupButton3;

  @NonNull
  public final RadioGroup selectionLayout;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final ViewPager viewpager;

  private FragmentSubsPlanOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentWpSettings, @NonNull ListView list,
      @NonNull RadioButton radioGroupButton0, @NonNull RadioButton radioGroupButton1,
      @NonNull RadioButton radioGroupButton3, @NonNull RadioGroup selectionLayout,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.fragmentWpSettings = fragmentWpSettings;
    this.list = list;
    this.radioGroupButton0 = radioGroupButton0;
    this.radioGroupButton1 = radioGroupButton1;
    this.radioGroupButton3 = radioGroupButton3;
    this.selectionLayout = selectionLayout;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsPlanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsPlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent, when given, only provides layout parameters. Attaching is done by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subs_plan_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsPlanOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field order from fragment_wp_settings to viewpager, and id is reassigned
    // before each one. With list present but radioGroupButton0 absent, the break leaves id at
    // R.id.radioGroupButton0 and the exception names that resource. Each found view is kept in a
    // local variable so the constructor receives all ten at once.
    missingId: {
      id = R.id.fragment_wp_settings;
      RelativeLayout fragmentWpSettings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWpSettings == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.selectionLayout;
      RadioGroup selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is any other type fails
      // here with ClassCastException.
      return new FragmentSubsPlanOverviewBinding((RelativeLayout) rootView, fragmentWpSettings, list,
          radioGroupButton0, radioGroupButton1, radioGroupButton3, selectionLayout,
          toolbarBackArrow, toolbarMain, toolbarTextViewTitle, viewpager);
    }
    // getResourceName yields the package-qualified name in package:type/entry form, so the message
    // identifies the view by name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
