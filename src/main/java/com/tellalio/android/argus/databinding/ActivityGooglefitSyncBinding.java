/*
 * Binds the activity_googlefit_sync layout. It inflates the layout, finds eight required views by
 * id, and keeps them with the RelativeLayout root. The views include a second RelativeLayout,
 * mainView, beneath that root. Both inflate overloads end in bind, which throws an exception
 * naming the first id it cannot find rather than returning a partial binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGooglefitSyncBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind casts the passed view to RelativeLayout. It is a
   * separate view from the mainView field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain TextView, unlike the typeface text views in the other fields, so the view at this id
   * must simply be some TextView.
   */
  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final XMLTypefaceTextView googleFitText;

  /**
   * The view at R.id.main_menu_toolbars must be a FillingView for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final FillingView mainMenuToolbars;

  /**
   * Found by id beneath the root, so it refers to a different view object from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final XMLTypefaceTextView skip;

  @NonNull
  public final XMLTypefaceTextView syncGoogleFit;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityGooglefitSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull LinearLayout bottomlayout,
      @NonNull XMLTypefaceTextView googleFitText, @NonNull FillingView mainMenuToolbars,
      @NonNull RelativeLayout mainView, @NonNull XMLTypefaceTextView skip,
      @NonNull XMLTypefaceTextView syncGoogleFit, @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.googleFitText = googleFitText;
    this.mainMenuToolbars = mainMenuToolbars;
    this.mainView = mainView;
    this.skip = skip;
    this.syncGoogleFit = syncGoogleFit;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglefitSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglefitSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. A true attachToParent then
    // calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_googlefit_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglefitSyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookups follow the constructor's parameter order. For example, with both skip and
    // toolbar_back_arrow absent, skip's id is the one reported.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.googleFitText;
      XMLTypefaceTextView googleFitText = ViewBindings.findChildViewById(rootView, id);
      if (googleFitText == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      // mainView is looked up as a descendant of the root. This step fails if the layout has no
      // view with this id.
      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.skip;
      XMLTypefaceTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.syncGoogleFit;
      XMLTypefaceTextView syncGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (syncGoogleFit == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so each @NonNull field receives a real view.
      return new ActivityGooglefitSyncBinding((RelativeLayout) rootView,
          activityWithFragmentToolbarTextview, bottomlayout, googleFitText, mainMenuToolbars,
          mainView, skip, syncGoogleFit, toolbarBackArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name of the id kept by the failed lookup, which is used in
    // the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
