/*
 * Binds the eighteen views of the fragment_food_diary_pie_chart layout to final fields, so callers
 * reach them by name. Either inflate overload ends in bind, which looks up each id below the root.
 * bind stops at the first id that is missing; otherwise it passes all eighteen views to the
 * private constructor. The root RelativeLayout is held privately and exposed through getRoot. No
 * field changes after construction, so one instance stays tied to one inflated tree.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.PieChartView;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * The only constructor is private and is called only from bind, so a
 * FragmentFoodDiaryPieChartBinding never exists with a null view reference.
 */
public final class FragmentFoodDiaryPieChartBinding implements ViewBinding {
  /**
   * Each bind call creates a fresh instance, so binding the same tree twice gives two objects that
   * share this root and its child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView budget;

  @NonNull
  public final CenteredCustomFontView carbImage;

  @NonNull
  public final LinearLayout carbLayout;

  @NonNull
  public final CenteredCustomFontView fatImage;

  @NonNull
  public final LinearLayout fatLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final XMLTypefaceTextView food;

  @NonNull
  public final PieChartView graph;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final CenteredCustomFontView proteinImage;

  @NonNull
  public final LinearLayout proteinLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final LinearLayout separter1;

  @NonNull
  public final LinearLayout separter2;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final XMLTypefaceTextView txtCarbs;

  @NonNull
  public final XMLTypefaceTextView txtFat;

  @NonNull
  public final XMLTypefaceTextView txtProtein;

  /**
   * Parameter order must match the argument order at the return in bind. Several parameters share
   * a type, such as the three CenteredCustomFontView and six LinearLayout ones, so a swap among
   * them would still compile.
   */
  private FragmentFoodDiaryPieChartBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView budget, @NonNull CenteredCustomFontView carbImage,
      @NonNull LinearLayout carbLayout, @NonNull CenteredCustomFontView fatImage,
      @NonNull LinearLayout fatLayout, @NonNull RelativeLayout firstLayout,
      @NonNull XMLTypefaceTextView food, @NonNull PieChartView graph,
      @NonNull LinearLayout innerLayout, @NonNull CenteredCustomFontView proteinImage,
      @NonNull LinearLayout proteinLayout, @NonNull RelativeLayout secondLayout,
      @NonNull LinearLayout separter1, @NonNull LinearLayout separter2,
      @NonNull RelativeLayout thirdLayout, @NonNull XMLTypefaceTextView txtCarbs,
      @NonNull XMLTypefaceTextView txtFat, @NonNull XMLTypefaceTextView txtProtein) {
    this.rootView = rootView;
    this.budget = budget;
    this.carbImage = carbImage;
    this.carbLayout = carbLayout;
    this.fatImage = fatImage;
    this.fatLayout = fatLayout;
    this.firstLayout = firstLayout;
    this.food = food;
    this.graph = graph;
    this.innerLayout = innerLayout;
    this.proteinImage = proteinImage;
    this.proteinLayout = proteinLayout;
    this.secondLayout = secondLayout;
    this.separter1 = separter1;
    this.separter2 = separter2;
    this.thirdLayout = thirdLayout;
    this.txtCarbs = txtCarbs;
    this.txtFat = txtFat;
    this.txtProtein = txtProtein;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), giving a root that is not attached and has no
   * layout params from a container.
   */
  @NonNull
  public static FragmentFoodDiaryPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodDiaryPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching, when
    // asked, is done by the explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_food_diary_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The eighteen lookups run in the order below, and
   * only the first absent id is reported even if several are missing.
   */
  @NonNull
  public static FragmentFoodDiaryPieChartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.budget;
      XMLTypefaceTextView budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to CenteredCustomFontView on
      // assignment; a view of another class under carbImage throws ClassCastException rather than
      // breaking out.
      id = R.id.carbImage;
      CenteredCustomFontView carbImage = ViewBindings.findChildViewById(rootView, id);
      if (carbImage == null) {
        break missingId;
      }

      id = R.id.carbLayout;
      LinearLayout carbLayout = ViewBindings.findChildViewById(rootView, id);
      if (carbLayout == null) {
        break missingId;
      }

      id = R.id.fatImage;
      CenteredCustomFontView fatImage = ViewBindings.findChildViewById(rootView, id);
      if (fatImage == null) {
        break missingId;
      }

      id = R.id.fatLayout;
      LinearLayout fatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fatLayout == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.food;
      XMLTypefaceTextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.graph;
      PieChartView graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.proteinImage;
      CenteredCustomFontView proteinImage = ViewBindings.findChildViewById(rootView, id);
      if (proteinImage == null) {
        break missingId;
      }

      id = R.id.proteinLayout;
      LinearLayout proteinLayout = ViewBindings.findChildViewById(rootView, id);
      if (proteinLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.separter1;
      LinearLayout separter1 = ViewBindings.findChildViewById(rootView, id);
      if (separter1 == null) {
        break missingId;
      }

      // Example: with every earlier view present and separter2 absent, id ends as R.id.separter2,
      // the lookups for third_layout, txtCarbs, txtFat and txtProtein never run, and the exception
      // names separter2.
      id = R.id.separter2;
      LinearLayout separter2 = ViewBindings.findChildViewById(rootView, id);
      if (separter2 == null) {
        break missingId;
      }

      id = R.id.third_layout;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.txtCarbs;
      XMLTypefaceTextView txtCarbs = ViewBindings.findChildViewById(rootView, id);
      if (txtCarbs == null) {
        break missingId;
      }

      id = R.id.txtFat;
      XMLTypefaceTextView txtFat = ViewBindings.findChildViewById(rootView, id);
      if (txtFat == null) {
        break missingId;
      }

      id = R.id.txtProtein;
      XMLTypefaceTextView txtProtein = ViewBindings.findChildViewById(rootView, id);
      if (txtProtein == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentFoodDiaryPieChartBinding((RelativeLayout) rootView, budget, carbImage,
          carbLayout, fatImage, fatLayout, firstLayout, food, graph, innerLayout, proteinImage,
          proteinLayout, secondLayout, separter1, separter2, thirdLayout, txtCarbs, txtFat,
          txtProtein);
    }
    // Translates the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller gets either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
