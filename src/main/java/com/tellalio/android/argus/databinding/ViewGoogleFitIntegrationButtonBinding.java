/*
 * Binds R.layout.view_google_fit_integration_button: a LinearLayout root holding one
 * AppCompatButton with id google_fit_connect_button. It is used on its own through inflate, and
 * also as the nested binding that ViewGoogleFitFragmentStepsIntegrationBinding.bind builds from an
 * included view.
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

public final class ViewGoogleFitIntegrationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton googleFitConnectButton;

  private ViewGoogleFitIntegrationButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton googleFitConnectButton) {
    this.rootView = rootView;
    this.googleFitConnectButton = googleFitConnectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleFitIntegrationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleFitIntegrationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_google_fit_integration_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleFitIntegrationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.google_fit_connect_button;
      AppCompatButton googleFitConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (googleFitConnectButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A view of any other type, including an included
      // view passed in by the steps-integration binding, throws ClassCastException.
      return new ViewGoogleFitIntegrationButtonBinding((LinearLayout) rootView,
          googleFitConnectButton);
    }
    // getResourceName gives the full resource name, for example
    // package:id/google_fit_connect_button, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
