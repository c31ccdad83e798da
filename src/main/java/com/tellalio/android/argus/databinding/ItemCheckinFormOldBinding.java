/*
 * Binds the item_checkin_form_old layout, a FrameLayout root with six required children: a
 * RelativeLayout divider, an action label, an icon view, a styled text, an editable value and a
 * unit label. Callers either inflate through an overload or bind an existing tree, and both paths
 * end in bind. bind resolves each child, stops at the first absent one and builds an immutable
 * holder. Its IDs overlap those of the item_checkin_form binding, with bottomDivider and
 * item_checkin_form_icon added.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemCheckinFormOldBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomDivider;

  @NonNull
  public final TextView itemCheckinFormActionLabel;

  @NonNull
  public final CenteredCustomFontView itemCheckinFormIcon;

  @NonNull
  public final XMLTypefaceTextView itemCheckinFormText;

  @NonNull
  public final EditText itemCheckinFormValue;

  @NonNull
  public final TextView itemUnitType;

  /**
   * Private, so every instance comes from bind, which guarantees all seven arguments are non-null.
   */
  private ItemCheckinFormOldBinding(@NonNull final FrameLayout rootView,
      @NonNull final RelativeLayout bottomDivider,
      @NonNull final TextView itemCheckinFormActionLabel,
      @NonNull final CenteredCustomFontView itemCheckinFormIcon,
      @NonNull final XMLTypefaceTextView itemCheckinFormText,
      @NonNull final EditText itemCheckinFormValue, @NonNull final TextView itemUnitType) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.itemCheckinFormActionLabel = itemCheckinFormActionLabel;
    this.itemCheckinFormIcon = itemCheckinFormIcon;
    this.itemCheckinFormText = itemCheckinFormText;
    this.itemCheckinFormValue = itemCheckinFormValue;
    this.itemUnitType = itemUnitType;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckinFormOldBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no container the root gets no parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinFormOldBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params during inflation. The tree is
    // added afterwards through addView, which fails on a null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_checkin_form_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinFormOldBinding bind(@NonNull final View rootView) {
    // bottomDivider is checked first, so a layout missing it reports that ID even if later
    // children are also absent. Each check reads the name through getResources, so the error shows
    // the package-qualified resource name rather than the raw integer.
    @SuppressLint("ResourceType")
    final RelativeLayout bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
    if (bottomDivider == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.bottomDivider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final TextView itemCheckinFormActionLabel = ViewBindings.findChildViewById(rootView, R.id.item_checkin_form_action_label);
    if (itemCheckinFormActionLabel == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_checkin_form_action_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The lookup result is assigned to a CenteredCustomFontView variable. If a view of another
    // class sits under item_checkin_form_icon, the assignment throws ClassCastException.
    @SuppressLint("ResourceType")
    final CenteredCustomFontView itemCheckinFormIcon = ViewBindings.findChildViewById(rootView, R.id.item_checkin_form_icon);
    if (itemCheckinFormIcon == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_checkin_form_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final XMLTypefaceTextView itemCheckinFormText = ViewBindings.findChildViewById(rootView, R.id.item_checkin_form_text);
    if (itemCheckinFormText == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_checkin_form_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final EditText itemCheckinFormValue = ViewBindings.findChildViewById(rootView, R.id.item_checkin_form_value);
    if (itemCheckinFormValue == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_checkin_form_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final TextView itemUnitType = ViewBindings.findChildViewById(rootView, R.id.item_unit_type);
    if (itemUnitType == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_unit_type);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when all six lookups returned non-null. The root cast then requires a
    // FrameLayout root.
    return new ItemCheckinFormOldBinding((FrameLayout) rootView, bottomDivider,
        itemCheckinFormActionLabel, itemCheckinFormIcon, itemCheckinFormText, itemCheckinFormValue,
        itemUnitType);
  }
}
