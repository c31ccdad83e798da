/*
 * Binds the horizontal stat element layout's LinearLayout root and its one TextView, throwing with
 * the resource name when that TextView is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentStatElementHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child; bind fails unless the layout has a TextView, or a subclass, with the
   * fragment_stat_element ID.
   */
  @NonNull
  public final TextView fragmentStatElement;

  private FragmentStatElementHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentStatElement) {
    this.rootView = rootView;
    this.fragmentStatElement = fragmentStatElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatElementHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatElementHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stat_element_horizontal, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatElementHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_stat_element;
      // findChildViewById searches the root's descendants and returns null when the ID is not
      // among them.
      TextView fragmentStatElement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStatElement == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, so a root of another type throws
      // ClassCastException after a successful lookup.
      return new FragmentStatElementHorizontalBinding((LinearLayout) rootView, fragmentStatElement);
    }
    // With a single lookup, id can only be R.id.fragment_stat_element, so any failure names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
