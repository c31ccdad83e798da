/*
 * Gives typed access to the root LinearLayout and the five child views of the attach charger
 * prompt layout. inflate inflates R.layout.attach_charger_prompt, adds it to the parent only when
 * asked, and calls bind. bind finds each id in order and builds the binding, or throws
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.BatteryIndicator;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class AttachChargerPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryIndicator aNightBatt;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderTop;

  @NonNull
  public final XMLTypefaceTextView chargerPrompt;

  @NonNull
  public final LinearLayout sheetContainer;

  private AttachChargerPromptBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryIndicator aNightBatt, @NonNull View borderBottom, @NonNull View borderTop,
      @NonNull XMLTypefaceTextView chargerPrompt, @NonNull LinearLayout sheetContainer) {
    this.rootView = rootView;
    this.aNightBatt = aNightBatt;
    this.borderBottom = borderBottom;
    this.borderTop = borderTop;
    this.chargerPrompt = chargerPrompt;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachChargerPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachChargerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. attachToParent controls only the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.attach_charger_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the layout's root view, which must be a LinearLayout, with all five ids somewhere
   * beneath it.
   */
  @NonNull
  public static AttachChargerPromptBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves the failing id in place.
    // For example, a missing border_top stops after aNightBatt and borderBottom are found.
    missingId: {
      id = R.id.a_night_batt;
      BatteryIndicator aNightBatt = ViewBindings.findChildViewById(rootView, id);
      if (aNightBatt == null) {
        break missingId;
      }

      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_top;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.charger_prompt;
      XMLTypefaceTextView chargerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (chargerPrompt == null) {
        break missingId;
      }

      id = R.id.sheet_container;
      LinearLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new AttachChargerPromptBinding((LinearLayout) rootView, aNightBatt, borderBottom,
          borderTop, chargerPrompt, sheetContainer);
    }
    // getResourceName turns the failing numeric id into its resource name, which is added to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
