/*
 * Holds typed references to the eleven child views of the fragment_bloodpressure_insight layout
 * under its RelativeLayout root. These include a toolbar title and back arrow, a header area, an
 * empty-state container, a record button and an insights ListView. inflate builds the tree without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind resolves
 * the children one by one in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that id's resource name. As a result, a layout edit that drops or
 * renames any of these ids fails at bind time.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Fields are final and assigned only through the private constructor called from bind, so each
 * holds a view that was found.
 */
public final class FragmentBloodpressureInsightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final XMLTypefaceTextView dumbelText;

  @NonNull
  public final RelativeLayout emptyTextMessage;

  @NonNull
  public final LinearLayout headerInsightContainer;

  @NonNull
  public final RelativeLayout headerNavBar;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView headerViewBackground;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final ListView listViewInsights;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * The parameter order matches the order in which bind resolves the views; the constructor only
   * stores them.
   */
  private FragmentBloodpressureInsightBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview, @NonNull Button btnRecord,
      @NonNull XMLTypefaceTextView dumbelText, @NonNull RelativeLayout emptyTextMessage,
      @NonNull LinearLayout headerInsightContainer, @NonNull RelativeLayout headerNavBar,
      @NonNull RelativeLayout headerView, @NonNull ImageView headerViewBackground,
      @NonNull ImageView heartIcon, @NonNull ListView listViewInsights,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.btnRecord = btnRecord;
    this.dumbelText = dumbelText;
    this.emptyTextMessage = emptyTextMessage;
    this.headerInsightContainer = headerInsightContainer;
    this.headerNavBar = headerNavBar;
    this.headerView = headerView;
    this.headerViewBackground = headerViewBackground;
    this.heartIcon = heartIcon;
    this.listViewInsights = listViewInsights;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places getRoot() into a view tree.
   */
  @NonNull
  public static FragmentBloodpressureInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null because addView is called on it.
   * Inflation itself never attaches, so the returned root is the layout's own root.
   */
  @NonNull
  public static FragmentBloodpressureInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bloodpressure_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodpressureInsightBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: set id, search under the root, and break on
    // null so that the shared code after the block reports that id.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.dumbelText;
      XMLTypefaceTextView dumbelText = ViewBindings.findChildViewById(rootView, id);
      if (dumbelText == null) {
        break missingId;
      }

      id = R.id.emptyTextMessage;
      RelativeLayout emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextMessage == null) {
        break missingId;
      }

      id = R.id.header_insight_container;
      LinearLayout headerInsightContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerInsightContainer == null) {
        break missingId;
      }

      id = R.id.header_nav_bar;
      RelativeLayout headerNavBar = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBar == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.headerViewBackground;
      ImageView headerViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerViewBackground == null) {
        break missingId;
      }

      id = R.id.heartIcon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.list_view_insights;
      ListView listViewInsights = ViewBindings.findChildViewById(rootView, id);
      if (listViewInsights == null) {
        break missingId;
      }

      // This is the last check. If several views are missing, only the first in this order is
      // reported.
      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new FragmentBloodpressureInsightBinding((RelativeLayout) rootView,
          activityWithFragmentToolbarTextview, btnRecord, dumbelText, emptyTextMessage,
          headerInsightContainer, headerNavBar, headerView, headerViewBackground, heartIcon,
          listViewInsights, toolbarBackArrow);
    }
    // getResourceName converts the id saved before the break into its resource name. This line is
    // never reached when all eleven views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
