/*
 * Binds the activity_google_fit_integration layout. It inflates the layout, finds a status text
 * view and an AppCompatButton by id, and keeps them with the LinearLayout root. Both inflate
 * overloads end in bind, which throws an exception naming the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGoogleFitIntegrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView curentStatus;

  @NonNull
  public final AppCompatButton googleFitDisconnectButton;

  private ActivityGoogleFitIntegrationBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView curentStatus,
      @NonNull AppCompatButton googleFitDisconnectButton) {
    this.rootView = rootView;
    this.curentStatus = curentStatus;
    this.googleFitDisconnectButton = googleFitDisconnectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleFitIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleFitIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a true attachToParent then calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_google_fit_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleFitIntegrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // curent_status is checked first, so when both views are missing the message names
    // curent_status.
    missingId: {
      id = R.id.curent_status;
      XMLTypefaceTextView curentStatus = ViewBindings.findChildViewById(rootView, id);
      if (curentStatus == null) {
        break missingId;
      }

      id = R.id.google_fit_disconnect_button;
      AppCompatButton googleFitDisconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (googleFitDisconnectButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ActivityGoogleFitIntegrationBinding((LinearLayout) rootView, curentStatus,
          googleFitDisconnectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the kept numeric id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
