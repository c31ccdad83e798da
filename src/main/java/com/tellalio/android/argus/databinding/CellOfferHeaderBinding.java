/*
 * Holds typed references to the offer header cell layout, rooted at a ConstraintLayout. inflate
 * inflates the layout and delegates to bind. bind resolves nine required children in a fixed
 * order, and the tenth reference is the root itself. The lookups sit in a labelled block. The
 * first child that is missing ends the search, and its id becomes the resource name in the
 * NullPointerException. The returned holder keeps every reference final.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellOfferHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigStars;

  @NonNull
  public final LinearLayout buddiesAndStars;

  @NonNull
  public final TextView buddiesLabel;

  @NonNull
  public final ImageView gizmodoLogo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView laurelLeft;

  @NonNull
  public final ImageView laurelRight;

  /**
   * Points to the same object as rootView, because bind assigns the root to it instead of
   * searching by id.
   */
  @NonNull
  public final ConstraintLayout offerHeaderLayout;

  @NonNull
  public final TextView quote;

  @NonNull
  public final TextView starRatingLabel;

  private CellOfferHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bigStars,
      @NonNull LinearLayout buddiesAndStars, @NonNull TextView buddiesLabel,
      @NonNull ImageView gizmodoLogo, @NonNull TextView headerTitle, @NonNull ImageView laurelLeft,
      @NonNull ImageView laurelRight, @NonNull ConstraintLayout offerHeaderLayout,
      @NonNull TextView quote, @NonNull TextView starRatingLabel) {
    this.rootView = rootView;
    this.bigStars = bigStars;
    this.buddiesAndStars = buddiesAndStars;
    this.buddiesLabel = buddiesLabel;
    this.gizmodoLogo = gizmodoLogo;
    this.headerTitle = headerTitle;
    this.laurelLeft = laurelLeft;
    this.laurelRight = laurelRight;
    this.offerHeaderLayout = offerHeaderLayout;
    this.quote = quote;
    this.starRatingLabel = starRatingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOfferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the explicit addView below is the only attachment. A true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.cell_offer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOfferHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.bigStars;
      ImageView bigStars = ViewBindings.findChildViewById(rootView, id);
      if (bigStars == null) {
        break missingId;
      }

      id = R.id.buddiesAndStars;
      LinearLayout buddiesAndStars = ViewBindings.findChildViewById(rootView, id);
      if (buddiesAndStars == null) {
        break missingId;
      }

      id = R.id.buddiesLabel;
      TextView buddiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (buddiesLabel == null) {
        break missingId;
      }

      id = R.id.gizmodoLogo;
      ImageView gizmodoLogo = ViewBindings.findChildViewById(rootView, id);
      if (gizmodoLogo == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.laurelLeft;
      ImageView laurelLeft = ViewBindings.findChildViewById(rootView, id);
      if (laurelLeft == null) {
        break missingId;
      }

      id = R.id.laurelRight;
      ImageView laurelRight = ViewBindings.findChildViewById(rootView, id);
      if (laurelRight == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail and does not change id. The cast assumes
      // the layout root is a ConstraintLayout.
      ConstraintLayout offerHeaderLayout = (ConstraintLayout) rootView;

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.starRatingLabel;
      TextView starRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (starRatingLabel == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field. Both root fields end up holding the
      // same view.
      return new CellOfferHeaderBinding((ConstraintLayout) rootView, bigStars, buddiesAndStars,
          buddiesLabel, gizmodoLogo, headerTitle, laurelLeft, laurelRight, offerHeaderLayout, quote,
          starRatingLabel);
    }
    // id still holds the failed lookup's id. For example, a missing quote view yields the resource
    // name for R.id.quote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
