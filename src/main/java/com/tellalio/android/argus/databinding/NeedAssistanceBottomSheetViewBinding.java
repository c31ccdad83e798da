/*
 * Binds the need_assistance_bottom_sheet_view layout: a ConstraintLayout root with two
 * XMLTypefaceTextView children and two ConstraintLayout children. Inflation always ends in bind.
 * bind resolves the four ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Every field is final and non-null, so code holding a binding
 * needs no null checks on them.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class NeedAssistanceBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cancelBtn;

  @NonNull
  public final ConstraintLayout measurementInaccurate;

  @NonNull
  public final ConstraintLayout mesurementNotCompleting;

  @NonNull
  public final XMLTypefaceTextView title;

  /**
   * Parameters arrive in the order bind found them, and only bind calls this.
   */
  private NeedAssistanceBottomSheetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView cancelBtn, @NonNull ConstraintLayout measurementInaccurate,
      @NonNull ConstraintLayout mesurementNotCompleting, @NonNull XMLTypefaceTextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.measurementInaccurate = measurementInaccurate;
    this.mesurementNotCompleting = mesurementNotCompleting;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedAssistanceBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedAssistanceBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout, so bind is given the right tree; attaching, if
    // requested, follows.
    View root = inflater.inflate(R.layout.need_assistance_bottom_sheet_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedAssistanceBottomSheetViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is cancelBtn, measurement_inaccurate, mesurement_not_completing, then title;
      // for example, a layout lacking both title and cancelBtn reports cancelBtn.
      id = R.id.cancelBtn;
      XMLTypefaceTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.measurement_inaccurate;
      ConstraintLayout measurementInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (measurementInaccurate == null) {
        break missingId;
      }

      id = R.id.mesurement_not_completing;
      ConstraintLayout mesurementNotCompleting = ViewBindings.findChildViewById(rootView, id);
      if (mesurementNotCompleting == null) {
        break missingId;
      }

      id = R.id.title;
      XMLTypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new NeedAssistanceBottomSheetViewBinding((ConstraintLayout) rootView, cancelBtn,
          measurementInaccurate, mesurementNotCompleting, title);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
