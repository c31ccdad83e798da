/*
 * Holds typed references to the views of the get-premium layout, so callers can reach each one
 * without looking it up by id. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind on a view tree that already exists. bind searches the
 * tree for each required id in a fixed order. If all of them are found, it passes them to the
 * private constructor; otherwise the first missing id ends the search with an exception that names
 * it. All fields are final and set once, so an instance keeps pointing at the same views for as
 * long as it lives.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.DiagonalStrikethroughTextView;
import com.tellalio.android.argus.common.KFBPurchaseDetailButton;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentGetPremiumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final LinearLayout discountBackground;

  @NonNull
  public final CenteredCustomFontView discountCross;

  @NonNull
  public final TextView discountHeaderTitle;

  @NonNull
  public final TextView discountOfferPrice;

  @NonNull
  public final DiagonalStrikethroughTextView discountOriginalPrice;

  @NonNull
  public final LinearLayout discountPanel;

  @NonNull
  public final TextView discountPaymentDetailLabel;

  @NonNull
  public final TextView discountPercentageLabel;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final FrameLayout flAnnualButton;

  @NonNull
  public final FrameLayout flMonthlyButton;

  /**
   * Refers to the same object as the root, because bind takes it from the root view itself instead
   * of searching the tree under its own id.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final Button getPremiumButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView hurryLabel;

  @NonNull
  public final FrameLayout optionsView;

  @NonNull
  public final TextView paymentDetailLabel;

  @NonNull
  public final FrameLayout paymentView;

  @NonNull
  public final KFBPurchaseDetailButton purchaseAnnualButton;

  @NonNull
  public final Button purchaseDiscountButton;

  @NonNull
  public final KFBPurchaseDetailButton purchaseMonthlyButton;

  /**
   * The constructor is private, so bind is its only caller, and bind has already checked every
   * argument against null; here the arguments are only stored.
   */
  private FragmentGetPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull CenteredCustomFontView cross,
      @NonNull LinearLayout discountBackground, @NonNull CenteredCustomFontView discountCross,
      @NonNull TextView discountHeaderTitle, @NonNull TextView discountOfferPrice,
      @NonNull DiagonalStrikethroughTextView discountOriginalPrice,
      @NonNull LinearLayout discountPanel, @NonNull TextView discountPaymentDetailLabel,
      @NonNull TextView discountPercentageLabel, @NonNull TextView discountTitle,
      @NonNull RecyclerView featuresList, @NonNull FrameLayout flAnnualButton,
      @NonNull FrameLayout flMonthlyButton, @NonNull ConstraintLayout fragmentContainer,
      @NonNull Button getPremiumButton, @NonNull TextView headerTitle, @NonNull TextView hurryLabel,
      @NonNull FrameLayout optionsView, @NonNull TextView paymentDetailLabel,
      @NonNull FrameLayout paymentView, @NonNull KFBPurchaseDetailButton purchaseAnnualButton,
      @NonNull Button purchaseDiscountButton,
      @NonNull KFBPurchaseDetailButton purchaseMonthlyButton) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.cross = cross;
    this.discountBackground = discountBackground;
    this.discountCross = discountCross;
    this.discountHeaderTitle = discountHeaderTitle;
    this.discountOfferPrice = discountOfferPrice;
    this.discountOriginalPrice = discountOriginalPrice;
    this.discountPanel = discountPanel;
    this.discountPaymentDetailLabel = discountPaymentDetailLabel;
    this.discountPercentageLabel = discountPercentageLabel;
    this.discountTitle = discountTitle;
    this.featuresList = featuresList;
    this.flAnnualButton = flAnnualButton;
    this.flMonthlyButton = flMonthlyButton;
    this.fragmentContainer = fragmentContainer;
    this.getPremiumButton = getPremiumButton;
    this.headerTitle = headerTitle;
    this.hurryLabel = hurryLabel;
    this.optionsView = optionsView;
    this.paymentDetailLabel = paymentDetailLabel;
    this.paymentView = paymentView;
    this.purchaseAnnualButton = purchaseAnnualButton;
    this.purchaseDiscountButton = purchaseDiscountButton;
    this.purchaseMonthlyButton = purchaseMonthlyButton;
  }

  /**
   * Narrows the plain View return type declared by ViewBinding to ConstraintLayout, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout parameters for the root, so the root's layout
   * attributes from the XML are not applied and the view is left unattached.
   */
  @NonNull
  public static FragmentGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout parameters that suit parent
    // without attaching to it. Attaching separately below means this call always returns the
    // layout's own root, which bind needs, rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_get_premium, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the message names the
      // first one checked; for example, with both bottomPanel and cross missing, the error reports
      // bottomPanel.
      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.discountBackground;
      LinearLayout discountBackground = ViewBindings.findChildViewById(rootView, id);
      if (discountBackground == null) {
        break missingId;
      }

      id = R.id.discountCross;
      CenteredCustomFontView discountCross = ViewBindings.findChildViewById(rootView, id);
      if (discountCross == null) {
        break missingId;
      }

      id = R.id.discountHeaderTitle;
      TextView discountHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountHeaderTitle == null) {
        break missingId;
      }

      id = R.id.discountOfferPrice;
      TextView discountOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountOfferPrice == null) {
        break missingId;
      }

      id = R.id.discountOriginalPrice;
      DiagonalStrikethroughTextView discountOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountOriginalPrice == null) {
        break missingId;
      }

      id = R.id.discountPanel;
      LinearLayout discountPanel = ViewBindings.findChildViewById(rootView, id);
      if (discountPanel == null) {
        break missingId;
      }

      id = R.id.discountPaymentDetailLabel;
      TextView discountPaymentDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountPaymentDetailLabel == null) {
        break missingId;
      }

      id = R.id.discountPercentageLabel;
      TextView discountPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageLabel == null) {
        break missingId;
      }

      id = R.id.discountTitle;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.featuresList;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.fl_annual_button;
      FrameLayout flAnnualButton = ViewBindings.findChildViewById(rootView, id);
      if (flAnnualButton == null) {
        break missingId;
      }

      id = R.id.fl_monthly_button;
      FrameLayout flMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (flMonthlyButton == null) {
        break missingId;
      }

      // No lookup is done here because the container is the root itself. The cast sits after the
      // earlier lookups, so a root of another type that still has those children fails here with
      // ClassCastException before the later ids are checked.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.getPremiumButton;
      Button getPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.hurryLabel;
      TextView hurryLabel = ViewBindings.findChildViewById(rootView, id);
      if (hurryLabel == null) {
        break missingId;
      }

      id = R.id.optionsView;
      FrameLayout optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.paymentDetailLabel;
      TextView paymentDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailLabel == null) {
        break missingId;
      }

      id = R.id.paymentView;
      FrameLayout paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.purchaseAnnualButton;
      // findChildViewById is generic, so the assignment target fixes the type; a view of another
      // class under this id fails with ClassCastException instead of reaching the null check.
      KFBPurchaseDetailButton purchaseAnnualButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAnnualButton == null) {
        break missingId;
      }

      id = R.id.purchaseDiscountButton;
      Button purchaseDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDiscountButton == null) {
        break missingId;
      }

      id = R.id.purchaseMonthlyButton;
      KFBPurchaseDetailButton purchaseMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthlyButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast here is the same object
      // already stored as fragmentContainer.
      return new FragmentGetPremiumBinding((ConstraintLayout) rootView, bottomPanel, cross,
          discountBackground, discountCross, discountHeaderTitle, discountOfferPrice,
          discountOriginalPrice, discountPanel, discountPaymentDetailLabel,
          discountPercentageLabel, discountTitle, featuresList, flAnnualButton, flMonthlyButton,
          fragmentContainer, getPremiumButton, headerTitle, hurryLabel, optionsView,
          paymentDetailLabel, paymentView, purchaseAnnualButton, purchaseDiscountButton,
          purchaseMonthlyButton);
    }
    // Reached only through a break, while id still holds the id of the view that was not found;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
