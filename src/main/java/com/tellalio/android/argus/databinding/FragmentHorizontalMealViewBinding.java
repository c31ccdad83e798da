/*
 * Binds the views of the horizontal meal view layout to typed fields. inflate builds the tree from
 * R.layout.fragment_horizontal_meal_view and passes its root to bind, which collects the child
 * views by id before the private constructor stores them. Ten child views are required and one,
 * textLayoutView, is optional. bind does not fail when textLayoutView is absent, so that field may
 * hold null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.mealplans.MealViewPager;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentHorizontalMealViewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final XMLTypefaceTextView description;

  @NonNull
  public final LinearLayout learnMore;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView mealDay;

  @NonNull
  public final XMLTypefaceTextView name;

  @NonNull
  public final ImageView suggestionIcon;

  /**
   * The only nullable field. bind stores whatever its lookup returned, null included, so callers
   * must check this field before using it.
   */
  @Nullable
  public final RelativeLayout textLayoutView;

  @NonNull
  public final XMLTypefaceTextView title;

  @NonNull
  public final MealViewPager viewpager;

  @NonNull
  public final LinearLayout yourmealLayout;

  /**
   * Private, so only bind creates instances. All fields except textLayoutView are therefore
   * guaranteed non-null.
   */
  private FragmentHorizontalMealViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull XMLTypefaceTextView description, @NonNull LinearLayout learnMore,
      @NonNull LinearLayout mainLayout, @NonNull XMLTypefaceTextView mealDay,
      @NonNull XMLTypefaceTextView name, @NonNull ImageView suggestionIcon,
      @Nullable RelativeLayout textLayoutView, @NonNull XMLTypefaceTextView title,
      @NonNull MealViewPager viewpager, @NonNull LinearLayout yourmealLayout) {
    this.rootView = rootView;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.description = description;
    this.learnMore = learnMore;
    this.mainLayout = mainLayout;
    this.mealDay = mealDay;
    this.name = name;
    this.suggestionIcon = suggestionIcon;
    this.textLayoutView = textLayoutView;
    this.title = title;
    this.viewpager = viewpager;
    this.yourmealLayout = yourmealLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalMealViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHorizontalMealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so bind gets the layout root itself. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_horizontal_meal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHorizontalMealViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Same labeled-block scheme as in the other bindings. id is set before each required lookup,
    // so when a null forces the break, id names the first missing required view in this order.
    // Example: if the four views before mealDay are found and mealDay is not, id holds
    // R.id.mealDay.
    missingId: {
      id = R.id.activity_with_fragment_progressbar;
      ProgressBar activityWithFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.description;
      XMLTypefaceTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.learnMore;
      LinearLayout learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mealDay;
      XMLTypefaceTextView mealDay = ViewBindings.findChildViewById(rootView, id);
      if (mealDay == null) {
        break missingId;
      }

      id = R.id.name;
      XMLTypefaceTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.suggestionIcon;
      ImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      RelativeLayout textLayoutView = ViewBindings.findChildViewById(rootView, R.id.textLayout_view);

      // The optional lookup just above never touches id and never breaks. id is reassigned here
      // before the next required search, so the error message still names the right view.
      id = R.id.title;
      XMLTypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MealViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.yourmealLayout;
      LinearLayout yourmealLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourmealLayout == null) {
        break missingId;
      }

      // Reached only when all ten required views were found; textLayoutView goes in as found,
      // possibly null. The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentHorizontalMealViewBinding((RelativeLayout) rootView,
          activityWithFragmentProgressbar, description, learnMore, mainLayout, mealDay, name,
          suggestionIcon, textLayoutView, title, viewpager, yourmealLayout);
    }
    // Converts the stored id to its resource name for the message. A layout that lacks a required
    // view therefore fails at bind time with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
