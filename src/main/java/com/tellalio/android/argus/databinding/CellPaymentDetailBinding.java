/*
 * Holds typed references to the payment detail cell layout. Both inflate overloads inflate the
 * layout and then call bind. bind requires a button and two text views, found by id, and reuses
 * the ConstraintLayout root as the options layout. Any missing child aborts with a
 * NullPointerException that carries that child's resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button otherOffersButton;

  /**
   * Points to the same object as rootView, because bind takes the root itself instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout otherOptionsLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  private CellPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button otherOffersButton, @NonNull ConstraintLayout otherOptionsLayout,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.otherOffersButton = otherOffersButton;
    this.otherOptionsLayout = otherOptionsLayout;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and adds to parent only when asked. That requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block and leaves its id in id for the error message.
    missingId: {
      id = R.id.other_offers_button;
      Button otherOffersButton = ViewBindings.findChildViewById(rootView, id);
      if (otherOffersButton == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot trigger the missing-id path. It assumes the root is a
      // ConstraintLayout.
      ConstraintLayout otherOptionsLayout = (ConstraintLayout) rootView;

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      return new CellPaymentDetailBinding((ConstraintLayout) rootView, otherOffersButton,
          otherOptionsLayout, privacyPolicy, termsOfUse);
    }
    // For example, if terms_of_use is absent, the earlier lookups pass, id is R.id.terms_of_use,
    // and that resource name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
