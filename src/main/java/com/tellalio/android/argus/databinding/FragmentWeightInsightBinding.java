/*
 * Binds the views of the fragment_weight_insight layout to typed final fields, with the same flow
 * as the other binding classes. The inflate overloads build the tree and pass its root to bind.
 * bind looks up eleven required children in order, then wraps them with a RelativeLayout root. The
 * first failed lookup aborts with a NullPointerException naming that id, so no instance is built
 * with a missing view.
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

public final class FragmentWeightInsightBinding implements ViewBinding {
  /**
   * Top RelativeLayout of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to a view found under rootView by id. Because bind checks every
   * lookup before constructing, none of them is null.
   */
  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final XMLTypefaceTextView dumbelText;

  @NonNull
  public final ImageView dumbellImage;

  @NonNull
  public final RelativeLayout emptyMessage;

  @NonNull
  public final LinearLayout headerInsightContainer;

  @NonNull
  public final RelativeLayout headerNavBar;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView headerViewBackground;

  @NonNull
  public final ListView listViewInsights;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * The constructor is private, so bind is the only way to get an instance. Arguments are stored
   * as given.
   */
  private FragmentWeightInsightBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview, @NonNull Button btnRecord,
      @NonNull XMLTypefaceTextView dumbelText, @NonNull ImageView dumbellImage,
      @NonNull RelativeLayout emptyMessage, @NonNull LinearLayout headerInsightContainer,
      @NonNull RelativeLayout headerNavBar, @NonNull RelativeLayout headerView,
      @NonNull ImageView headerViewBackground, @NonNull ListView listViewInsights,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.btnRecord = btnRecord;
    this.dumbelText = dumbelText;
    this.dumbellImage = dumbellImage;
    this.emptyMessage = emptyMessage;
    this.headerInsightContainer = headerInsightContainer;
    this.headerNavBar = headerNavBar;
    this.headerView = headerView;
    this.headerViewBackground = headerViewBackground;
    this.listViewInsights = listViewInsights;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. The parent, if
    // given, only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_weight_insight, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightInsightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break exits with id set to the lookup that failed, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      // The result is cast to XMLTypefaceTextView at this assignment, so a view with this id but
      // another class throws a ClassCastException here.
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

      id = R.id.dumbellImage;
      ImageView dumbellImage = ViewBindings.findChildViewById(rootView, id);
      if (dumbellImage == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      RelativeLayout emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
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

      id = R.id.list_view_insights;
      ListView listViewInsights = ViewBindings.findChildViewById(rootView, id);
      if (listViewInsights == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other View type throws a
      // ClassCastException.
      return new FragmentWeightInsightBinding((RelativeLayout) rootView,
          activityWithFragmentToolbarTextview, btnRecord, dumbelText, dumbellImage, emptyMessage,
          headerInsightContainer, headerNavBar, headerView, headerViewBackground, listViewInsights,
          toolbarBackArrow);
    }
    // If, say, btnRecord is the first missing view, id is R.id.btnRecord, and this resolves to its
    // full name ending in id/btnRecord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
