/*
 * Binds the fragment_recipes_new layout, made of a nested header binding, the root used as a
 * layout, and a ListView. bind resolves the header child first, then binds it through its own
 * binding class, then looks up the list. It returns the assembled binding or throws naming the
 * first missing id.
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

/**
 * A {@link ViewBinding} for {@link R.layout#fragment_recipes_new}
 */
public final class FragmentRecipesNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view, so the header's own child views are reached through
   * it.
   */
  @NonNull
  public final MealplanRecipesHeaderViewBinding headerView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ListView recommenedList;

  /**
   * Private; only bind calls it, after each required view was found, so all three fields are
   * non-null.
   */
  private FragmentRecipesNewBinding(@NonNull RelativeLayout rootView,
      @NonNull MealplanRecipesHeaderViewBinding headerView, @NonNull RelativeLayout mainLayout,
      @NonNull ListView recommenedList) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.mainLayout = mainLayout;
    this.recommenedList = recommenedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipes_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw for one of the header's ids before
      // recommenedList is ever checked.
      MealplanRecipesHeaderViewBinding binding_headerView = MealplanRecipesHeaderViewBinding.bind(headerView);

      // The root view itself is the main layout
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // findChildViewById searches only below the root and returns null if no descendant has this
      // id.
      id = R.id.recommenedList;
      ListView recommenedList = ViewBindings.findChildViewById(rootView, id);
      if (recommenedList == null) {
        break missingId;
      }

      // rootView and mainLayout are the same object. The casts throw ClassCastException unless the
      // root is a RelativeLayout.
      return new FragmentRecipesNewBinding((RelativeLayout) rootView, binding_headerView, mainLayout,
          recommenedList);
    }
    // id still holds whichever of headerView or recommenedList failed, so the message names that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
