/*
 * Binds R.layout.view_google_fit_fragment_steps_integration by inflating it directly into a
 * required parent, which becomes the binding's root. bind finds two XMLTypefaceTextView children
 * and one included view. It wraps the included view in its own
 * ViewGoogleFitIntegrationButtonBinding, so callers reach the connect button through
 * googleFitIntegrationButton. A failure in either binding throws NullPointerException naming the
 * missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewGoogleFitFragmentStepsIntegrationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final XMLTypefaceTextView googleFitAlreadyIntegratedText;

  /**
   * A nested binding rather than a view; its getRoot is the included LinearLayout.
   */
  @NonNull
  public final ViewGoogleFitIntegrationButtonBinding googleFitIntegrationButton;

  @NonNull
  public final XMLTypefaceTextView googleFitIntegrationText;

  private ViewGoogleFitFragmentStepsIntegrationBinding(@NonNull View rootView,
      @NonNull XMLTypefaceTextView googleFitAlreadyIntegratedText,
      @NonNull ViewGoogleFitIntegrationButtonBinding googleFitIntegrationButton,
      @NonNull XMLTypefaceTextView googleFitIntegrationText) {
    this.rootView = rootView;
    this.googleFitAlreadyIntegratedText = googleFitAlreadyIntegratedText;
    this.googleFitIntegrationButton = googleFitIntegrationButton;
    this.googleFitIntegrationText = googleFitIntegrationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleFitFragmentStepsIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull is not enforced at runtime. inflate(layout, parent)
    // attaches the children to parent, so parent is what bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_google_fit_fragment_steps_integration, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGoogleFitFragmentStepsIntegrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.googleFitAlreadyIntegratedText;
      XMLTypefaceTextView googleFitAlreadyIntegratedText = ViewBindings.findChildViewById(rootView, id);
      if (googleFitAlreadyIntegratedText == null) {
        break missingId;
      }

      id = R.id.googleFitIntegrationButton;
      // Looked up as a plain View first, so an absent include reaches the common missingId path.
      // The nested bind then casts it to LinearLayout and requires google_fit_connect_button,
      // throwing its own NullPointerException if that child is missing.
      View googleFitIntegrationButton = ViewBindings.findChildViewById(rootView, id);
      if (googleFitIntegrationButton == null) {
        break missingId;
      }
      ViewGoogleFitIntegrationButtonBinding binding_googleFitIntegrationButton = ViewGoogleFitIntegrationButtonBinding.bind(googleFitIntegrationButton);

      // Checked after the nested bind, so a broken include is reported before a missing
      // googleFitIntegrationText.
      id = R.id.googleFitIntegrationText;
      XMLTypefaceTextView googleFitIntegrationText = ViewBindings.findChildViewById(rootView, id);
      if (googleFitIntegrationText == null) {
        break missingId;
      }

      return new ViewGoogleFitFragmentStepsIntegrationBinding(rootView, googleFitAlreadyIntegratedText,
          binding_googleFitIntegrationButton, googleFitIntegrationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
