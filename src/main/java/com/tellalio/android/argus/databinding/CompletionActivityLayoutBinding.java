/*
 * Gives typed access to seven views of R.layout.completion_activity_layout, under a root that must
 * be a LinearLayout. inflate creates the tree and passes its root to bind. bind looks the seven
 * views up by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id not found. Instances come only from bind through the private constructor, so
 * each field is set once and is non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceToggleButton;

import hell.layouts.CheckablesGroup;

public final class CompletionActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; unlike the public fields it is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckablesGroup completionFragmentButtons;

  @NonNull
  public final XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate;

  @NonNull
  public final XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CenteredCustomFontView toolbarAcceptButton;

  @NonNull
  public final TextView toolbarTextview;

  private CompletionActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckablesGroup completionFragmentButtons,
      @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate,
      @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic,
      @NonNull RelativeLayout mainView, @NonNull Toolbar toolbar,
      @NonNull CenteredCustomFontView toolbarAcceptButton, @NonNull TextView toolbarTextview) {
    this.rootView = rootView;
    this.completionFragmentButtons = completionFragmentButtons;
    this.completionFragmentPrivateSettingsPrivate = completionFragmentPrivateSettingsPrivate;
    this.completionFragmentPrivateSettingsPublic = completionFragmentPrivateSettingsPublic;
    this.mainView = mainView;
    this.toolbar = toolbar;
    this.toolbarAcceptButton = toolbarAcceptButton;
    this.toolbarTextview = toolbarTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletionActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletionActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.completion_activity_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletionActivityLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.completion_fragment_buttons;
      // The lookup's result is assigned to the declared type, so a view with this id but another
      // class throws ClassCastException instead of taking the missing-view path.
      CheckablesGroup completionFragmentButtons = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentButtons == null) {
        break missingId;
      }

      id = R.id.completion_fragment_private_settings_private;
      // This toggle and the next share a type, so bind tells them apart only by id and could not
      // notice the two ids being swapped in the layout.
      XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentPrivateSettingsPrivate == null) {
        break missingId;
      }

      id = R.id.completion_fragment_private_settings_public;
      XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentPrivateSettingsPublic == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_accept_button;
      CenteredCustomFontView toolbarAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAcceptButton == null) {
        break missingId;
      }

      id = R.id.toolbar_textview;
      TextView toolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextview == null) {
        break missingId;
      }

      // The root cast runs after all seven lookups, so a non-LinearLayout root with every child
      // present throws ClassCastException here.
      return new CompletionActivityLayoutBinding((LinearLayout) rootView, completionFragmentButtons,
          completionFragmentPrivateSettingsPrivate, completionFragmentPrivateSettingsPublic,
          mainView, toolbar, toolbarAcceptButton, toolbarTextview);
    }
    // id is the first one whose lookup failed; for an absent toolbar, the message ends with the
    // resource name in package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
