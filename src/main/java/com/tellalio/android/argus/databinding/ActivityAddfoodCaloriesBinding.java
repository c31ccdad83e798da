/*
 * Holds typed references to the views of the add-food-calories layout, whose root is a
 * RelativeLayout. The inflate overloads build the layout and pass its root to bind, which finds
 * twenty-four children by id in a fixed order, takes the root itself as container, and hands all
 * of them to the private constructor. Binding stops at the first id that is not found and throws
 * an exception naming that id, so a returned instance has every field set. Callers use getRoot to
 * attach the whole layout and the public fields to reach individual views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.ViewPagerTabView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityAddfoodCaloriesBinding implements ViewBinding {
  /**
   * The root layout; the container field refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityLog;

  @NonNull
  public final XMLTypefaceTextView activityLog1;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentTextview;

  /**
   * Typed as a plain TextView here, unlike the neighbouring text fields, so it must be read
   * through the TextView API alone.
   */
  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final ImageView barcodeScanner;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Not looked up by id: bind assigns the root view itself, so it can never be the id reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout countView;

  @NonNull
  public final RelativeLayout foodLayout;

  @NonNull
  public final XMLTypefaceTextView lblTotalCals;

  @NonNull
  public final XMLTypefaceTextView lblTotalItems;

  @NonNull
  public final ExpandableListView listview;

  @NonNull
  public final RelativeLayout logItemsView;

  @NonNull
  public final XMLTypefaceTextView loggedCount;

  @NonNull
  public final FillingView mainMenuFillingviewToolbars;

  @NonNull
  public final Toolbar mainMenuToolbar;

  /**
   * A RelativeLayout despite its name; the search widget itself is the searchtext field.
   */
  @NonNull
  public final RelativeLayout searchView;

  /**
   * The appcompat SearchView, not the platform one, so listeners and queries must use the
   * androidx.appcompat.widget API.
   */
  @NonNull
  public final SearchView searchtext;

  @NonNull
  public final LinearLayout separator1;

  @NonNull
  public final RelativeLayout transparentLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerTabView viewPagerTabView;

  /**
   * Arguments are positional and many share a type (eleven RelativeLayout, XMLTypefaceTextView or
   * LinearLayout values), so reordering parameters here without matching the call in bind still
   * compiles but binds views to the wrong fields.
   */
  private ActivityAddfoodCaloriesBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityLog, @NonNull XMLTypefaceTextView activityLog1,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull XMLTypefaceTextView activityWithFragmentTextview,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull ImageView barcodeScanner,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout bottomView,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout container,
      @NonNull RelativeLayout countView, @NonNull RelativeLayout foodLayout,
      @NonNull XMLTypefaceTextView lblTotalCals, @NonNull XMLTypefaceTextView lblTotalItems,
      @NonNull ExpandableListView listview, @NonNull RelativeLayout logItemsView,
      @NonNull XMLTypefaceTextView loggedCount,
      @NonNull FillingView mainMenuFillingviewToolbars, @NonNull Toolbar mainMenuToolbar,
      @NonNull RelativeLayout searchView, @NonNull SearchView searchtext,
      @NonNull LinearLayout separator1, @NonNull RelativeLayout transparentLayout,
      @NonNull ViewPager viewPager, @NonNull ViewPagerTabView viewPagerTabView) {
    this.rootView = rootView;
    this.activityLog = activityLog;
    this.activityLog1 = activityLog1;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentTextview = activityWithFragmentTextview;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.barcodeScanner = barcodeScanner;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.countView = countView;
    this.foodLayout = foodLayout;
    this.lblTotalCals = lblTotalCals;
    this.lblTotalItems = lblTotalItems;
    this.listview = listview;
    this.logItemsView = logItemsView;
    this.loggedCount = loggedCount;
    this.mainMenuFillingviewToolbars = mainMenuFillingviewToolbars;
    this.mainMenuToolbar = mainMenuToolbar;
    this.searchView = searchView;
    this.searchtext = searchtext;
    this.separator1 = separator1;
    this.transparentLayout = transparentLayout;
    this.viewPager = viewPager;
    this.viewPagerTabView = viewPagerTabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfoodCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfoodCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, is what bind receives,
    // while a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_addfood_calories, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfoodCaloriesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_log;
      // The result is cast to the type of the variable it is assigned to; a view that exists under
      // this id but has a different class throws ClassCastException, not the missing-view
      // exception.
      XMLTypefaceTextView activityLog = ViewBindings.findChildViewById(rootView, id);
      if (activityLog == null) {
        break missingId;
      }

      id = R.id.activity_log1;
      XMLTypefaceTextView activityLog1 = ViewBindings.findChildViewById(rootView, id);
      if (activityLog1 == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_textview;
      XMLTypefaceTextView activityWithFragmentTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentTextview == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.barcodeScanner;
      ImageView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root is taken as container with no lookup, and the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.countView;
      RelativeLayout countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.foodLayout;
      RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.lblTotalCals;
      XMLTypefaceTextView lblTotalCals = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCals == null) {
        break missingId;
      }

      id = R.id.lblTotalItems;
      XMLTypefaceTextView lblTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalItems == null) {
        break missingId;
      }

      id = R.id.listview;
      ExpandableListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.logItemsView;
      RelativeLayout logItemsView = ViewBindings.findChildViewById(rootView, id);
      if (logItemsView == null) {
        break missingId;
      }

      id = R.id.loggedCount;
      XMLTypefaceTextView loggedCount = ViewBindings.findChildViewById(rootView, id);
      if (loggedCount == null) {
        break missingId;
      }

      id = R.id.main_menu_fillingview_toolbars;
      FillingView mainMenuFillingviewToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuFillingviewToolbars == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchtext;
      // Search starts from rootView each time, so the order of these lookups only decides which
      // missing id is reported first.
      SearchView searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.transparentLayout;
      RelativeLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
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

      // The argument order mirrors the constructor's parameters one for one; rootView is cast
      // again here, yielding the same object already held by container.
      return new ActivityAddfoodCaloriesBinding((RelativeLayout) rootView, activityLog,
          activityLog1, activityWithFragmentContainer, activityWithFragmentTextview,
          activityWithFragmentToolbarTextview, barcodeScanner, bottomLayout, bottomView, closeBtn,
          container, countView, foodLayout, lblTotalCals, lblTotalItems, listview, logItemsView,
          loggedCount, mainMenuFillingviewToolbars, mainMenuToolbar, searchView, searchtext,
          separator1, transparentLayout, viewPager, viewPagerTabView);
    }
    // id is whatever was assigned just before the failing break: if everything through closeBtn is
    // found but countView is not, container is skipped because it is never looked up, and the
    // message names countView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
