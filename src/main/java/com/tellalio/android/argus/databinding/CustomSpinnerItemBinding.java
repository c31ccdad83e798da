/*
 * Binds a layout whose root is itself a single XMLTypefaceTextView, so bind does no child lookups
 * and the root and item fields point to the same object. inflate creates that view and bind wraps
 * it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final XMLTypefaceTextView rootView;

  @NonNull
  public final XMLTypefaceTextView item;

  private CustomSpinnerItemBinding(@NonNull XMLTypefaceTextView rootView,
      @NonNull XMLTypefaceTextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public XMLTypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // There is no id to report here, so a null root is rejected with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type; after this cast, item and the root are
    // one view.
    XMLTypefaceTextView item = (XMLTypefaceTextView) rootView;

    return new CustomSpinnerItemBinding((XMLTypefaceTextView) rootView, item);
  }
}
