/*
 * Binds the item_checkin_form layout. Both inflate overloads build the view tree and pass it to
 * bind, which resolves four required children under a FrameLayout root: an action label, a styled
 * text, an editable value and a unit label. It stores them in final public fields. Every lookup
 * must succeed before an instance exists, so a binding never holds a missing view.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ItemCheckinFormBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemCheckinFormActionLabel;

  @NonNull
  public final XMLTypefaceTextView itemCheckinFormText;

  @NonNull
  public final EditText itemCheckinFormValue;

  @NonNull
  public final TextView itemUnitType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCheckinFormBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView itemCheckinFormActionLabel,
      @NonNull final XMLTypefaceTextView itemCheckinFormText,
      @NonNull final EditText itemCheckinFormValue, @NonNull final TextView itemUnitType) {
    this.rootView = rootView;
    this.itemCheckinFormActionLabel = itemCheckinFormActionLabel;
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
  public static ItemCheckinFormBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens only through the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.item_checkin_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinFormBinding bind(@NonNull final View rootView) {
    // Views are checked in a fixed order, and the first missing one stops the bind. For example,
    // if both item_checkin_form_value and item_unit_type are absent, the exception names only
    // item_checkin_form_value. The message carries the full resource name from getResourceName,
    // not the raw integer ID.
    @SuppressLint("ResourceType")
    final TextView itemCheckinFormActionLabel = ViewBindings.findChildViewById(rootView, R.id.item_checkin_form_action_label);
    if (itemCheckinFormActionLabel == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.item_checkin_form_action_label);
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

    // Reached only after all four lookups returned non-null. The cast assumes the layout root is a
    // FrameLayout, and any other root type throws ClassCastException here.
    return new ItemCheckinFormBinding((FrameLayout) rootView, itemCheckinFormActionLabel,
        itemCheckinFormText, itemCheckinFormValue, itemUnitType);
  }
}
