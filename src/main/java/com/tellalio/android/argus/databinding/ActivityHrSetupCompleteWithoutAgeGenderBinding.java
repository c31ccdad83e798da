/*
 * Inflates or wraps the view tree of R.layout.activity_hr_setup_complete_without_age_gender and
 * keeps a direct reference to its RelativeLayout root and to each of its thirteen id-bearing child
 * views, so callers use fields instead of repeated id lookups. Both inflate overloads create the
 * tree and pass it to bind. bind resolves every id in a fixed order and stops at the first one
 * that is absent. All fields are final and are set once by the private constructor, so an instance
 * exists only when every view was found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.RainbowView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityHrSetupCompleteWithoutAgeGenderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView agegenderText;

  @NonNull
  public final CenteredCustomFontView fragmentIcon;

  @NonNull
  public final XMLTypefaceTextView heartzoneText;

  @NonNull
  public final RelativeLayout insightView;

  @NonNull
  public final XMLTypefaceTextView insightsText;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final RelativeLayout rainbowView;

  @NonNull
  public final RainbowView rainbowView1;

  @NonNull
  public final XMLTypefaceTextView setupText;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments without checks
   * and relies on bind having already rejected any null.
   */
  private ActivityHrSetupCompleteWithoutAgeGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView agegenderText, @NonNull CenteredCustomFontView fragmentIcon,
      @NonNull XMLTypefaceTextView heartzoneText, @NonNull RelativeLayout insightView,
      @NonNull XMLTypefaceTextView insightsText, @NonNull RelativeLayout nextBtnView,
      @NonNull XMLTypefaceTextView nextbtn, @NonNull LinearLayout premiumLayout,
      @NonNull TextView premiumText, @NonNull RelativeLayout rainbowView,
      @NonNull RainbowView rainbowView1, @NonNull XMLTypefaceTextView setupText,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.agegenderText = agegenderText;
    this.fragmentIcon = fragmentIcon;
    this.heartzoneText = heartzoneText;
    this.insightView = insightView;
    this.insightsText = insightsText;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.premiumLayout = premiumLayout;
    this.premiumText = premiumText;
    this.rainbowView = rainbowView;
    this.rainbowView1 = rainbowView1;
    this.setupText = setupText;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot derive layout params for the root from a container, so
   * the caller must attach the root itself, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityHrSetupCompleteWithoutAgeGenderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrSetupCompleteWithoutAgeGenderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent while
    // leaving attachment to the next step, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.activity_hr_setup_complete_without_age_gender, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root is attached before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id beneath rootView in field order. For example, if R.id.insightView is absent,
   * agegenderText, fragmentIcon and heartzoneText are found, id is left at R.id.insightView, and
   * the exception names that resource. Each result is cast to its declared local type, so a view
   * of another class carrying one of these ids throws ClassCastException instead.
   */
  @NonNull
  public static ActivityHrSetupCompleteWithoutAgeGenderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.agegenderText;
      XMLTypefaceTextView agegenderText = ViewBindings.findChildViewById(rootView, id);
      if (agegenderText == null) {
        break missingId;
      }

      id = R.id.fragment_icon;
      CenteredCustomFontView fragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIcon == null) {
        break missingId;
      }

      id = R.id.heartzoneText;
      XMLTypefaceTextView heartzoneText = ViewBindings.findChildViewById(rootView, id);
      if (heartzoneText == null) {
        break missingId;
      }

      id = R.id.insightView;
      RelativeLayout insightView = ViewBindings.findChildViewById(rootView, id);
      if (insightView == null) {
        break missingId;
      }

      id = R.id.insightsText;
      XMLTypefaceTextView insightsText = ViewBindings.findChildViewById(rootView, id);
      if (insightsText == null) {
        break missingId;
      }

      id = R.id.nextBtnView;
      RelativeLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.premiumText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // Two separate ids are looked up here: R.id.rainbowView for the RelativeLayout and
      // R.id.rainbow_view for the RainbowView stored as rainbowView1; swapping them would fail the
      // casts.
      id = R.id.rainbowView;
      RelativeLayout rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      RainbowView rainbowView1 = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView1 == null) {
        break missingId;
      }

      id = R.id.setupText;
      XMLTypefaceTextView setupText = ViewBindings.findChildViewById(rootView, id);
      if (setupText == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // RelativeLayout raises ClassCastException only when no id is missing.
      return new ActivityHrSetupCompleteWithoutAgeGenderBinding((RelativeLayout) rootView,
          agegenderText, fragmentIcon, heartzoneText, insightView, insightsText, nextBtnView,
          nextbtn, premiumLayout, premiumText, rainbowView, rainbowView1, setupText,
          toolbarBackArrow);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
