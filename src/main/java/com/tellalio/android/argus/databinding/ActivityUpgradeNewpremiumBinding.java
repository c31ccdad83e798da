/*
 * Binds the views of the activity_upgrade_newpremium layout to typed final fields, so callers can
 * reach each view without looking it up again. A caller either calls one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or calls bind directly on a root it already
 * inflated. bind looks up each required child id in a fixed order. If every view is found, it
 * passes them all to the private constructor. The first id that cannot be found ends the search
 * and becomes a NullPointerException naming that resource. The resulting instance only holds
 * references and never reassigns them after construction.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * Only bind calls the private constructor, so every public field below holds a view that bind has
 * already tested against null.
 */
public final class ActivityUpgradeNewpremiumBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot. bind casts the given
   * root to RelativeLayout, so a layout with a different root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView banner;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final CenteredCustomFontView discounValue;

  @NonNull
  public final FrameLayout discountImg;

  @NonNull
  public final CenteredCustomFontView discountext;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextView headersSubTitle;

  @NonNull
  public final CenteredCustomFontView iconCode1;

  @NonNull
  public final CenteredCustomFontView iconCode2;

  @NonNull
  public final CenteredCustomFontView iconCode3;

  /**
   * Typed as Button here, while the workout plan binding below types its view with the same id
   * name as TextView; each binding follows its own layout's declared class.
   */
  @NonNull
  public final Button learnPremium;

  @NonNull
  public final TextView monthtext;

  @NonNull
  public final TextView monthtext2;

  @NonNull
  public final LinearLayout multitabView;

  @NonNull
  public final LinearLayout premiumbtnMonthly;

  @NonNull
  public final LinearLayout premiumbtnView;

  @NonNull
  public final LinearLayout premiumbtnYearly;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final FrameLayout yearlyDiscount;

  @NonNull
  public final TextView yeartext;

  @NonNull
  public final TextView yeartext2;

  /**
   * Stores each view exactly as given, with no checks of its own. It relies on bind having
   * rejected nulls and on arguments arriving in this parameter order, which matches the field
   * order.
   */
  private ActivityUpgradeNewpremiumBinding(@NonNull RelativeLayout rootView, @NonNull TextView banner,
      @NonNull LinearLayout bottomView, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull TextView description3,
      @NonNull CenteredCustomFontView discounValue, @NonNull FrameLayout discountImg,
      @NonNull CenteredCustomFontView discountext, @NonNull ImageView headerImage,
      @NonNull TextView headerTitle, @NonNull RelativeLayout headerView,
      @NonNull TextView headersSubTitle, @NonNull CenteredCustomFontView iconCode1,
      @NonNull CenteredCustomFontView iconCode2, @NonNull CenteredCustomFontView iconCode3,
      @NonNull Button learnPremium, @NonNull TextView monthtext, @NonNull TextView monthtext2,
      @NonNull LinearLayout multitabView, @NonNull LinearLayout premiumbtnMonthly,
      @NonNull LinearLayout premiumbtnView, @NonNull LinearLayout premiumbtnYearly,
      @NonNull RelativeLayout row1, @NonNull RelativeLayout row2, @NonNull RelativeLayout row3,
      @NonNull LinearLayout rowLayout, @NonNull TextView text, @NonNull TextView text2,
      @NonNull FrameLayout yearlyDiscount, @NonNull TextView yeartext,
      @NonNull TextView yeartext2) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomView = bottomView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.discounValue = discounValue;
    this.discountImg = discountImg;
    this.discountext = discountext;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
    this.headerView = headerView;
    this.headersSubTitle = headersSubTitle;
    this.iconCode1 = iconCode1;
    this.iconCode2 = iconCode2;
    this.iconCode3 = iconCode3;
    this.learnPremium = learnPremium;
    this.monthtext = monthtext;
    this.monthtext2 = monthtext2;
    this.multitabView = multitabView;
    this.premiumbtnMonthly = premiumbtnMonthly;
    this.premiumbtnView = premiumbtnView;
    this.premiumbtnYearly = premiumbtnYearly;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.rowLayout = rowLayout;
    this.text = text;
    this.text2 = text2;
    this.yearlyDiscount = yearlyDiscount;
    this.yeartext = yeartext;
    this.yeartext2 = yeartext2;
  }

  /**
   * Returns the same RelativeLayout on every call. This is the view to display or add to a
   * hierarchy; the public fields are all found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityUpgradeNewpremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching LayoutParams for the root.
   * Attaching is a separate step controlled by attachToParent.
   */
  @NonNull
  public static ActivityUpgradeNewpremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root. With true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_upgrade_newpremium, parent, false);
    // The root is attached by hand after inflating. With attachToParent true and parent null, the
    // addView call throws NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated copy of this layout. The checks run in the order written, so if
   * both banner and row2 are absent, the error names banner because its check comes first. On
   * success, all 31 child views plus the root go to the constructor.
   */
  @NonNull
  public static ActivityUpgradeNewpremiumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Every failed lookup leaves this block with break. Only the path where all 31 lookups succeed
    // reaches the return at its end, so the code after the block runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // just searched for, which the error message needs.
      id = R.id.banner;
      // Returns null when no child of rootView has this id. The result takes the type of the local
      // variable, so a view of another class under this id would throw ClassCastException at this
      // assignment.
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.discounValue;
      CenteredCustomFontView discounValue = ViewBindings.findChildViewById(rootView, id);
      if (discounValue == null) {
        break missingId;
      }

      id = R.id.discountImg;
      FrameLayout discountImg = ViewBindings.findChildViewById(rootView, id);
      if (discountImg == null) {
        break missingId;
      }

      id = R.id.discountext;
      CenteredCustomFontView discountext = ViewBindings.findChildViewById(rootView, id);
      if (discountext == null) {
        break missingId;
      }

      // The lookup uses the underscored resource id header_image, while the field and local
      // variable use the camel-case name headerImage.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.headersSubTitle;
      TextView headersSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headersSubTitle == null) {
        break missingId;
      }

      id = R.id.iconCode1;
      CenteredCustomFontView iconCode1 = ViewBindings.findChildViewById(rootView, id);
      if (iconCode1 == null) {
        break missingId;
      }

      id = R.id.iconCode2;
      CenteredCustomFontView iconCode2 = ViewBindings.findChildViewById(rootView, id);
      if (iconCode2 == null) {
        break missingId;
      }

      id = R.id.iconCode3;
      CenteredCustomFontView iconCode3 = ViewBindings.findChildViewById(rootView, id);
      if (iconCode3 == null) {
        break missingId;
      }

      id = R.id.learnPremium;
      Button learnPremium = ViewBindings.findChildViewById(rootView, id);
      if (learnPremium == null) {
        break missingId;
      }

      id = R.id.monthtext;
      TextView monthtext = ViewBindings.findChildViewById(rootView, id);
      if (monthtext == null) {
        break missingId;
      }

      id = R.id.monthtext2;
      TextView monthtext2 = ViewBindings.findChildViewById(rootView, id);
      if (monthtext2 == null) {
        break missingId;
      }

      id = R.id.multitabView;
      LinearLayout multitabView = ViewBindings.findChildViewById(rootView, id);
      if (multitabView == null) {
        break missingId;
      }

      id = R.id.premiumbtnMonthly;
      LinearLayout premiumbtnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtnMonthly == null) {
        break missingId;
      }

      id = R.id.premiumbtnView;
      LinearLayout premiumbtnView = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtnView == null) {
        break missingId;
      }

      id = R.id.premiumbtnYearly;
      LinearLayout premiumbtnYearly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtnYearly == null) {
        break missingId;
      }

      id = R.id.row1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.yearlyDiscount;
      FrameLayout yearlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDiscount == null) {
        break missingId;
      }

      id = R.id.yeartext;
      TextView yeartext = ViewBindings.findChildViewById(rootView, id);
      if (yeartext == null) {
        break missingId;
      }

      id = R.id.yeartext2;
      TextView yeartext2 = ViewBindings.findChildViewById(rootView, id);
      if (yeartext2 == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a RelativeLayout throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ActivityUpgradeNewpremiumBinding((RelativeLayout) rootView, banner, bottomView,
          description1, description2, description3, discounValue, discountImg, discountext,
          headerImage, headerTitle, headerView, headersSubTitle, iconCode1, iconCode2, iconCode3,
          learnPremium, monthtext, monthtext2, multitabView, premiumbtnMonthly, premiumbtnView,
          premiumbtnYearly, row1, row2, row3, rowLayout, text, text2, yearlyDiscount, yeartext,
          yeartext2);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry
    // name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads on every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
