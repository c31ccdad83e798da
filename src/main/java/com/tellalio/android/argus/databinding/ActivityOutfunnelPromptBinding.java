/*
 * Binds the activity_outfunnel_prompt layout. inflate builds the tree and passes its root to bind.
 * bind looks up nine required children by ID in a fixed order. One of them, loader, is not stored
 * as a view: it is wrapped in its own ViewCenteredLoaderBinding, so callers reach the included
 * layout's children through a nested binding. The first absent ID stops binding with a
 * NullPointerException that names it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityOutfunnelPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commitbtn;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final RelativeLayout frameView;

  @NonNull
  public final TextView limitedText;

  /**
   * Holds the nested binding for the included loader layout, not the view found under R.id.loader.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout pic;

  @NonNull
  public final TextView premiumUserText;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private ActivityOutfunnelPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull Button commitbtn, @NonNull CenteredCustomFontView cross,
      @NonNull RelativeLayout frameView, @NonNull TextView limitedText,
      @NonNull ViewCenteredLoaderBinding loader, @NonNull ImageView mainImage,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout pic,
      @NonNull TextView premiumUserText) {
    this.rootView = rootView;
    this.commitbtn = commitbtn;
    this.cross = cross;
    this.frameView = frameView;
    this.limitedText = limitedText;
    this.loader = loader;
    this.mainImage = mainImage;
    this.mainLayout = mainLayout;
    this.pic = pic;
    this.premiumUserText = premiumUserText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutfunnelPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutfunnelPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the prompt's own root; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_outfunnel_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutfunnelPromptBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Order matters for reporting: with both limitedText and pic absent, id stops at
    // R.id.limitedText, and only that name reaches the message.
    missingId: {
      id = R.id.commitbtn;
      Button commitbtn = ViewBindings.findChildViewById(rootView, id);
      if (commitbtn == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.frameView;
      RelativeLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.limitedText;
      TextView limitedText = ViewBindings.findChildViewById(rootView, id);
      if (limitedText == null) {
        break missingId;
      }

      id = R.id.loader;
      // Typed as plain View because it is only handed to the nested bind below.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Wrapped right after its lookup and before mainImage is searched, so a later absent ID
      // still aborts the whole bind after this wrapper has been built.
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      LinearLayout pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.premiumUserText;
      TextView premiumUserText = ViewBindings.findChildViewById(rootView, id);
      if (premiumUserText == null) {
        break missingId;
      }

      // Passes binding_loader, not the loader view; the root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ActivityOutfunnelPromptBinding((RelativeLayout) rootView, commitbtn, cross,
          frameView, limitedText, binding_loader, mainImage, mainLayout, pic, premiumUserText);
    }
    // Converts the ID left by the break into "package:id/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
