/*
 * Wraps the dialog layout with a RelativeLayout root holding a CenteredCustomFontView, a Button,
 * an ImageView, an XMLTypefaceTextView and two TextViews, exposing each as a public final field.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up all six
 * children by id and constructs the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomDialogViewIhrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView cross;

  /**
   * getApp is a field holding a Button, not an accessor method; it is read directly like the other
   * view fields.
   */
  @NonNull
  public final Button getApp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final XMLTypefaceTextView learnAboutArgus;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final TextView textMessage;

  private CustomDialogViewIhrBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView cross, @NonNull Button getApp, @NonNull ImageView image,
      @NonNull XMLTypefaceTextView learnAboutArgus, @NonNull TextView textDownload,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.cross = cross;
    this.getApp = getApp;
    this.image = image;
    this.learnAboutArgus = learnAboutArgus;
    this.textDownload = textDownload;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogViewIhrBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogViewIhrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so this method alone decides whether addView runs.
    // The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.custom_dialog_view_ihr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogViewIhrBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Storing id before each lookup means the break leaves exactly the id that failed. The lookups
    // go cross, getApp, image, learnAboutArgus, textDownload, textMessage, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.getApp;
      Button getApp = ViewBindings.findChildViewById(rootView, id);
      if (getApp == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.learnAboutArgus;
      XMLTypefaceTextView learnAboutArgus = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutArgus == null) {
        break missingId;
      }

      id = R.id.textDownload;
      TextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new CustomDialogViewIhrBinding((RelativeLayout) rootView, cross, getApp, image,
          learnAboutArgus, textDownload, textMessage);
    }
    // Converts the numeric id into a readable resource name, for example one ending in id/getApp,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
