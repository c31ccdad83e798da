/*
 * Binds the welcome screen layout, giving typed access to two CenteredCustomFontView views, a
 * bottom LinearLayout, the get-started text, a FillingView and the welcome text. The inflate
 * overloads load the layout and pass its root to bind. bind resolves every child by id in
 * declaration order and refuses to build the binding unless all six exist. A missing child stops
 * the process with an exception naming its id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView argusLogo;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final XMLTypefaceTextView getstartedbtn;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final XMLTypefaceTextView welcomeText;

  /**
   * Only bind calls this, so each field is set once from a lookup that returned a non-null view
   * and never changes afterwards.
   */
  private ActivityWelcomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView argusLogo, @NonNull LinearLayout bottomlayout,
      @NonNull CenteredCustomFontView cross, @NonNull XMLTypefaceTextView getstartedbtn,
      @NonNull FillingView mainMenuToolbars, @NonNull XMLTypefaceTextView welcomeText) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.bottomlayout = bottomlayout;
    this.cross = cross;
    this.getstartedbtn = getstartedbtn;
    this.mainMenuToolbars = mainMenuToolbars;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than to the inflater, so the same root is
    // returned whether or not it is added to the parent.
    View root = inflater.inflate(R.layout.activity_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first failure; if both cross and welcomeText
    // were absent, only cross would be reported, since id is reassigned just before each lookup.
    missingId: {
      id = R.id.argus_logo;
      CenteredCustomFontView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.getstartedbtn;
      XMLTypefaceTextView getstartedbtn = ViewBindings.findChildViewById(rootView, id);
      if (getstartedbtn == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      XMLTypefaceTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a missing child is
      // reported before any type mismatch of the root.
      return new ActivityWelcomeScreenBinding((RelativeLayout) rootView, argusLogo, bottomlayout,
          cross, getstartedbtn, mainMenuToolbars, welcomeText);
    }
    // The id reaching this line is always the one whose lookup returned null, since each
    // assignment precedes its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
