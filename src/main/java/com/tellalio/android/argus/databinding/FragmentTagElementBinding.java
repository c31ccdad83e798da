/*
 * Binds the fragment_tag_element layout, whose root is itself a CenteredCustomFontViewWithText.
 * The binding therefore has no child lookups, and both fields reference the root view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

public final class FragmentTagElementBinding implements ViewBinding {
  @NonNull
  private final CenteredCustomFontViewWithText rootView;

  @NonNull
  public final CenteredCustomFontViewWithText fragmentTagElement;

  private FragmentTagElementBinding(@NonNull CenteredCustomFontViewWithText rootView,
      @NonNull CenteredCustomFontViewWithText fragmentTagElement) {
    this.rootView = rootView;
    this.fragmentTagElement = fragmentTagElement;
  }

  @Override
  @NonNull
  public CenteredCustomFontViewWithText getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root goes to bind; when attachToParent is true, parent must be non-null for
   * addView.
   */
  @NonNull
  public static FragmentTagElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tag_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagElementBinding bind(@NonNull View rootView) {
    // With no children to search, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root not of this type throws ClassCastException. getRoot and fragmentTagElement then
    // return the same view.
    CenteredCustomFontViewWithText fragmentTagElement = (CenteredCustomFontViewWithText) rootView;

    return new FragmentTagElementBinding((CenteredCustomFontViewWithText) rootView, fragmentTagElement);
  }
}
