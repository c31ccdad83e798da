/*
 * Binds the welcome screen layout to typed fields. Either inflate method loads the layout and
 * passes its root to bind, which looks up three required child views by ID and only then builds
 * the object through the private constructor. Once built, a binding never changes. getRoot returns
 * the LinearLayout that must be the layout's top view, and callers reach the children through the
 * public final fields instead of calling findViewById again.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityAuthenticationWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final CenteredCustomFontView authenticationActivityApplicationIcon;

  @NonNull
  public final ImageView imageDoMore;

  private ActivityAuthenticationWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView argusLogo,
      @NonNull CenteredCustomFontView authenticationActivityApplicationIcon,
      @NonNull ImageView imageDoMore) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.authenticationActivityApplicationIcon = authenticationActivityApplicationIcon;
    this.imageDoMore = imageDoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and bind
    // receives the layout's own root rather than the parent. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_authentication_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the view that
    // was not found. Lookups run in this order, and only the first missing view is reported.
    missingId: {
      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.authentication_activity_application_icon;
      CenteredCustomFontView authenticationActivityApplicationIcon = ViewBindings.findChildViewById(rootView, id);
      if (authenticationActivityApplicationIcon == null) {
        break missingId;
      }

      id = R.id.image_do_more;
      ImageView imageDoMore = ViewBindings.findChildViewById(rootView, id);
      if (imageDoMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAuthenticationWelcomeBinding((LinearLayout) rootView, argusLogo,
          authenticationActivityApplicationIcon, imageDoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
