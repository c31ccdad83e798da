/*
 * Binds calories_fragment_icon_element, a FrameLayout root holding one CenteredCustomFontView.
 * Both inflate methods inflate the layout and defer to bind. bind requires that single child by id
 * and otherwise throws NullPointerException with its resource name. The returned instance keeps
 * both views for the caller.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class CaloriesFragmentIconElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenteredCustomFontView caloriesFragmentIconElementCustomfont;

  /**
   * Private; reached only from bind after the icon lookup has succeeded.
   */
  private CaloriesFragmentIconElementBinding(@NonNull FrameLayout rootView,
      @NonNull CenteredCustomFontView caloriesFragmentIconElementCustomfont) {
    this.rootView = rootView;
    this.caloriesFragmentIconElementCustomfont = caloriesFragmentIconElementCustomfont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without layout params derived from a parent.
   */
  @NonNull
  public static CaloriesFragmentIconElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaloriesFragmentIconElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the FrameLayout root, not parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.calories_fragment_icon_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaloriesFragmentIconElementBinding bind(@NonNull View rootView) {
    int id = R.id.calories_fragment_icon_element_customfont;
    // A view of a class other than CenteredCustomFontView under this id throws ClassCastException
    // here rather than the missing-view exception.
    CenteredCustomFontView caloriesFragmentIconElementCustomfont = ViewBindings.findChildViewById(rootView, id);
    if (caloriesFragmentIconElementCustomfont == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed to bind is not a FrameLayout.
    return new CaloriesFragmentIconElementBinding((FrameLayout) rootView,
        caloriesFragmentIconElementCustomfont);
  }
}
