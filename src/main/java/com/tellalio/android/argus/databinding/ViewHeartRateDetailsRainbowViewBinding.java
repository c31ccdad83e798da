/*
 * Finds the pointer container, its icon and title, the rainbow bar image and four separator views
 * inside an inflated view_heart_rate_details_rainbow_view layout, and keeps them in public final
 * fields. Both inflate overloads end in bind, and bind is the only path to the private
 * constructor, so an instance exists only when all eight children were found. bind checks the
 * children in a fixed order and stops at the first one that is absent, reporting it by resource
 * name in a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ViewHeartRateDetailsRainbowViewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it so the caller can place
   * it in a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pointer;

  @NonNull
  public final ImageView pointerIcon;

  @NonNull
  public final TextView pointerTitle;

  @NonNull
  public final ImageView rainbowBar;

  @NonNull
  public final View verticalSeparator1;

  @NonNull
  public final View verticalSeparator2;

  @NonNull
  public final View verticalSeparator3;

  @NonNull
  public final View verticalSeparator4;

  private ViewHeartRateDetailsRainbowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pointer, @NonNull ImageView pointerIcon,
      @NonNull TextView pointerTitle, @NonNull ImageView rainbowBar,
      @NonNull View verticalSeparator1, @NonNull View verticalSeparator2,
      @NonNull View verticalSeparator3, @NonNull View verticalSeparator4) {
    this.rootView = rootView;
    this.pointer = pointer;
    this.pointerIcon = pointerIcon;
    this.pointerTitle = pointerTitle;
    this.rainbowBar = rainbowBar;
    this.verticalSeparator1 = verticalSeparator1;
    this.verticalSeparator2 = verticalSeparator2;
    this.verticalSeparator3 = verticalSeparator3;
    this.verticalSeparator4 = verticalSeparator4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and nothing
   * is attached.
   */
  @NonNull
  public static ViewHeartRateDetailsRainbowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateDetailsRainbowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so bind runs on a detached tree.
    View root = inflater.inflate(R.layout.view_heart_rate_details_rainbow_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateDetailsRainbowViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the child that was not
    // found.
    int id;
    // Each lookup leaves this block on null, so reaching the return means all eight were found.
    // For example, if pointer and pointerIcon resolve but pointerTitle does not, id is
    // R.id.pointerTitle at the break and the message names that entry.
    missingId: {
      id = R.id.pointer;
      ConstraintLayout pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.pointerIcon;
      ImageView pointerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointerIcon == null) {
        break missingId;
      }

      id = R.id.pointerTitle;
      TextView pointerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointerTitle == null) {
        break missingId;
      }

      id = R.id.rainbowBar;
      ImageView rainbowBar = ViewBindings.findChildViewById(rootView, id);
      if (rainbowBar == null) {
        break missingId;
      }

      id = R.id.verticalSeparator1;
      View verticalSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator1 == null) {
        break missingId;
      }

      id = R.id.verticalSeparator2;
      View verticalSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator2 == null) {
        break missingId;
      }

      id = R.id.verticalSeparator3;
      View verticalSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator3 == null) {
        break missingId;
      }

      id = R.id.verticalSeparator4;
      View verticalSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewHeartRateDetailsRainbowViewBinding((ConstraintLayout) rootView, pointer,
          pointerIcon, pointerTitle, rainbowBar, verticalSeparator1, verticalSeparator2,
          verticalSeparator3, verticalSeparator4);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable entry
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
