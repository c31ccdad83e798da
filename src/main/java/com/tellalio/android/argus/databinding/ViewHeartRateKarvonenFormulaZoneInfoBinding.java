/*
 * Binds the children of view_heart_rate_karvonen_formula_zone_info after they are inflated
 * straight into a parent the caller supplies: one LinearLayout and six XMLTypefaceTextView fields.
 * There is no overload without a parent; the parent itself becomes the root, so getRoot returns a
 * View of whatever type the caller passed. bind looks up the seven children in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewHeartRateKarvonenFormulaZoneInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's parent, or whatever view was passed to bind,
   * not a fixed layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomSeparater;

  @NonNull
  public final XMLTypefaceTextView textKarvonen;

  @NonNull
  public final XMLTypefaceTextView textKarvonenExample;

  @NonNull
  public final XMLTypefaceTextView textKarvonenFormula;

  @NonNull
  public final XMLTypefaceTextView textKarvonenIntensity;

  @NonNull
  public final XMLTypefaceTextView textKarvonenIntensity2;

  @NonNull
  public final XMLTypefaceTextView textKarvonenMethod;

  private ViewHeartRateKarvonenFormulaZoneInfoBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomSeparater, @NonNull XMLTypefaceTextView textKarvonen,
      @NonNull XMLTypefaceTextView textKarvonenExample,
      @NonNull XMLTypefaceTextView textKarvonenFormula,
      @NonNull XMLTypefaceTextView textKarvonenIntensity,
      @NonNull XMLTypefaceTextView textKarvonenIntensity2,
      @NonNull XMLTypefaceTextView textKarvonenMethod) {
    this.rootView = rootView;
    this.bottomSeparater = bottomSeparater;
    this.textKarvonen = textKarvonen;
    this.textKarvonenExample = textKarvonenExample;
    this.textKarvonenFormula = textKarvonenFormula;
    this.textKarvonenIntensity = textKarvonenIntensity;
    this.textKarvonenIntensity2 = textKarvonenIntensity2;
    this.textKarvonenMethod = textKarvonenMethod;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateKarvonenFormulaZoneInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added into it; a null fails early here
    // with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated content to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.view_heart_rate_karvonen_formula_zone_info, parent);
    // bind receives parent, which makes parent both the binding's root and the scope of every
    // child lookup.
    return bind(parent);
  }

  @NonNull
  public static ViewHeartRateKarvonenFormulaZoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order. For example, if text_karvonen_example is missing, the first two
    // succeed and the error names text_karvonen_example.
    missingId: {
      id = R.id.bottom_separater;
      LinearLayout bottomSeparater = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparater == null) {
        break missingId;
      }

      id = R.id.text_karvonen;
      XMLTypefaceTextView textKarvonen = ViewBindings.findChildViewById(rootView, id);
      if (textKarvonen == null) {
        break missingId;
      }

      id = R.id.text_karvonen_example;
      XMLTypefaceTextView textKarvonenExample = ViewBindings.findChildViewById(rootView, id);
      if (textKarvonenExample == null) {
        break missingId;
      }

      id = R.id.text_karvonen_formula;
      XMLTypefaceTextView textKarvonenFormula = ViewBindings.findChildViewById(rootView, id);
      if (textKarvonenFormula == null) {
        break missingId;
      }

      id = R.id.text_karvonen_intensity;
      XMLTypefaceTextView textKarvonenIntensity = ViewBindings.findChildViewById(rootView, id);
      if (textKarvonenIntensity == null) {
        break missingId;
      }

      id = R.id.text_karvonen_intensity2;
      XMLTypefaceTextView textKarvonenIntensity2 = ViewBindings.findChildViewById(rootView, id);
      if (textKarvonenIntensity2 == null) {
        break missingId;
      }

      id = R.id.text_karvonen_method;
      XMLTypefaceTextView textKarvonenMethod = ViewBindings.findChildViewById(rootView, id);
      if (textKarvonenMethod == null) {
        break missingId;
      }

      // No cast is made, so any View type can be the root, as long as it contains all seven
      // children.
      return new ViewHeartRateKarvonenFormulaZoneInfoBinding(rootView, bottomSeparater,
          textKarvonen, textKarvonenExample, textKarvonenFormula, textKarvonenIntensity,
          textKarvonenIntensity2, textKarvonenMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
