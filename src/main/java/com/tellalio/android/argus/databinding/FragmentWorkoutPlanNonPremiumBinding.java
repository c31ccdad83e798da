/*
 * Binds the fragment_workout_plan_non_premium layout to typed fields: inflate turns the layout
 * into views and hands its root to bind, which finds the feature list and its page indicator
 * inside that root and wraps them with the root in one holder. Callers either use an inflate
 * overload or call bind directly on a view they already inflated. Either way bind throws if a
 * child is absent, so a returned instance always holds both views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.kingfisher.easyviewindicator.RecyclerViewIndicator;

public final class FragmentWorkoutPlanNonPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final RecyclerViewIndicator pageIndicator;

  private FragmentWorkoutPlanNonPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView featuresList, @NonNull RecyclerViewIndicator pageIndicator) {
    this.rootView = rootView;
    this.featuresList = featuresList;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPlanNonPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPlanNonPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, while the parent still
    // supplies the root's layout params. The parent must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_workout_plan_non_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPlanNonPremiumBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.featuresList;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      RecyclerViewIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new FragmentWorkoutPlanNonPremiumBinding((RelativeLayout) rootView, featuresList,
          pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
