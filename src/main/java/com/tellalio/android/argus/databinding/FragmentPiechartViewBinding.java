/*
 * Binds the pie chart layout: inflate turns R.layout.fragment_piechart_view into a view tree, and
 * bind looks up the eighteen required children by id. bind hands them, with the RelativeLayout
 * root, to the private constructor, which keeps them in final fields. Callers reach the views
 * through the public fields and the tree through getRoot. Both inflate overloads end in bind, so a
 * layout that lacks any of the ids fails when the binding is created. It fails with a
 * NullPointerException naming the first missing id, so no field is ever left null.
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
 * One instance belongs to one inflated tree; every field is fixed at construction and never
 * reassigned.
 */
public final class FragmentPiechartViewBinding implements ViewBinding {
  /**
   * Root of the tree, typed as RelativeLayout because bind casts the view it is given; it is
   * private and reached only through getRoot.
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

  /**
   * The pie chart view; this binding only hands out the reference and does not configure it.
   */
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

  /**
   * separter1 and separter2 are looked up like the other children and are just as required; a
   * layout without either one makes bind throw.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPiechartViewBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same view bind received, narrowed to RelativeLayout for the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentPiechartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so parent supplies layout params without the
   * root being added. The root is added afterwards only when attachToParent is true, and in that
   * case parent must be non-null.
   */
  @NonNull
  public static FragmentPiechartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piechart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate. findChildViewById
   * searches the children of rootView, and the final cast needs rootView itself to be a
   * RelativeLayout.
   */
  @NonNull
  public static FragmentPiechartViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block knows which one it was; reaching the return means all eighteen were
    // found. For example, if food is absent, id is R.id.food when the block is left, the eleven
    // lookups after it never run, and the exception names food's resource.
    missingId: {
      id = R.id.budget;
      XMLTypefaceTextView budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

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

      return new FragmentPiechartViewBinding((RelativeLayout) rootView, budget, carbImage,
          carbLayout, fatImage, fatLayout, firstLayout, food, graph, innerLayout, proteinImage,
          proteinLayout, secondLayout, separter1, separter2, thirdLayout, txtCarbs, txtFat,
          txtProtein);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
