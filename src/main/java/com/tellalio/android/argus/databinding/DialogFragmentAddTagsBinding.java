/*
 * Gives typed access to the five children of the dialog_fragment_add_tags layout under its
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind looks up the children
 * in a fixed order and creates the binding only when all five are found. Otherwise it throws a
 * NullPointerException with the resource name of the first id it could not find. The views are
 * found only once, so callers reuse the fields rather than searching the tree again.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ExpandableHeightGridView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class DialogFragmentAddTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView dialogFragmentAddTagsDone;

  /**
   * The view with this id must be an ExpandableHeightGridView. findChildViewById returns a generic
   * type, so a view of another class fails when it is assigned in bind.
   */
  @NonNull
  public final ExpandableHeightGridView dialogFragmentAddTagsExpandableGridView;

  @NonNull
  public final TextView dialogFragmentAddTagsTextview;

  @NonNull
  public final XMLTypefaceTextView selectNoTagsView;

  @NonNull
  public final XMLTypefaceTextView titleView;

  private DialogFragmentAddTagsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView dialogFragmentAddTagsDone,
      @NonNull ExpandableHeightGridView dialogFragmentAddTagsExpandableGridView,
      @NonNull TextView dialogFragmentAddTagsTextview,
      @NonNull XMLTypefaceTextView selectNoTagsView, @NonNull XMLTypefaceTextView titleView) {
    this.rootView = rootView;
    this.dialogFragmentAddTagsDone = dialogFragmentAddTagsDone;
    this.dialogFragmentAddTagsExpandableGridView = dialogFragmentAddTagsExpandableGridView;
    this.dialogFragmentAddTagsTextview = dialogFragmentAddTagsTextview;
    this.selectNoTagsView = selectNoTagsView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root while still applying parent's layout
    // params. The view is attached by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_fragment_add_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order declared here, and the first failure decides which id the
      // exception names. For example, if both the grid and titleView are missing, only the grid is
      // reported.
      id = R.id.dialog_fragment_add_tags_done;
      XMLTypefaceTextView dialogFragmentAddTagsDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddTagsDone == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_add_tags_expandable_grid_view;
      ExpandableHeightGridView dialogFragmentAddTagsExpandableGridView = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddTagsExpandableGridView == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_add_tags_textview;
      TextView dialogFragmentAddTagsTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddTagsTextview == null) {
        break missingId;
      }

      id = R.id.selectNoTagsView;
      XMLTypefaceTextView selectNoTagsView = ViewBindings.findChildViewById(rootView, id);
      if (selectNoTagsView == null) {
        break missingId;
      }

      id = R.id.titleView;
      XMLTypefaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DialogFragmentAddTagsBinding((LinearLayout) rootView, dialogFragmentAddTagsDone,
          dialogFragmentAddTagsExpandableGridView, dialogFragmentAddTagsTextview, selectNoTagsView,
          titleView);
    }
    // getResourceName returns the id in package:type/entry form. For example, a missing title
    // gives a name ending in id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
