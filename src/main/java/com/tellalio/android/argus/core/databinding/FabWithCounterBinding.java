/*
 * Bundles a floating action button and the text view used as its counter, so code that updates the
 * count and the button reaches both through one object. Both inflate overloads route through bind,
 * and the no-parent overload returns an unattached root. bind resolves counter first and fab
 * second, and whichever lookup fails first decides the id named in the exception.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tellalio.android.argus.core.R;

/**
 * Binding for fab_with_counter: a floating action button with a counter badge.
 */
public final class FabWithCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final FloatingActionButton fab;

  private FabWithCounterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counter,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.counter = counter;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabWithCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab_with_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabWithCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout, and any other type throws
      // ClassCastException.
      return new FabWithCounterBinding((ConstraintLayout) rootView, counter, fab);
    }
    // Runs only after a break, when id still holds the counter or fab id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
