/*
 * Binds the views of R.layout.fragment_add_recipe_items into typed fields: a LinearLayout root, a
 * FillingView, a ViewPager and a ViewPagerTabView. Both inflate overloads end in bind, which can
 * also take a view inflated elsewhere. bind looks each child up once, so reading the fields needs
 * no further lookups.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.ViewPagerTabView;

public final class FragmentAddRecipeItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerTabView viewPagerTabView;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private FragmentAddRecipeItemsBinding(@NonNull LinearLayout rootView,
      @NonNull FillingView mainMenuToolbars, @NonNull ViewPager viewPager,
      @NonNull ViewPagerTabView viewPagerTabView) {
    this.rootView = rootView;
    this.mainMenuToolbars = mainMenuToolbars;
    this.viewPager = viewPager;
    this.viewPagerTabView = viewPagerTabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRecipeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRecipeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and the addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_recipe_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRecipeItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the first missing view; if
    // the toolbar view exists but the pager does not, id is R.id.view_pager.
    missingId: {
      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_tab_view;
      ViewPagerTabView viewPagerTabView = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTabView == null) {
        break missingId;
      }

      return new FragmentAddRecipeItemsBinding((LinearLayout) rootView, mainMenuToolbars, viewPager,
          viewPagerTabView);
    }
    // The resource name makes the message name the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
