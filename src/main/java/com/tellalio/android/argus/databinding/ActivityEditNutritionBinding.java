/*
 * Holds typed references to the five child views of the activity_edit_nutrition layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which resolves each child in turn and
 * builds the binding only if all five are present. Otherwise it names the first absent id in a
 * NullPointerException. A binding never changes after construction.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityEditNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final ExpandableListView editNutritionListView;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final TextView totalValue;

  private ActivityEditNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull ExpandableListView editNutritionListView, @NonNull FillingView mainMenuToolbars,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.editNutritionListView = editNutritionListView;
    this.mainMenuToolbars = mainMenuToolbars;
    this.toolbarBackArrow = toolbarBackArrow;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root. The override narrows the ViewBinding return type, so callers
    // get it without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityEditNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so the layout
    // root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_edit_nutrition, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNutritionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id holding that view's id. If all five are found the
    // block returns, so the code after it runs only on a miss.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.edit_nutrition_list_view;
      ExpandableListView editNutritionListView = ViewBindings.findChildViewById(rootView, id);
      if (editNutritionListView == null) {
        break missingId;
      }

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

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayout; passing another root type throws
      // ClassCastException.
      return new ActivityEditNutritionBinding((LinearLayout) rootView,
          activityWithFragmentToolbarTextview, editNutritionListView, mainMenuToolbars,
          toolbarBackArrow, totalValue);
    }
    // The id is turned into its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
