/*
 * Binds the drink fragment layout under a RelativeLayout root: three TextViews for the current
 * amount, its timestamp and the goal amount, a MaskFrameLayout, and a plain View for progress.
 * bind resolves the five ids in declared order and throws on the first one not found, so a
 * returned binding never holds a null field. The progress element is typed only as View, so any
 * view class in the layout satisfies it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.MaskFrameLayout;

public final class FragmentDrinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentDrinkCurrentAmount;

  @NonNull
  public final TextView fragmentDrinkCurrentTimestamp;

  @NonNull
  public final TextView fragmentDrinkGoalAmount;

  @NonNull
  public final MaskFrameLayout fragmentDrinkMaskFrameLayout;

  /**
   * Typed as View: the lookup accepts whatever class the layout uses for this id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View fragmentDrinkProgress;

  private FragmentDrinkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentDrinkCurrentAmount,
      @NonNull TextView fragmentDrinkCurrentTimestamp, @NonNull TextView fragmentDrinkGoalAmount,
      @NonNull MaskFrameLayout fragmentDrinkMaskFrameLayout, @NonNull View fragmentDrinkProgress) {
    this.rootView = rootView;
    this.fragmentDrinkCurrentAmount = fragmentDrinkCurrentAmount;
    this.fragmentDrinkCurrentTimestamp = fragmentDrinkCurrentTimestamp;
    this.fragmentDrinkGoalAmount = fragmentDrinkGoalAmount;
    this.fragmentDrinkMaskFrameLayout = fragmentDrinkMaskFrameLayout;
    this.fragmentDrinkProgress = fragmentDrinkProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that addView below decides attachment; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_drink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrinkBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If the first two ids resolve but fragment_drink_goal_amount does not, id holds that third
      // id when the block breaks, and the message names it.
      id = R.id.fragment_drink_current_amount;
      TextView fragmentDrinkCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkCurrentAmount == null) {
        break missingId;
      }

      id = R.id.fragment_drink_current_timestamp;
      TextView fragmentDrinkCurrentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkCurrentTimestamp == null) {
        break missingId;
      }

      id = R.id.fragment_drink_goal_amount;
      TextView fragmentDrinkGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkGoalAmount == null) {
        break missingId;
      }

      id = R.id.fragment_drink_mask_frame_layout;
      // The assignment casts the found view to MaskFrameLayout; a different class at this id
      // throws ClassCastException instead of taking the missing-view path.
      MaskFrameLayout fragmentDrinkMaskFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkMaskFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_drink_progress;
      View fragmentDrinkProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkProgress == null) {
        break missingId;
      }

      // Every lookup succeeded here; the root cast requires the layout's top element to be a
      // RelativeLayout.
      return new FragmentDrinkBinding((RelativeLayout) rootView, fragmentDrinkCurrentAmount,
          fragmentDrinkCurrentTimestamp, fragmentDrinkGoalAmount, fragmentDrinkMaskFrameLayout,
          fragmentDrinkProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
