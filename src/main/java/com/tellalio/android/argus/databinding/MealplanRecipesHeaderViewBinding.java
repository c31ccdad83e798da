/*
 * Binds the mealplan_recipes_header_view layout to typed fields, so callers reach its eight child
 * views without looking them up again. Both inflate overloads end in bind. bind looks up every
 * child id in a fixed order and builds the binding only when all of them are found; a missing
 * child aborts with a NullPointerException that names the resource. The root must be a
 * RelativeLayout because bind casts it without a check. All fields are final and are set once in
 * the private constructor, so a binding always reflects the view tree it was built from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class MealplanRecipesHeaderViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final LinearLayout groupBubblesContainer;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final XMLTypefaceTextView recipeTitle;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final SearchView searchtext;

  @NonNull
  public final HorizontalScrollView tagsView;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here.
   */
  private MealplanRecipesHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView cross, @NonNull LinearLayout groupBubblesContainer,
      @NonNull RelativeLayout mainView, @NonNull XMLTypefaceTextView recipeTitle,
      @NonNull RelativeLayout searchLayout, @NonNull RelativeLayout searchView,
      @NonNull SearchView searchtext, @NonNull HorizontalScrollView tagsView) {
    this.rootView = rootView;
    this.cross = cross;
    this.groupBubblesContainer = groupBubblesContainer;
    this.mainView = mainView;
    this.recipeTitle = recipeTitle;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.searchtext = searchtext;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealplanRecipesHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params of the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealplanRecipesHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself rather than the
    // parent; parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.mealplan_recipes_header_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealplanRecipesHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so when several children are missing the error names the
    // first one; for example, a tree lacking both cross and tagsView reports cross.
    missingId: {
      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.group_bubbles_container;
      LinearLayout groupBubblesContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupBubblesContainer == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.recipeTitle;
      XMLTypefaceTextView recipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitle == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchtext;
      SearchView searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      id = R.id.tagsView;
      HorizontalScrollView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new MealplanRecipesHeaderViewBinding((RelativeLayout) rootView, cross,
          groupBubblesContainer, mainView, recipeTitle, searchLayout, searchView, searchtext,
          tagsView);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
