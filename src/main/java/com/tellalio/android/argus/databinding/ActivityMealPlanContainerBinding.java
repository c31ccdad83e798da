/*
 * Binds the activity_meal_plan_container layout, a LinearLayout root holding a FrameLayout
 * container, a cross view and a title, to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds the three children by id and throws at the first one that is absent.
 * Otherwise it returns a binding whose getRoot is that LinearLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityMealPlanContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a FrameLayout found by id inside the tree. Unlike the root, it is located by searching
   * rather than by casting.
   */
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private and only called by bind, once all three lookups have succeeded.
   */
  private ActivityMealPlanContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer, @NonNull CenteredCustomFontView cross,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.cross = cross;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealPlanContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealPlanContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.activity_meal_plan_container, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three views are looked up in order. The final cast throws ClassCastException if the tree's
   * root is not a LinearLayout.
   */
  @NonNull
  public static ActivityMealPlanContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityMealPlanContainerBinding((LinearLayout) rootView,
          activityWithFragmentContainer, cross, txtTitle);
    }
    // For example, a tree holding the container but no cross view fails with the cross id's name,
    // because id was last set there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
