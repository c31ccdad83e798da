/*
 * Binds the fragment_goal_medicine_list layout, whose root is a RelativeLayout, to eight typed
 * child fields: a RecyclerView, a ProgressBar, a button, a text view, two RelativeLayout
 * containers and two LinearLayout separators. Callers either inflate it through one of the inflate
 * overloads or bind a tree they already hold. bind resolves every child once and then either
 * returns a complete binding or throws.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentGoalMedicineListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceButton createMedicine;

  /**
   * A RelativeLayout container, found by the ID custom_medicine, whose underscore form differs
   * from the field name.
   */
  @NonNull
  public final RelativeLayout customMedicine;

  @NonNull
  public final XMLTypefaceTextView emptyTextMessage;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView medsListing;

  @NonNull
  public final LinearLayout separator;

  /**
   * Has its own ID, separator1, distinct from separator; each is looked up and checked on its own.
   */
  @NonNull
  public final LinearLayout separator1;

  private FragmentGoalMedicineListBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceButton createMedicine, @NonNull RelativeLayout customMedicine,
      @NonNull XMLTypefaceTextView emptyTextMessage, @NonNull RelativeLayout emptyView,
      @NonNull ProgressBar loading, @NonNull RecyclerView medsListing,
      @NonNull LinearLayout separator, @NonNull LinearLayout separator1) {
    this.rootView = rootView;
    this.createMedicine = createMedicine;
    this.customMedicine = customMedicine;
    this.emptyTextMessage = emptyTextMessage;
    this.emptyView = emptyView;
    this.loading = loading;
    this.medsListing = medsListing;
    this.separator = separator;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout's RelativeLayout root; if parent itself were
    // returned, the cast in bind would depend on the parent's type.
    View root = inflater.inflate(R.layout.fragment_goal_medicine_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalMedicineListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in a fixed order, createMedicine first and separator1 last, and the first
    // absent view decides the error message.
    missingId: {
      id = R.id.createMedicine;
      XMLTypefaceButton createMedicine = ViewBindings.findChildViewById(rootView, id);
      if (createMedicine == null) {
        break missingId;
      }

      id = R.id.custom_medicine;
      RelativeLayout customMedicine = ViewBindings.findChildViewById(rootView, id);
      if (customMedicine == null) {
        break missingId;
      }

      id = R.id.emptyTextMessage;
      XMLTypefaceTextView emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextMessage == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.medsListing;
      RecyclerView medsListing = ViewBindings.findChildViewById(rootView, id);
      if (medsListing == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentGoalMedicineListBinding((RelativeLayout) rootView, createMedicine,
          customMedicine, emptyTextMessage, emptyView, loading, medsListing, separator, separator1);
    }
    // Example: if every view through separator is found but separator1 is not, id is
    // R.id.separator1, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
