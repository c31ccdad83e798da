/*
 * Inflates the activity_premium_screen layout and binds fourteen required descendants beneath a
 * LinearLayout root, among them a ViewPager and several RelativeLayout and XMLTypefaceTextView
 * views. Both inflate overloads hand the new view to bind. bind can also be called alone on a view
 * inflated elsewhere. It looks the IDs up in a fixed order and builds the object only when all are
 * found; the first absent ID ends the lookups and is named in a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityPremiumScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView cross;

  /**
   * A public field, not a getter method; the name follows the layout ID getPremiumView.
   */
  @NonNull
  public final RelativeLayout getPremiumView;

  /**
   * Typed as a plain TextView, unlike the XMLTypefaceTextView fields, so the layout's view with
   * this ID may be any TextView subclass.
   */
  @NonNull
  public final TextView getpremiumtext;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RelativeLayout monthlyView;

  @NonNull
  public final XMLTypefaceTextView monthtext;

  @NonNull
  public final XMLTypefaceTextView monthtext2;

  @NonNull
  public final LinearLayout pagerIndicatorView;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final RelativeLayout premiumViewMonthly;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final XMLTypefaceTextView yearlytext;

  @NonNull
  public final XMLTypefaceTextView yearlytext2;

  @NonNull
  public final RelativeLayout yearlyview;

  /**
   * Called only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ActivityPremiumScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView cross, @NonNull RelativeLayout getPremiumView,
      @NonNull TextView getpremiumtext, @NonNull ImageView imageview,
      @NonNull RelativeLayout monthlyView, @NonNull XMLTypefaceTextView monthtext,
      @NonNull XMLTypefaceTextView monthtext2, @NonNull LinearLayout pagerIndicatorView,
      @NonNull LinearLayout pagerLayout, @NonNull RelativeLayout premiumViewMonthly,
      @NonNull ViewPager viewpager, @NonNull XMLTypefaceTextView yearlytext,
      @NonNull XMLTypefaceTextView yearlytext2, @NonNull RelativeLayout yearlyview) {
    this.rootView = rootView;
    this.cross = cross;
    this.getPremiumView = getPremiumView;
    this.getpremiumtext = getpremiumtext;
    this.imageview = imageview;
    this.monthlyView = monthlyView;
    this.monthtext = monthtext;
    this.monthtext2 = monthtext2;
    this.pagerIndicatorView = pagerIndicatorView;
    this.pagerLayout = pagerLayout;
    this.premiumViewMonthly = premiumViewMonthly;
    this.viewpager = viewpager;
    this.yearlytext = yearlytext;
    this.yearlytext2 = yearlytext2;
    this.yearlyview = yearlyview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root to LinearLayout before building the
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout root, not parent; parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_premium_screen, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that came back null.
    int id;
    // Every failed lookup breaks to the throw after this block; only full success returns from
    // inside it.
    missingId: {
      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.getPremiumView;
      RelativeLayout getPremiumView = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumView == null) {
        break missingId;
      }

      id = R.id.getpremiumtext;
      TextView getpremiumtext = ViewBindings.findChildViewById(rootView, id);
      if (getpremiumtext == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.monthlyView;
      RelativeLayout monthlyView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyView == null) {
        break missingId;
      }

      id = R.id.monthtext;
      XMLTypefaceTextView monthtext = ViewBindings.findChildViewById(rootView, id);
      if (monthtext == null) {
        break missingId;
      }

      id = R.id.monthtext2;
      XMLTypefaceTextView monthtext2 = ViewBindings.findChildViewById(rootView, id);
      if (monthtext2 == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorView;
      LinearLayout pagerIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorView == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.premiumViewMonthly;
      RelativeLayout premiumViewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumViewMonthly == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The result is cast to the androidx ViewPager, so a view with this ID of another class
      // throws ClassCastException instead of reaching the missing-ID path.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.yearlytext;
      XMLTypefaceTextView yearlytext = ViewBindings.findChildViewById(rootView, id);
      if (yearlytext == null) {
        break missingId;
      }

      id = R.id.yearlytext2;
      XMLTypefaceTextView yearlytext2 = ViewBindings.findChildViewById(rootView, id);
      if (yearlytext2 == null) {
        break missingId;
      }

      id = R.id.yearlyview;
      RelativeLayout yearlyview = ViewBindings.findChildViewById(rootView, id);
      if (yearlyview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new ActivityPremiumScreenBinding((LinearLayout) rootView, cross, getPremiumView,
          getpremiumtext, imageview, monthlyView, monthtext, monthtext2, pagerIndicatorView,
          pagerLayout, premiumViewMonthly, viewpager, yearlytext, yearlytext2, yearlyview);
    }
    // Example: if cross through monthtext are found but monthtext2 is absent, id holds
    // R.id.monthtext2 here and the message ends with a name of the form package:id/monthtext2.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in lookup order is reported, since the lookups stop at the first
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
