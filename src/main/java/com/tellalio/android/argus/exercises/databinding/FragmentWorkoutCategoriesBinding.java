/*
 * Binds the fragment_workout_categories layout to typed fields, so callers reach its toolbar
 * title, back arrow, premium controls, spacer and workout list without repeated lookups. Control
 * enters through either inflate overload, which inflates the layout and hands the root to bind.
 * bind resolves each child by id and constructs the holder only when every one is found. Callers
 * can also call bind directly on a view they inflated themselves, as long as its root is a
 * LinearLayout.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Every reference is final and set once in the private constructor, so instances come only from
 * bind and a binding stays tied to the view tree it was built from.
 */
public final class FragmentWorkoutCategoriesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final CenteredCustomFontView goPremium;

  @NonNull
  public final RelativeLayout goPremiumBtn;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final Space spaceExtra;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final RecyclerView workoutRecyclerView;

  private FragmentWorkoutCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull CenteredCustomFontView goPremium, @NonNull RelativeLayout goPremiumBtn,
      @NonNull FillingView mainMenuToolbars, @NonNull Space spaceExtra,
      @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull RecyclerView workoutRecyclerView) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.goPremium = goPremium;
    this.goPremiumBtn = goPremiumBtn;
    this.mainMenuToolbars = mainMenuToolbars;
    this.spaceExtra = spaceExtra;
    this.toolbarBackArrow = toolbarBackArrow;
    this.workoutRecyclerView = workoutRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workout_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first missing view; for example, if go_premium is absent, the text view check passes, id
    // becomes R.id.go_premium, and the message names that resource.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.go_premium;
      CenteredCustomFontView goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.go_premium_btn;
      RelativeLayout goPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.space_extra;
      Space spaceExtra = ViewBindings.findChildViewById(rootView, id);
      if (spaceExtra == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.workout_recycler_view;
      RecyclerView workoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workoutRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, and it runs
      // only after all seven child lookups have succeeded.
      return new FragmentWorkoutCategoriesBinding((LinearLayout) rootView,
          activityWithFragmentToolbarTextview, goPremium, goPremiumBtn, mainMenuToolbars,
          spaceExtra, toolbarBackArrow, workoutRecyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
