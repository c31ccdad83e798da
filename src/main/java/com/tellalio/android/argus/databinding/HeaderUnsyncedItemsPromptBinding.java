/*
 * Inflates the header_unsynced_items_prompt layout and keeps typed references to five views inside
 * it, alongside the LinearLayout root. Two of these views use the XMLTypefaceButton and
 * XMLTypefaceTextView classes from the app's view package. Both inflate overloads lead to bind,
 * which requires all five IDs before it builds an instance.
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

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class HeaderUnsyncedItemsPromptBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceButton actionSignIn;

  @NonNull
  public final View bottomSeparater;

  @NonNull
  public final XMLTypefaceTextView textViewUnsyncedItems;

  @NonNull
  public final View topSeparater;

  @NonNull
  public final LinearLayout unsyncedLayout;

  /**
   * Parameters follow field order, and bind fills them by position, so the two plain View
   * separators must not be swapped.
   */
  private HeaderUnsyncedItemsPromptBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceButton actionSignIn, @NonNull View bottomSeparater,
      @NonNull XMLTypefaceTextView textViewUnsyncedItems, @NonNull View topSeparater,
      @NonNull LinearLayout unsyncedLayout) {
    this.rootView = rootView;
    this.actionSignIn = actionSignIn;
    this.bottomSeparater = bottomSeparater;
    this.textViewUnsyncedItems = textViewUnsyncedItems;
    this.topSeparater = topSeparater;
    this.unsyncedLayout = unsyncedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUnsyncedItemsPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUnsyncedItemsPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done by addView below
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.header_unsynced_items_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUnsyncedItemsPromptBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // The lookups run from action_sign_in to unsyncedLayout. If, say, text_view_unsynced_items is
    // missing, id keeps that ID, topSeparater and unsyncedLayout are not searched, and the
    // exception names text_view_unsynced_items.
    missingId: {
      id = R.id.action_sign_in;
      XMLTypefaceButton actionSignIn = ViewBindings.findChildViewById(rootView, id);
      if (actionSignIn == null) {
        break missingId;
      }

      id = R.id.bottomSeparater;
      View bottomSeparater = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparater == null) {
        break missingId;
      }

      id = R.id.text_view_unsynced_items;
      XMLTypefaceTextView textViewUnsyncedItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnsyncedItems == null) {
        break missingId;
      }

      id = R.id.topSeparater;
      View topSeparater = ViewBindings.findChildViewById(rootView, id);
      if (topSeparater == null) {
        break missingId;
      }

      id = R.id.unsyncedLayout;
      LinearLayout unsyncedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsyncedLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new HeaderUnsyncedItemsPromptBinding((LinearLayout) rootView, actionSignIn,
          bottomSeparater, textViewUnsyncedItems, topSeparater, unsyncedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
