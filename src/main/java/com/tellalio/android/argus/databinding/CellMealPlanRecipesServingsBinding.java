/*
 * Binds the cell_meal_plan_recipes_servings layout, a LinearLayout root, into one object with
 * typed fields for thirteen child views. These are six XMLTypefaceTextView fields, four
 * ProgressBar fields, one EditText and two RelativeLayout containers. Both inflate overloads end
 * in bind, which looks the views up one at a time in field declaration order and builds the
 * binding only once all are found. The first id not found ends the search and is reported through
 * its resource name in a NullPointerException, so a layout that lacks one of these ids fails at
 * bind time.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellMealPlanRecipesServingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView caloriesText;

  @NonNull
  public final ProgressBar calsProgressbar;

  @NonNull
  public final XMLTypefaceTextView carText;

  @NonNull
  public final ProgressBar carbsProgressbar;

  @NonNull
  public final EditText cellNumberservingCount;

  @NonNull
  public final XMLTypefaceTextView cellServingsNumber;

  @NonNull
  public final XMLTypefaceTextView dailyGoals;

  @NonNull
  public final RelativeLayout emptyview;

  @NonNull
  public final ProgressBar fatProgressbar;

  @NonNull
  public final XMLTypefaceTextView fatText;

  @NonNull
  public final RelativeLayout numberservingLayout;

  @NonNull
  public final ProgressBar proteinProgressbar;

  @NonNull
  public final XMLTypefaceTextView proteinText;

  /**
   * Private; bind is the only caller, so each of the thirteen view arguments has already been
   * checked for null.
   */
  private CellMealPlanRecipesServingsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView caloriesText, @NonNull ProgressBar calsProgressbar,
      @NonNull XMLTypefaceTextView carText, @NonNull ProgressBar carbsProgressbar,
      @NonNull EditText cellNumberservingCount,
      @NonNull XMLTypefaceTextView cellServingsNumber, @NonNull XMLTypefaceTextView dailyGoals,
      @NonNull RelativeLayout emptyview, @NonNull ProgressBar fatProgressbar,
      @NonNull XMLTypefaceTextView fatText, @NonNull RelativeLayout numberservingLayout,
      @NonNull ProgressBar proteinProgressbar, @NonNull XMLTypefaceTextView proteinText) {
    this.rootView = rootView;
    this.caloriesText = caloriesText;
    this.calsProgressbar = calsProgressbar;
    this.carText = carText;
    this.carbsProgressbar = carbsProgressbar;
    this.cellNumberservingCount = cellNumberservingCount;
    this.cellServingsNumber = cellServingsNumber;
    this.dailyGoals = dailyGoals;
    this.emptyview = emptyview;
    this.fatProgressbar = fatProgressbar;
    this.fatText = fatText;
    this.numberservingLayout = numberservingLayout;
    this.proteinProgressbar = proteinProgressbar;
    this.proteinText = proteinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMealPlanRecipesServingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMealPlanRecipesServingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind requires;
    // attaching, if asked, is done separately below.
    View root = inflater.inflate(R.layout.cell_meal_plan_recipes_servings, parent, false);
    // A true attachToParent with a null parent would fail in addView, so callers who want
    // attachment must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMealPlanRecipesServingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call. id is
    // updated before every lookup, so on that path it holds the id of the view that failed.
    missingId: {
      id = R.id.caloriesText;
      XMLTypefaceTextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.calsProgressbar;
      ProgressBar calsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (calsProgressbar == null) {
        break missingId;
      }

      id = R.id.carText;
      XMLTypefaceTextView carText = ViewBindings.findChildViewById(rootView, id);
      if (carText == null) {
        break missingId;
      }

      id = R.id.carbsProgressbar;
      ProgressBar carbsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (carbsProgressbar == null) {
        break missingId;
      }

      // Example: if caloriesText through carbsProgressbar are found and this EditText is not, the
      // search stops here and the exception names cell_numberserving_count.
      id = R.id.cell_numberserving_count;
      EditText cellNumberservingCount = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberservingCount == null) {
        break missingId;
      }

      id = R.id.cell_servings_number;
      XMLTypefaceTextView cellServingsNumber = ViewBindings.findChildViewById(rootView, id);
      if (cellServingsNumber == null) {
        break missingId;
      }

      id = R.id.dailyGoals;
      XMLTypefaceTextView dailyGoals = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoals == null) {
        break missingId;
      }

      id = R.id.emptyview;
      RelativeLayout emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.fatProgressbar;
      ProgressBar fatProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fatProgressbar == null) {
        break missingId;
      }

      id = R.id.fatText;
      XMLTypefaceTextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.numberservingLayout;
      RelativeLayout numberservingLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberservingLayout == null) {
        break missingId;
      }

      id = R.id.proteinProgressbar;
      ProgressBar proteinProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (proteinProgressbar == null) {
        break missingId;
      }

      id = R.id.proteinText;
      XMLTypefaceTextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CellMealPlanRecipesServingsBinding((LinearLayout) rootView, caloriesText,
          calsProgressbar, carText, carbsProgressbar, cellNumberservingCount, cellServingsNumber,
          dailyGoals, emptyview, fatProgressbar, fatText, numberservingLayout, proteinProgressbar,
          proteinText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
