/*
 * Binds the calories resolver layout, whose root is a RelativeLayout, to typed fields. Either
 * inflate method loads the layout and hands the root to bind. bind looks up a fragment container,
 * a toolbar text view, a filling toolbar view, a back arrow and an inner RelativeLayout, and uses
 * the root itself as the container field. The binding is built only when every lookup succeeds.
 * Otherwise the ID of the first view not found is turned into a resource name and thrown in a
 * NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityCaloriesResolverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final RelativeLayout transparentLayout;

  private ActivityCaloriesResolverBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull RelativeLayout container, @NonNull FillingView mainMenuToolbars,
      @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull RelativeLayout transparentLayout) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.container = container;
    this.mainMenuToolbars = mainMenuToolbars;
    this.toolbarBackArrow = toolbarBackArrow;
    this.transparentLayout = transparentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaloriesResolverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // containing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaloriesResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_calories_resolver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaloriesResolverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that was not found. A
    // successful pass returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      // This cast sits in field order between the lookups and never breaks out. It throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.transparentLayout;
      // The found view must really be a RelativeLayout. Another class with this ID fails at the
      // assignment cast, not at the null check.
      RelativeLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
        break missingId;
      }

      return new ActivityCaloriesResolverBinding((RelativeLayout) rootView,
          activityWithFragmentContainer, activityWithFragmentToolbarTextview, container,
          mainMenuToolbars, toolbarBackArrow, transparentLayout);
    }
    // Only the first missing view in lookup order is reported, by resource name, even if later
    // lookups would also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
