/*
 * Wraps the fragment_free_plan_overview layout so callers reach its toolbar, title, back and close
 * icons, banner, list and fragmentWpSettings container through typed fields. The inflate overloads
 * build the view tree and pass its root to bind, and bind can also be called on a tree that
 * already exists. bind looks up the seven children in a fixed order and stops at the first one it
 * cannot find, so an instance only exists once every field holds a view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentFreePlanOverviewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView closeIcon;

  @NonNull
  public final RelativeLayout fragmentWpSettings;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout newPlanBanner;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  private FragmentFreePlanOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView closeIcon, @NonNull RelativeLayout fragmentWpSettings,
      @NonNull ListView list, @NonNull RelativeLayout newPlanBanner,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.fragmentWpSettings = fragmentWpSettings;
    this.list = list;
    this.newPlanBanner = newPlanBanner;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreePlanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreePlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params, and the
    // attach is done separately below. This lets one path serve callers with or without a parent.
    View root = inflater.inflate(R.layout.fragment_free_plan_overview, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // The one-argument overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreePlanOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view.
    // For example, if closeIcon and fragmentWpSettings are found but list is not, id stays
    // R.id.list and the message reports that name.
    missingId: {
      id = R.id.closeIcon;
      CenteredCustomFontView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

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

      id = R.id.newPlanBanner;
      RelativeLayout newPlanBanner = ViewBindings.findChildViewById(rootView, id);
      if (newPlanBanner == null) {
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

      // The cast assumes the layout's root is a RelativeLayout. Binding a view of another type
      // throws ClassCastException here.
      return new FragmentFreePlanOverviewBinding((RelativeLayout) rootView, closeIcon,
          fragmentWpSettings, list, newPlanBanner, toolbarBackArrow, toolbarMain,
          toolbarTextViewTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
