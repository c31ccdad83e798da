/*
 * Holds typed references to the seven required children of the fragment_multi_add_checkin layout,
 * whose root is a LinearLayout. An instance comes from inflate, which builds the tree from the
 * layout resource and passes it to bind, or from bind alone on a tree that already exists. bind
 * looks up each id in a fixed order and calls the private constructor only after every lookup
 * succeeds, so each public field is non-null for the binding's lifetime.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentMultiAddCheckinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addFoodView;

  @NonNull
  public final ConstraintLayout addMedView;

  @NonNull
  public final RecyclerView foodsRecyclerView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView itemAddFood;

  @NonNull
  public final TextView itemAddMeds;

  @NonNull
  public final RecyclerView medsRecyclerView;

  private FragmentMultiAddCheckinBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addFoodView, @NonNull ConstraintLayout addMedView,
      @NonNull RecyclerView foodsRecyclerView, @NonNull LinearLayout formContainer,
      @NonNull TextView itemAddFood, @NonNull TextView itemAddMeds,
      @NonNull RecyclerView medsRecyclerView) {
    this.rootView = rootView;
    this.addFoodView = addFoodView;
    this.addMedView = addMedView;
    this.foodsRecyclerView = foodsRecyclerView;
    this.formContainer = formContainer;
    this.itemAddFood = itemAddFood;
    this.itemAddMeds = itemAddMeds;
    this.medsRecyclerView = medsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiAddCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiAddCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters for the root, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_multi_add_checkin, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiAddCheckinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if add_food_view is found but add_med_view is not, id still holds
    // R.id.add_med_view at the break and no later lookups run.
    missingId: {
      id = R.id.add_food_view;
      ConstraintLayout addFoodView = ViewBindings.findChildViewById(rootView, id);
      if (addFoodView == null) {
        break missingId;
      }

      id = R.id.add_med_view;
      ConstraintLayout addMedView = ViewBindings.findChildViewById(rootView, id);
      if (addMedView == null) {
        break missingId;
      }

      id = R.id.foods_recycler_view;
      RecyclerView foodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.item_add_food;
      TextView itemAddFood = ViewBindings.findChildViewById(rootView, id);
      if (itemAddFood == null) {
        break missingId;
      }

      id = R.id.item_add_meds;
      TextView itemAddMeds = ViewBindings.findChildViewById(rootView, id);
      if (itemAddMeds == null) {
        break missingId;
      }

      id = R.id.meds_recycler_view;
      RecyclerView medsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (medsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMultiAddCheckinBinding((LinearLayout) rootView, addFoodView, addMedView,
          foodsRecyclerView, formContainer, itemAddFood, itemAddMeds, medsRecyclerView);
    }
    // getResourceName gives the package:type/entry form, so the message names the failing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
