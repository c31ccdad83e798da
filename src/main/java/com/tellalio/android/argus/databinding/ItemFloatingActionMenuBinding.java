/*
 * Binds the item_floating_action_menu layout, whose LinearLayout root must contain a
 * FloatingActionButton background, a CenteredCustomFontView icon and a text label. Both inflate
 * overloads route into bind, which resolves the three children and returns a holder with them as
 * final fields.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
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
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FloatingActionButton;

public final class ItemFloatingActionMenuBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the FloatingActionButton class from this app's view package, as the import shows.
   */
  @NonNull
  public final FloatingActionButton fabBg;

  @NonNull
  public final CenteredCustomFontView fabIcon;

  @NonNull
  public final TextView fabText;

  private ItemFloatingActionMenuBinding(@NonNull final LinearLayout rootView,
      @NonNull final FloatingActionButton fabBg, @NonNull final CenteredCustomFontView fabIcon,
      @NonNull final TextView fabText) {
    this.rootView = rootView;
    this.fabBg = fabBg;
    this.fabIcon = fabIcon;
    this.fabText = fabText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingActionMenuBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingActionMenuBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false and attaching is done by hand below, so the inflater returns the
    // inflated item rather than the parent. A null parent with attachToParent true fails in
    // addView.
    final View root = inflater.inflate(R.layout.item_floating_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingActionMenuBinding bind(@NonNull final View rootView) {
    // Lookups run in the order fab_bg, fab_icon, fab_text. The first absent one throws a
    // NullPointerException with its resource name, and the later ones are not checked.
    @SuppressLint("ResourceType")
    final FloatingActionButton fabBg = ViewBindings.findChildViewById(rootView, R.id.fab_bg);
    if (fabBg == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fab_bg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final CenteredCustomFontView fabIcon = ViewBindings.findChildViewById(rootView, R.id.fab_icon);
    if (fabIcon == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fab_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final TextView fabText = ViewBindings.findChildViewById(rootView, R.id.fab_text);
    if (fabText == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.fab_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new ItemFloatingActionMenuBinding((LinearLayout) rootView, fabBg, fabIcon, fabText);
  }
}
