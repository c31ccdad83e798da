/*
 * Gives typed references to the views of the fragment_food_diary_meal_chart layout, so calling
 * code does not look up ids itself. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind resolves twelve child ids and hands the results to the private
 * constructor; it can also be called directly on a tree inflated elsewhere. The references are
 * final and set once, and the root is kept private behind getRoot. If any id cannot be found, bind
 * throws instead of returning a partly filled binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CircleProgressSegmentedWithLegend;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Instances can only come from bind because the constructor is private, so every instance holds a
 * non-null reference for each of its twelve views.
 */
public final class FragmentFoodDiaryMealChartBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose RelativeLayout return type narrows the View declared by
   * ViewBinding, so callers get layout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView budget;

  @NonNull
  public final CircleProgressSegmentedWithLegend diaryCircle;

  @NonNull
  public final XMLTypefaceTextView food;

  @NonNull
  public final View graphCircleArea;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final XMLTypefaceTextView remaining;

  @NonNull
  public final XMLTypefaceTextView txtBudget;

  @NonNull
  public final XMLTypefaceTextView txtConsumed;

  @NonNull
  public final XMLTypefaceTextView txtExercise;

  @NonNull
  public final XMLTypefaceTextView txtRemaining;

  @NonNull
  public final XMLTypefaceTextView txtcaloriesRemaining;

  /**
   * Stores each argument as given, in the order bind passes them; nothing is checked here because
   * bind has already rejected nulls.
   */
  private FragmentFoodDiaryMealChartBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView budget, @NonNull CircleProgressSegmentedWithLegend diaryCircle,
      @NonNull XMLTypefaceTextView food, @NonNull View graphCircleArea,
      @NonNull RelativeLayout headerView, @NonNull RelativeLayout mainlayout,
      @NonNull XMLTypefaceTextView remaining, @NonNull XMLTypefaceTextView txtBudget,
      @NonNull XMLTypefaceTextView txtConsumed, @NonNull XMLTypefaceTextView txtExercise,
      @NonNull XMLTypefaceTextView txtRemaining, @NonNull XMLTypefaceTextView txtcaloriesRemaining) {
    this.rootView = rootView;
    this.budget = budget;
    this.diaryCircle = diaryCircle;
    this.food = food;
    this.graphCircleArea = graphCircleArea;
    this.headerView = headerView;
    this.mainlayout = mainlayout;
    this.remaining = remaining;
    this.txtBudget = txtBudget;
    this.txtConsumed = txtConsumed;
    this.txtExercise = txtExercise;
    this.txtRemaining = txtRemaining;
    this.txtcaloriesRemaining = txtcaloriesRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater has no container to build
   * layout params from, so the root's layout_ attributes are not applied yet.
   */
  @NonNull
  public static FragmentFoodDiaryMealChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodDiaryMealChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params while the
    // add happens separately; attachToParent may be true only with a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_food_diary_meal_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve ids below rootView in a fixed sequence. Besides the NullPointerException
   * for a missing id, it throws ClassCastException when rootView is not a RelativeLayout or when a
   * found view has another class than declared, since each generic lookup is cast on assignment.
   */
  @NonNull
  public static FragmentFoodDiaryMealChartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves this block and skips the return, landing on the throw with id still holding
    // the id that failed; the label can share its name with the later String because labels and
    // variables live in separate namespaces.
    missingId: {
      id = R.id.budget;
      XMLTypefaceTextView budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = R.id.diary_circle;
      CircleProgressSegmentedWithLegend diaryCircle = ViewBindings.findChildViewById(rootView, id);
      if (diaryCircle == null) {
        break missingId;
      }

      id = R.id.food;
      XMLTypefaceTextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      // Example: if budget, diary_circle and food resolve but graph_circle_area does not, id now
      // holds R.id.graph_circle_area, the break skips the eight remaining lookups, and the message
      // names that resource.
      id = R.id.graph_circle_area;
      View graphCircleArea = ViewBindings.findChildViewById(rootView, id);
      if (graphCircleArea == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.remaining;
      XMLTypefaceTextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.txtBudget;
      XMLTypefaceTextView txtBudget = ViewBindings.findChildViewById(rootView, id);
      if (txtBudget == null) {
        break missingId;
      }

      id = R.id.txtConsumed;
      XMLTypefaceTextView txtConsumed = ViewBindings.findChildViewById(rootView, id);
      if (txtConsumed == null) {
        break missingId;
      }

      id = R.id.txtExercise;
      XMLTypefaceTextView txtExercise = ViewBindings.findChildViewById(rootView, id);
      if (txtExercise == null) {
        break missingId;
      }

      id = R.id.txtRemaining;
      XMLTypefaceTextView txtRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtRemaining == null) {
        break missingId;
      }

      id = R.id.txtcaloriesRemaining;
      XMLTypefaceTextView txtcaloriesRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtcaloriesRemaining == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root element
      // is a RelativeLayout.
      return new FragmentFoodDiaryMealChartBinding((RelativeLayout) rootView, budget, diaryCircle,
          food, graphCircleArea, headerView, mainlayout, remaining, txtBudget, txtConsumed,
          txtExercise, txtRemaining, txtcaloriesRemaining);
    }
    // getResourceName returns the package:type/entry form, so the message carries a readable name
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
