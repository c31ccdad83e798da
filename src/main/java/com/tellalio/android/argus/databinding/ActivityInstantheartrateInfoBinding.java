/*
 * Inflates or wraps the view tree of R.layout.activity_instantheartrate_info, whose root is a
 * LinearLayout, and holds final references to six of its child views, including a Button, a
 * FillingView and two CenteredCustomFontView instances. Both inflate overloads pass the new tree
 * to bind. bind resolves the ids in field order and throws a NullPointerException naming the first
 * id not found. An instance therefore exists only when all six views were found and each matched
 * its declared class.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityInstantheartrateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * activityInstantheartrateInfoGoPremium and activityWithFragmentArrow share the
   * CenteredCustomFontView type but come from different ids, so each field is tied to its own id
   * rather than to its type.
   */
  @NonNull
  public final CenteredCustomFontView activityInstantheartrateInfoGoPremium;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnStarted;

  /**
   * Bound to R.id.main_menu_toolbars and typed FillingView, so the view carrying that id must be a
   * FillingView.
   */
  @NonNull
  public final FillingView mainMenuToolbars;

  /**
   * Private, so bind is the only caller; it keeps the argument order that bind uses when passing
   * the looked-up views.
   */
  private ActivityInstantheartrateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView activityInstantheartrateInfoGoPremium,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnStarted,
      @NonNull FillingView mainMenuToolbars) {
    this.rootView = rootView;
    this.activityInstantheartrateInfoGoPremium = activityInstantheartrateInfoGoPremium;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomLayout = bottomLayout;
    this.btnStarted = btnStarted;
    this.mainMenuToolbars = mainMenuToolbars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: no layout params are derived from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ActivityInstantheartrateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantheartrateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView that follows throws
    // NullPointerException; the root is attached before bind, so it stays in parent even if bind
    // fails.
    View root = inflater.inflate(R.layout.activity_instantheartrate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run beneath rootView, and each result is cast to its local type. For example, if
   * R.id.btnStarted is absent, the first four views are found, id is left at R.id.btnStarted, and
   * the exception names it. If that id instead belongs to a view that is not a Button, a
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivityInstantheartrateInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.activity_instantheartrate_info_go_premium;
      CenteredCustomFontView activityInstantheartrateInfoGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (activityInstantheartrateInfoGoPremium == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_arrow;
      CenteredCustomFontView activityWithFragmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentArrow == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnStarted;
      Button btnStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnStarted == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means every id before it was
      // found too.
      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, so a root of another type is reported
      // only after all six children exist.
      return new ActivityInstantheartrateInfoBinding((LinearLayout) rootView,
          activityInstantheartrateInfoGoPremium, activityWithFragmentArrow,
          activityWithFragmentToolbarTextview, bottomLayout, btnStarted, mainMenuToolbars);
    }
    // getResourceName returns the package:type/entry form of the stopping id, which is appended to
    // the message so it names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
