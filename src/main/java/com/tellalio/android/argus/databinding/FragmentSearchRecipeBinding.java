/*
 * Inflates and wraps the recipe search layout, keeping typed references to its add button, header,
 * progress bar and separator. Both inflate overloads lead into bind, which finds the four children
 * by ID in a fixed order. bind builds the binding only when all four exist; otherwise it throws
 * with the first missing view's resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentSearchRecipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addRecipe;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ProgressBar progressView;

  /**
   * The separator is typed as a LinearLayout, so the cast inside findChildViewById expects that
   * class in the layout.
   */
  @NonNull
  public final LinearLayout separator1;

  private FragmentSearchRecipeBinding(@NonNull RelativeLayout rootView, @NonNull Button addRecipe,
      @NonNull RelativeLayout headerLayout, @NonNull ProgressBar progressView,
      @NonNull LinearLayout separator1) {
    this.rootView = rootView;
    this.addRecipe = addRecipe;
    this.headerLayout = headerLayout;
    this.progressView = progressView;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. The separate addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Order of checks is add button, header, progress bar, then separator; an earlier absence
    // hides any later one.
    missingId: {
      id = R.id.add_recipe;
      Button addRecipe = ViewBindings.findChildViewById(rootView, id);
      if (addRecipe == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException.
      return new FragmentSearchRecipeBinding((RelativeLayout) rootView, addRecipe, headerLayout,
          progressView, separator1);
    }
    // The resource name comes from the ID that was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
