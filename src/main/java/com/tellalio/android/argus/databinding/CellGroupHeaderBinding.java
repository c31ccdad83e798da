/*
 * Binds the thirteen child views of a diary header cell, including the calorie text views and the
 * segmented progress circle, to typed fields under a RelativeLayout root. The inflate methods
 * build the tree from the cell_group_header layout and hand it to bind. bind checks each required
 * id in turn and either builds an instance with all fields set or throws naming the first missing
 * id. Nothing is cached between calls: each inflate or bind call produces a new, independent
 * instance.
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

public final class CellGroupHeaderBinding implements ViewBinding {
  /**
   * Root of the header tree; bind casts its argument to RelativeLayout, so this field holds the
   * same view object bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView budget;

  /**
   * The progress circle is bound with its own class, so the id must name a
   * CircleProgressSegmentedWithLegend in the layout or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircleProgressSegmentedWithLegend diaryCircle;

  @NonNull
  public final XMLTypefaceTextView diaryHeaderCalorieRemainingTitle;

  @NonNull
  public final XMLTypefaceTextView food;

  /**
   * Declared as a plain View, so any widget with this id satisfies bind; callers needing a more
   * specific type must cast it themselves.
   */
  @NonNull
  public final View graphCircleArea;

  /**
   * headerView and mainlayout are children located under the root, not the root itself, because
   * ViewBindings.findChildViewById searches only the root's descendants.
   */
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
  public final XMLTypefaceTextView txtMore;

  @NonNull
  public final XMLTypefaceTextView txtRemaining;

  @NonNull
  public final XMLTypefaceTextView txtcaloriesRemaining;

  /**
   * The argument order must match the call at the end of bind exactly; because many parameters
   * share the XMLTypefaceTextView type, a swap would still compile but would bind text views to
   * the wrong fields.
   */
  private CellGroupHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView budget, @NonNull CircleProgressSegmentedWithLegend diaryCircle,
      @NonNull XMLTypefaceTextView diaryHeaderCalorieRemainingTitle,
      @NonNull XMLTypefaceTextView food, @NonNull View graphCircleArea,
      @NonNull RelativeLayout headerView, @NonNull RelativeLayout mainlayout,
      @NonNull XMLTypefaceTextView remaining, @NonNull XMLTypefaceTextView txtBudget,
      @NonNull XMLTypefaceTextView txtConsumed, @NonNull XMLTypefaceTextView txtExercise,
      @NonNull XMLTypefaceTextView txtMore, @NonNull XMLTypefaceTextView txtRemaining,
      @NonNull XMLTypefaceTextView txtcaloriesRemaining) {
    this.rootView = rootView;
    this.budget = budget;
    this.diaryCircle = diaryCircle;
    this.diaryHeaderCalorieRemainingTitle = diaryHeaderCalorieRemainingTitle;
    this.food = food;
    this.graphCircleArea = graphCircleArea;
    this.headerView = headerView;
    this.mainlayout = mainlayout;
    this.remaining = remaining;
    this.txtBudget = txtBudget;
    this.txtConsumed = txtConsumed;
    this.txtExercise = txtExercise;
    this.txtMore = txtMore;
    this.txtRemaining = txtRemaining;
    this.txtcaloriesRemaining = txtcaloriesRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for inflating without a container, which leaves the root's layout
    // parameters unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated from it; attaching is done
    // separately below, and with attachToParent true a null parent makes the addView call throw.
    View root = inflater.inflate(R.layout.cell_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first null result stops the search;
   * all lookups succeed before the constructor is reached, so no instance ever holds a null field.
   */
  @NonNull
  public static CellGroupHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every branch inside the block either breaks out with id set to the missing view's id or
    // returns, so the code after the block runs only on failure.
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

      id = R.id.diary_header_calorie_remaining_title;
      XMLTypefaceTextView diaryHeaderCalorieRemainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryHeaderCalorieRemainingTitle == null) {
        break missingId;
      }

      id = R.id.food;
      XMLTypefaceTextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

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

      id = R.id.txtMore;
      XMLTypefaceTextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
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

      // The cast assumes the inflated layout's top element is a RelativeLayout; any other root
      // type throws ClassCastException at this point, even after all the children were found.
      return new CellGroupHeaderBinding((RelativeLayout) rootView, budget, diaryCircle,
          diaryHeaderCalorieRemainingTitle, food, graphCircleArea, headerView, mainlayout,
          remaining, txtBudget, txtConsumed, txtExercise, txtMore, txtRemaining,
          txtcaloriesRemaining);
    }
    // getResourceName turns the numeric id into its full package-qualified name, for example the
    // txtMore entry if only that lookup returned null, so the message names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of inflate or bind get a
    // non-null binding or an exception and never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
