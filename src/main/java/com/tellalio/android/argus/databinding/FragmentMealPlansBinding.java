/*
 * Binds the fragment_meal_plans layout under a FrameLayout root: an ImageView, a custom-font text,
 * a RelativeLayout and an androidx ViewPager. Both inflate overloads pass the new view to bind.
 * bind finds the four views in order and either builds the binding or throws a
 * NullPointerException naming the first view that is missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMealPlansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final XMLTypefaceTextView mealPlanTestButtonText;

  @NonNull
  public final RelativeLayout takeMealPlan;

  /**
   * The layout must declare an androidx ViewPager under this ID, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager viewpager;

  private FragmentMealPlansBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview,
      @NonNull XMLTypefaceTextView mealPlanTestButtonText, @NonNull RelativeLayout takeMealPlan,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.mealPlanTestButtonText = mealPlanTestButtonText;
    this.takeMealPlan = takeMealPlan;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so root is the layout root; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_meal_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlansBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept in id for the error message.
    int id;
    // The first null lookup breaks to the throw with id still set to that view, e.g.
    // R.id.takeMealPlan if the RelativeLayout is absent while the two views before it were found.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.mealPlanTestButtonText;
      XMLTypefaceTextView mealPlanTestButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTestButtonText == null) {
        break missingId;
      }

      id = R.id.takeMealPlan;
      RelativeLayout takeMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (takeMealPlan == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentMealPlansBinding((FrameLayout) rootView, imageview, mealPlanTestButtonText,
          takeMealPlan, viewpager);
    }
    // getResourceName maps the int ID to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
