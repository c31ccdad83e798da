/*
 * Binds the cell_lto layout, whose root is a ConstraintLayout, into typed fields for a discount
 * label, a header, an offer price label and an original price label held in a
 * DiagonalStrikethroughTextView. bind looks up those four children in order and throws a
 * NullPointerException naming the first missing one. The ltoLayout field needs no lookup because
 * it is the root itself.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.DiagonalStrikethroughTextView;

public final class CellLtoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView headerTitle;

  /**
   * Refers to the same object as rootView, so getRoot() and ltoLayout return the same view.
   */
  @NonNull
  public final ConstraintLayout ltoLayout;

  @NonNull
  public final TextView offerPriceLabel;

  @NonNull
  public final DiagonalStrikethroughTextView originalPriceLabel;

  private CellLtoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discountLabel,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout ltoLayout,
      @NonNull TextView offerPriceLabel,
      @NonNull DiagonalStrikethroughTextView originalPriceLabel) {
    this.rootView = rootView;
    this.discountLabel = discountLabel;
    this.headerTitle = headerTitle;
    this.ltoLayout = ltoLayout;
    this.offerPriceLabel = offerPriceLabel;
    this.originalPriceLabel = originalPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is attached below if requested, so bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.cell_lto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLtoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root is taken directly as ltoLayout, so id is not reassigned here, and a later failure
      // still reports the id of the view that is actually missing.
      ConstraintLayout ltoLayout = (ConstraintLayout) rootView;

      id = R.id.offer_price_label;
      TextView offerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLabel == null) {
        break missingId;
      }

      // Example: if offer_price_label is found but this view is absent, id holds
      // R.id.original_price_label and the exception message names that resource entry.
      id = R.id.original_price_label;
      DiagonalStrikethroughTextView originalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLabel == null) {
        break missingId;
      }

      // Reached only after the four lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CellLtoBinding((ConstraintLayout) rootView, discountLabel, headerTitle, ltoLayout,
          offerPriceLabel, originalPriceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
