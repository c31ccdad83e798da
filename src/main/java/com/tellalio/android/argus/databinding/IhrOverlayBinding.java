/*
 * Inflates or binds the ihr_overlay layout and exposes its root plus five children (two action
 * containers, two icons and a CenteredCustomFontView) as typed fields. Both inflate overloads call
 * bind, which resolves each child by ID in a fixed order and builds the binding only if every
 * lookup succeeds; otherwise it throws an exception naming the first missing ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class IhrOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionInfo;

  @NonNull
  public final RelativeLayout actionSettings;

  /**
   * Refers to the root view itself rather than to a looked-up child, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout ihrOverlay;

  @NonNull
  public final CenteredCustomFontView imageGoPremium;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgSettings;

  private IhrOverlayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionInfo,
      @NonNull RelativeLayout actionSettings, @NonNull RelativeLayout ihrOverlay,
      @NonNull CenteredCustomFontView imageGoPremium, @NonNull ImageView imgInfo,
      @NonNull ImageView imgSettings) {
    this.rootView = rootView;
    this.actionInfo = actionInfo;
    this.actionSettings = actionSettings;
    this.ihrOverlay = ihrOverlay;
    this.imageGoPremium = imageGoPremium;
    this.imgInfo = imgInfo;
    this.imgSettings = imgSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhrOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhrOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ihr_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhrOverlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failing ID; with img_info
    // and img_settings both missing, the message names img_info.
    missingId: {
      id = R.id.action_info;
      RelativeLayout actionInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionInfo == null) {
        break missingId;
      }

      id = R.id.action_settings;
      RelativeLayout actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so this step cannot break out; it
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout ihrOverlay = (RelativeLayout) rootView;

      id = R.id.image_go_premium;
      CenteredCustomFontView imageGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageGoPremium == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      return new IhrOverlayBinding((RelativeLayout) rootView, actionInfo, actionSettings, ihrOverlay,
          imageGoPremium, imgInfo, imgSettings);
    }
    // getResourceName turns the failing integer ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
