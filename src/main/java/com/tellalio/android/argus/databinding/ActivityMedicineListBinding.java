/*
 * Holds typed references to the views of the medicine list layout: a toolbar with arrow, title,
 * delete and done controls, a ListView, a progress bar and a separator row. inflate builds the
 * tree from R.layout.activity_medicine_list and passes its root to bind. bind looks up eight
 * children by id in a fixed order, then builds the binding through the private constructor. If any
 * child is missing, no binding is built, and a NullPointerException names the first absent id.
 * getRoot returns the RelativeLayout at the top, which callers use as the content view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMedicineListBinding implements ViewBinding {
  /**
   * The root is kept apart from the public child fields and exposed only through getRoot, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final ListView lvSelect;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout separater;

  @NonNull
  public final CenteredCustomFontView toolbarDelete;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  private ActivityMedicineListBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull ListView lvSelect, @NonNull FillingView mainMenuToolbars,
      @NonNull ProgressBar progressView, @NonNull LinearLayout separater,
      @NonNull CenteredCustomFontView toolbarDelete,
      @NonNull CenteredCustomFontView toolbarDone) {
    // Receives only views that bind has checked for null, so each public field can be used
    // directly without its own check.
    this.rootView = rootView;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.lvSelect = lvSelect;
    this.mainMenuToolbars = mainMenuToolbars;
    this.progressView = progressView;
    this.separater = separater;
    this.toolbarDelete = toolbarDelete;
    this.toolbarDone = toolbarDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches on its own; attaching happens once, through
    // addView below. Calling with attachToParent true and a null parent throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicineListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that failed. For example, if lv_select is absent, the break happens there, and
    // main_menu_toolbars and the later ids are never looked up.
    missingId: {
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

      id = R.id.lv_select;
      ListView lvSelect = ViewBindings.findChildViewById(rootView, id);
      if (lvSelect == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.separater;
      LinearLayout separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.toolbar_delete;
      CenteredCustomFontView toolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDelete == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is called on a view
      // of another class.
      return new ActivityMedicineListBinding((RelativeLayout) rootView,
          activityWithFragmentArrow, activityWithFragmentToolbarTextview, lvSelect, mainMenuToolbars,
          progressView, separater, toolbarDelete, toolbarDone);
    }
    // The full resource name makes the message name the exact missing view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
