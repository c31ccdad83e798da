/*
 * Wraps the item_bubble_solid layout. The inflate overloads build a view tree, and bind resolves
 * its single required TextView, group_text, under a RelativeLayout root and exposes it as a final
 * field.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ItemBubbleSolidBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupText;

  private ItemBubbleSolidBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView groupText) {
    this.rootView = rootView;
    this.groupText = groupText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBubbleSolidBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shortcut that passes a null parent and no attaching, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBubbleSolidBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does that only when
    // attachToParent is true, and in that case parent must be non-null.
    final View root = inflater.inflate(R.layout.item_bubble_solid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBubbleSolidBinding bind(@NonNull final View rootView) {
    // If group_text is missing under the root, binding ends with a NullPointerException that names
    // the resource. A root that is not a RelativeLayout fails at the cast below.
    @SuppressLint("ResourceType")
    final TextView groupText = ViewBindings.findChildViewById(rootView, R.id.group_text);
    if (groupText == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.group_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemBubbleSolidBinding((RelativeLayout) rootView, groupText);
  }
}
