/*
 * Binds the fragment_stat_element_vertical layout to typed view references. inflate builds the
 * view tree from the layout resource. bind looks up three required children under the LinearLayout
 * root and passes them to the private constructor. Both inflate overloads end in bind, so every
 * instance holds a root plus non-null circleView, fragmentStatElement and fragmentStatIcon. If a
 * child is missing, bind throws instead of returning.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentStatElementVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout circleView;

  @NonNull
  public final XMLTypefaceTextView fragmentStatElement;

  @NonNull
  public final CenteredCustomFontView fragmentStatIcon;

  private FragmentStatElementVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout circleView, @NonNull XMLTypefaceTextView fragmentStatElement,
      @NonNull CenteredCustomFontView fragmentStatIcon) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.fragmentStatElement = fragmentStatElement;
    this.fragmentStatIcon = fragmentStatIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatElementVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatElementVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach, so here parent only
    // supplies layout parameters. The addView below does the attaching, which means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stat_element_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatElementVerticalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that view's resource ID. For example, a
    // layout lacking fragment_stat_icon leaves id at R.id.fragment_stat_icon, and only a layout
    // with all three children reaches the return.
    missingId: {
      id = R.id.circleView;
      RelativeLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.fragment_stat_element;
      XMLTypefaceTextView fragmentStatElement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStatElement == null) {
        break missingId;
      }

      id = R.id.fragment_stat_icon;
      CenteredCustomFontView fragmentStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStatIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentStatElementVerticalBinding((LinearLayout) rootView, circleView,
          fragmentStatElement, fragmentStatIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
