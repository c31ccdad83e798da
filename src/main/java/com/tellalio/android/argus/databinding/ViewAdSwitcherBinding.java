/*
 * Binds view_ad_switcher, a FrameLayout root containing an AdmobBanner and an InhouseAdBanner.
 * bind requires both banner views, looked up in that order, and returns a binding through which
 * callers reach either banner. It does not choose or toggle between the banners itself.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.AdmobBanner;
import com.tellalio.android.argus.ads.InhouseAdBanner;

public final class ViewAdSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdmobBanner admobBanner;

  @NonNull
  public final InhouseAdBanner inhouseBanner;

  private ViewAdSwitcherBinding(@NonNull FrameLayout rootView, @NonNull AdmobBanner admobBanner,
      @NonNull InhouseAdBanner inhouseBanner) {
    this.rootView = rootView;
    this.admobBanner = admobBanner;
    this.inhouseBanner = inhouseBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so parent only supplies layout params; passing
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ad_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admob_banner;
      // The result is cast to AdmobBanner on assignment, so a view of another class with this id
      // throws ClassCastException.
      AdmobBanner admobBanner = ViewBindings.findChildViewById(rootView, id);
      if (admobBanner == null) {
        break missingId;
      }

      id = R.id.inhouse_banner;
      InhouseAdBanner inhouseBanner = ViewBindings.findChildViewById(rootView, id);
      if (inhouseBanner == null) {
        break missingId;
      }

      return new ViewAdSwitcherBinding((FrameLayout) rootView, admobBanner, inhouseBanner);
    }
    // Names the first banner id not found. If admob_banner is missing, inhouse_banner is never
    // looked up, so only admob_banner is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
