/*
 * Binds a menu list row, inflated from R.layout.listview_menu_element, to typed references for its
 * icon view, icon image, root and text view, so callers read fields instead of repeating ID
 * lookups. Both inflate overloads end in bind, which is also the entry point for a root view that
 * already exists. bind resolves each required child once and throws if any is absent, so a
 * constructed instance never holds a null view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewMenuElementBinding implements ViewBinding {
  /**
   * Same object as listViewMenuElementRoot, because bind passes the one cast root view for both
   * constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView listViewMenuElementIcon;

  @NonNull
  public final ImageView listViewMenuElementIconImage;

  @NonNull
  public final LinearLayout listViewMenuElementRoot;

  @NonNull
  public final XMLTypefaceTextView listViewMenuElementTextview;

  private ListviewMenuElementBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView listViewMenuElementIcon,
      @NonNull ImageView listViewMenuElementIconImage,
      @NonNull LinearLayout listViewMenuElementRoot,
      @NonNull XMLTypefaceTextView listViewMenuElementTextview) {
    this.rootView = rootView;
    this.listViewMenuElementIcon = listViewMenuElementIcon;
    this.listViewMenuElementIconImage = listViewMenuElementIconImage;
    this.listViewMenuElementRoot = listViewMenuElementRoot;
    this.listViewMenuElementTextview = listViewMenuElementTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMenuElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMenuElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root without
    // adding it, and the add is then done explicitly. A true flag needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.listview_menu_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMenuElementBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed. Only
    // the first missing child in lookup order is reported: the text view is named only when both
    // icon views were found.
    missingId: {
      id = R.id.list_view_menu_element_icon;
      CenteredCustomFontView listViewMenuElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (listViewMenuElementIcon == null) {
        break missingId;
      }

      id = R.id.list_view_menu_element_icon_image;
      ImageView listViewMenuElementIconImage = ViewBindings.findChildViewById(rootView, id);
      if (listViewMenuElementIconImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never be reported missing; a root that
      // is not a LinearLayout fails with ClassCastException instead.
      LinearLayout listViewMenuElementRoot = (LinearLayout) rootView;

      id = R.id.list_view_menu_element_textview;
      XMLTypefaceTextView listViewMenuElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (listViewMenuElementTextview == null) {
        break missingId;
      }

      return new ListviewMenuElementBinding((LinearLayout) rootView, listViewMenuElementIcon,
          listViewMenuElementIconImage, listViewMenuElementRoot, listViewMenuElementTextview);
    }
    // Turns the numeric ID into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
