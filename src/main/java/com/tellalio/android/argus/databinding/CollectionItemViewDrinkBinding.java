/*
 * Binds a drink item layout whose LinearLayout root is also exposed as container. Alongside it are
 * a framed consumable image button and title and subtitle text views. Inflation routes through
 * bind, which casts the root for container and then looks up the four other children by id. All
 * four must exist, or a NullPointerException names the first absent one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CollectionItemViewDrinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child
   * with the container id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout containerButtonConsumable;

  @NonNull
  public final ImageButton imageButtonConsumable;

  @NonNull
  public final XMLTypefaceTextView textViewSubtitle;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  private CollectionItemViewDrinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout containerButtonConsumable,
      @NonNull ImageButton imageButtonConsumable, @NonNull XMLTypefaceTextView textViewSubtitle,
      @NonNull XMLTypefaceTextView textViewTitle) {
    this.rootView = rootView;
    this.container = container;
    this.containerButtonConsumable = containerButtonConsumable;
    this.imageButtonConsumable = imageButtonConsumable;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without attaching the root. The root is added just below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.collection_item_view_drink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewDrinkBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than with the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in declaration order, which fixes which id is reported. If both the consumable
      // frame and the title are absent, the message names container_button_consumable.
      id = R.id.container_button_consumable;
      FrameLayout containerButtonConsumable = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonConsumable == null) {
        break missingId;
      }

      id = R.id.image_button_consumable;
      ImageButton imageButtonConsumable = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonConsumable == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      XMLTypefaceTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      XMLTypefaceTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new CollectionItemViewDrinkBinding((LinearLayout) rootView, container,
          containerButtonConsumable, imageButtonConsumable, textViewSubtitle, textViewTitle);
    }
    // id holds the last value assigned before the break, which is the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
