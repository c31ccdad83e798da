/*
 * Binds the fragment_meal_plan_details layout, whose RelativeLayout root also serves as its main
 * layout and holds one ListView. Both inflate overloads end in bind, which checks only the list
 * and throws a NullPointerException naming it when it is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentMealPlanDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, obtained by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ListView recommenedList;

  private FragmentMealPlanDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ListView recommenedList) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.recommenedList = recommenedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root, which bind needs; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_meal_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlanDetailsBinding bind(@NonNull View rootView) {
      // The root view itself is the main layout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The only required lookup, so a plain if replaces the labeled block used in bindings with
      // several views.
      int id = R.id.recommenedList;
      ListView recommenedList = ViewBindings.findChildViewById(rootView, id);
      if (recommenedList == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // rootView and mainLayout are the same object passed twice; a root that is not a
      // RelativeLayout already failed at the cast above.
      return new FragmentMealPlanDetailsBinding((RelativeLayout) rootView, mainLayout,
              recommenedList);
  }
}
