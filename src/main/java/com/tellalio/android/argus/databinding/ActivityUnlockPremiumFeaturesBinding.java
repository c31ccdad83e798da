/*
 * Holds typed references to the views of the premium-features screen. inflate builds the
 * activity_unlock_premium_features layout and passes its root to bind. bind looks up each required
 * view by id in a fixed order and builds the binding only when every lookup succeeds; otherwise
 * the first id not found is reported in a NullPointerException. The root RelativeLayout appears
 * twice: as the private rootView returned by getRoot, and as the public mainView field, which is
 * cast from the root rather than found by id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class ActivityUnlockPremiumFeaturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView tellalioIcon;

  @NonNull
  public final LinearLayout cardOne;

  @NonNull
  public final XMLTypefaceTextView cardOneTitle;

  @NonNull
  public final LinearLayout cardOneView;

  @NonNull
  public final XMLTypefaceTextView cardTwoTitle;

  @NonNull
  public final LinearLayout cardTwoView;

  @NonNull
  public final CenteredCustomFontView crownIcon;

  @NonNull
  public final XMLTypefaceTextView enrollMealPlan;

  @NonNull
  public final LinearLayout enrollMealPlanView;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView listViewCardTwo;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final XMLTypefaceTextView premiumText;

  /**
   * Found by id among rootView's descendants, so it is a different RelativeLayout from the root.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final XMLTypefaceTextView takemeToHR;

  @NonNull
  public final LinearLayout takemeToHRView;

  /**
   * Arguments are matched by position, and several share a type, such as the two ListViews and the
   * five XMLTypefaceTextViews. Swapping two of them still compiles but wires fields to the wrong
   * views.
   */
  private ActivityUnlockPremiumFeaturesBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView tellalioIcon, @NonNull LinearLayout cardOne,
      @NonNull XMLTypefaceTextView cardOneTitle, @NonNull LinearLayout cardOneView,
      @NonNull XMLTypefaceTextView cardTwoTitle, @NonNull LinearLayout cardTwoView,
      @NonNull CenteredCustomFontView crownIcon, @NonNull XMLTypefaceTextView enrollMealPlan,
      @NonNull LinearLayout enrollMealPlanView, @NonNull RelativeLayout headerView,
      @NonNull ListView listView, @NonNull ListView listViewCardTwo,
      @NonNull RelativeLayout mainView, @NonNull XMLTypefaceTextView premiumText,
      @NonNull RelativeLayout relativelayout, @NonNull XMLTypefaceTextView takemeToHR,
      @NonNull LinearLayout takemeToHRView) {
    this.rootView = rootView;
    this.tellalioIcon = tellalioIcon;
    this.cardOne = cardOne;
    this.cardOneTitle = cardOneTitle;
    this.cardOneView = cardOneView;
    this.cardTwoTitle = cardTwoTitle;
    this.cardTwoView = cardTwoView;
    this.crownIcon = crownIcon;
    this.enrollMealPlan = enrollMealPlan;
    this.enrollMealPlanView = enrollMealPlanView;
    this.headerView = headerView;
    this.listView = listView;
    this.listViewCardTwo = listViewCardTwo;
    this.mainView = mainView;
    this.premiumText = premiumText;
    this.relativelayout = relativelayout;
    this.takemeToHR = takemeToHR;
    this.takemeToHRView = takemeToHRView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated view itself, not the parent, is returned and
    // bound; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_unlock_premium_features, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockPremiumFeaturesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the failure message names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.tellalioIcon;
      // findChildViewById searches the root's children and their descendants and returns null when
      // no match exists.
      CenteredCustomFontView tellalioIcon = ViewBindings.findChildViewById(rootView, id);
      if (tellalioIcon == null) {
        break missingId;
      }

      id = R.id.cardOne;
      LinearLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.cardOneTitle;
      XMLTypefaceTextView cardOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardOneTitle == null) {
        break missingId;
      }

      id = R.id.cardOneView;
      LinearLayout cardOneView = ViewBindings.findChildViewById(rootView, id);
      if (cardOneView == null) {
        break missingId;
      }

      id = R.id.cardTwoTitle;
      XMLTypefaceTextView cardTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTwoTitle == null) {
        break missingId;
      }

      id = R.id.cardTwoView;
      LinearLayout cardTwoView = ViewBindings.findChildViewById(rootView, id);
      if (cardTwoView == null) {
        break missingId;
      }

      id = R.id.crownIcon;
      CenteredCustomFontView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.enrollMealPlan;
      XMLTypefaceTextView enrollMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (enrollMealPlan == null) {
        break missingId;
      }

      id = R.id.enrollMealPlanView;
      LinearLayout enrollMealPlanView = ViewBindings.findChildViewById(rootView, id);
      if (enrollMealPlanView == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listViewCardTwo;
      // Both lists are ListViews, so only their ids tell them apart.
      ListView listViewCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (listViewCardTwo == null) {
        break missingId;
      }

      // No lookup or null check is needed, since this is the root itself. The cast runs before the
      // premiumText lookup, so a root that is not a RelativeLayout fails with ClassCastException
      // even if later views are also missing.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.premiumText;
      XMLTypefaceTextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.takemeToHR;
      XMLTypefaceTextView takemeToHR = ViewBindings.findChildViewById(rootView, id);
      if (takemeToHR == null) {
        break missingId;
      }

      id = R.id.takemeToHRView;
      LinearLayout takemeToHRView = ViewBindings.findChildViewById(rootView, id);
      if (takemeToHRView == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; rootView is passed again as the root, the same object as
      // mainView.
      return new ActivityUnlockPremiumFeaturesBinding((RelativeLayout) rootView, tellalioIcon, cardOne,
          cardOneTitle, cardOneView, cardTwoTitle, cardTwoView, crownIcon, enrollMealPlan,
          enrollMealPlanView, headerView, listView, listViewCardTwo, mainView, premiumText,
          relativelayout, takemeToHR, takemeToHRView);
    }
    // Resolves the id to a readable name, e.g. "com.tellalio.android.argus:id/premiumText", so the
    // failure names the view. An id unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, and any views after it in the lookup order are left
    // unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
