/*
 * Wraps the inflated swipe-delete background layout, whose root is a FrameLayout, and exposes its
 * checkmark icon as a typed field. Either inflate overload inflates the layout and hands the
 * result to bind. Bind looks up the one required child and then builds the holder, or throws if
 * the child is absent.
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

public final class ItemSwipeDeleteBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root view itself into this field and does
   * no child lookup for it.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final CenteredCustomFontView checkmarkIcon;

  private ItemSwipeDeleteBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull CenteredCustomFontView checkmarkIcon) {
    this.rootView = rootView;
    this.background = background;
    this.checkmarkIcon = checkmarkIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeDeleteBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeDeleteBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; attachment happens below only when
    // asked. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_swipe_delete_background, parent, false);
    // A caller passing true must also pass a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeDeleteBackgroundBinding bind(@NonNull View rootView) {
    FrameLayout background = (FrameLayout) rootView;

    int id;
    // id is set before each lookup, so when a lookup fails the break leaves it naming the missing
    // view for the message below.
    missingId: {
      id = R.id.checkmark_icon;
      CenteredCustomFontView checkmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      return new ItemSwipeDeleteBackgroundBinding((FrameLayout) rootView, background,
          checkmarkIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
