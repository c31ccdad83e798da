/*
 * Binds the dosage view: an EditText at R.id.dosage and a title of type XMLTypefaceTextView.
 * inflate adds the layout into a required, non-null parent and binds that parent, so getRoot
 * returns the caller's container. bind throws naming the first of the two ids it can't find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewMedicineDosageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText dosage;

  @NonNull
  public final XMLTypefaceTextView dosageTitle;

  private ViewMedicineDosageBinding(@NonNull View rootView, @NonNull EditText dosage,
      @NonNull XMLTypefaceTextView dosageTitle) {
    this.rootView = rootView;
    this.dosage = dosage;
    this.dosageTitle = dosageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedicineDosageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the content under parent. That is why parent, not an inflated view, is
    // what bind searches and stores.
    inflater.inflate(R.layout.view_medicine_dosage, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMedicineDosageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.dosage;
      EditText dosage = ViewBindings.findChildViewById(rootView, id);
      if (dosage == null) {
        break missingId;
      }

      id = R.id.dosageTitle;
      // A view under this id that isn't an XMLTypefaceTextView throws ClassCastException here, not
      // the missing-view error.
      XMLTypefaceTextView dosageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dosageTitle == null) {
        break missingId;
      }

      return new ViewMedicineDosageBinding(rootView, dosage, dosageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
