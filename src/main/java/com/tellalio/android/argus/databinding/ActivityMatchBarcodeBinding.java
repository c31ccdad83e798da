/*
 * Binds the seven named views of the activity_match_barcode layout, under a RelativeLayout root,
 * to typed fields. inflate builds the tree and passes its root to bind. bind looks each view up by
 * id, stops at the first one that is absent, and reports it by resource name. The resulting object
 * only holds these references. getRoot returns the root view given to bind.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * bind is the only path to an instance, so each field was found in the tree before construction.
 */
public final class ActivityMatchBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentTextview;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout foodLayout;

  @NonNull
  public final ExpandableListView listView;

  /**
   * This is the androidx appcompat Toolbar. The view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final Button noMatchBtn;

  /**
   * The constructor is private. bind supplies each argument only after that argument's lookup
   * returned non-null.
   */
  private ActivityMatchBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentTextview,
      @NonNull TextView activityWithFragmentToolbarTextview,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout foodLayout,
      @NonNull ExpandableListView listView, @NonNull Toolbar mainMenuToolbar,
      @NonNull Button noMatchBtn) {
    this.rootView = rootView;
    this.activityWithFragmentTextview = activityWithFragmentTextview;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomLayout = bottomLayout;
    this.foodLayout = foodLayout;
    this.listView = listView;
    this.mainMenuToolbar = mainMenuToolbar;
    this.noMatchBtn = noMatchBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root and uses parent only for its
    // layout params.
    View root = inflater.inflate(R.layout.activity_match_barcode, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, and the first miss ends the search. The final cast
   * requires the tree's root to be a RelativeLayout.
   */
  @NonNull
  public static ActivityMatchBarcodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.foodLayout;
      RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      // As with every lookup here, the result is cast to the declared type on assignment. A view
      // with this id but another class throws ClassCastException rather than being treated as
      // missing.
      ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.noMatchBtn;
      Button noMatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (noMatchBtn == null) {
        break missingId;
      }

      return new ActivityMatchBarcodeBinding((RelativeLayout) rootView,
          activityWithFragmentTextview, activityWithFragmentToolbarTextview, bottomLayout,
          foodLayout, listView, mainMenuToolbar, noMatchBtn);
    }
    // For example, a layout without list_view passes four lookups and then fails with the name of
    // the list_view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
