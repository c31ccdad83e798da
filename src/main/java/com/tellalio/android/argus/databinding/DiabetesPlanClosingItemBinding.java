/*
 * Gives typed access to the views of the plan closing item layout, whose root must be a
 * LinearLayout: two card shadow containers, two dot images, a dot row, a progress layout and an
 * embedded button. The button is held as its own DiabetesShowDetailsButtonBinding, built by
 * binding the view found under hideDetailsButton. bind looks up each child in a fixed order and
 * throws a NullPointerException naming the first one missing. inflate creates the view, optionally
 * adds it to a parent and then calls bind.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class DiabetesPlanClosingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardShadowShapeView;

  @NonNull
  public final ConstraintLayout cardShadowView;

  @NonNull
  public final ImageView gbCellDot1;

  @NonNull
  public final ImageView gbCellDot2;

  /**
   * A nested binding rather than a plain view; the button's own children are reached through it.
   */
  @NonNull
  public final DiabetesShowDetailsButtonBinding hideDetailsButton;

  @NonNull
  public final LinearLayout itemDotView;

  @NonNull
  public final LinearLayout progressLayout;

  private DiabetesPlanClosingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardShadowShapeView, @NonNull ConstraintLayout cardShadowView,
      @NonNull ImageView gbCellDot1, @NonNull ImageView gbCellDot2,
      @NonNull DiabetesShowDetailsButtonBinding hideDetailsButton,
      @NonNull LinearLayout itemDotView, @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.cardShadowShapeView = cardShadowShapeView;
    this.cardShadowView = cardShadowView;
    this.gbCellDot1 = gbCellDot1;
    this.gbCellDot2 = gbCellDot2;
    this.hideDetailsButton = hideDetailsButton;
    this.itemDotView = itemDotView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiabetesPlanClosingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiabetesPlanClosingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; when attachToParent is true the view is
    // added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.diabetes_plan_closing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiabetesPlanClosingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardShadowShapeView;
      ConstraintLayout cardShadowShapeView = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowShapeView == null) {
        break missingId;
      }

      id = R.id.cardShadowView;
      // Here the card shadow view is a child found by ID, distinct from the root.
      ConstraintLayout cardShadowView = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowView == null) {
        break missingId;
      }

      id = R.id.gb_cell_dot1;
      ImageView gbCellDot1 = ViewBindings.findChildViewById(rootView, id);
      if (gbCellDot1 == null) {
        break missingId;
      }

      id = R.id.gb_cell_dot2;
      ImageView gbCellDot2 = ViewBindings.findChildViewById(rootView, id);
      if (gbCellDot2 == null) {
        break missingId;
      }

      id = R.id.hideDetailsButton;
      View hideDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (hideDetailsButton == null) {
        break missingId;
      }
      // The embedded layout is bound only after its view is found; any child it lacks makes that
      // nested bind throw its own exception, which is not caught here.
      DiabetesShowDetailsButtonBinding binding_hideDetailsButton = DiabetesShowDetailsButtonBinding.bind(hideDetailsButton);

      id = R.id.itemDotView;
      LinearLayout itemDotView = ViewBindings.findChildViewById(rootView, id);
      if (itemDotView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new DiabetesPlanClosingItemBinding((LinearLayout) rootView, cardShadowShapeView,
          cardShadowView, gbCellDot1, gbCellDot2, binding_hideDetailsButton, itemDotView,
          progressLayout);
    }
    // Turns the failed ID into its resource name; if the button view is absent, the message names
    // hideDetailsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
