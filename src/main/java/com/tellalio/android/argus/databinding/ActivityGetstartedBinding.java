/*
 * Binds the activity_getstarted layout by inflating it, finding five required child views by id
 * and keeping them with the RelativeLayout root. Both inflate overloads end in bind. bind throws
 * an exception naming the first id it cannot find instead of returning a partial binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.onboardings.FullScreenVideoView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGetstartedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind requires this root to be a RelativeLayout and casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final XMLTypefaceTextView getstartedbtn;

  @NonNull
  public final XMLTypefaceTextView login;

  @NonNull
  public final FullScreenVideoView videoView;

  private ActivityGetstartedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView argusLogo, @NonNull LinearLayout bottomlayout,
      @NonNull XMLTypefaceTextView getstartedbtn, @NonNull XMLTypefaceTextView login,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.bottomlayout = bottomlayout;
    this.getstartedbtn = getstartedbtn;
    this.login = login;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetstartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the view, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the layout's own root comes back. Attaching
    // is then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_getstarted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetstartedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both login and videoView are missing, only login's id is
    // reported.
    missingId: {
      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.getstartedbtn;
      XMLTypefaceTextView getstartedbtn = ViewBindings.findChildViewById(rootView, id);
      if (getstartedbtn == null) {
        break missingId;
      }

      id = R.id.login;
      XMLTypefaceTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.videoView;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root of any type other than RelativeLayout
      // fails this cast with ClassCastException.
      return new ActivityGetstartedBinding((RelativeLayout) rootView, argusLogo, bottomlayout,
          getstartedbtn, login, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name returned by getResourceName, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
