/*
 * Gives typed access to the views of the activity_last_chance_counter layout, including custom
 * text, icon and scroll views. Instances come from bind, either called directly on an inflated
 * view or reached through inflate, which inflates the layout without attaching it, adds it to the
 * parent on request and then binds. bind resolves thirteen child IDs one by one and throws at the
 * first one that is absent, so no instance exists with a missing reference. The root
 * RelativeLayout is held twice: as the private rootView returned by getRoot and as the public
 * mainLayout field.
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
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.LockableScrollView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityLastChanceCounterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LockableScrollView, so the view under R.id.backgroundScroll must be that class; any
   * other view type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LockableScrollView backgroundScroll;

  @NonNull
  public final XMLTypefaceTextView counterView;

  @NonNull
  public final XMLTypefaceTextView counterView2;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final XMLTypefaceTextView description;

  @NonNull
  public final LinearLayout innerView;

  /**
   * Holds the included loader layout through its own binding rather than as a raw view.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView mainView;

  @NonNull
  public final LinearLayout premiumView;

  @NonNull
  public final XMLTypefaceTextView premiumbtntxt;

  @NonNull
  public final LinearLayout redeemUser;

  @NonNull
  public final XMLTypefaceTextView subtitle;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  private ActivityLastChanceCounterBinding(@NonNull RelativeLayout rootView,
      @NonNull LockableScrollView backgroundScroll, @NonNull XMLTypefaceTextView counterView,
      @NonNull XMLTypefaceTextView counterView2, @NonNull CenteredCustomFontView cross,
      @NonNull XMLTypefaceTextView description, @NonNull LinearLayout innerView,
      @NonNull ViewCenteredLoaderBinding loader, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView mainView, @NonNull LinearLayout premiumView,
      @NonNull XMLTypefaceTextView premiumbtntxt, @NonNull LinearLayout redeemUser,
      @NonNull XMLTypefaceTextView subtitle, @NonNull XMLTypefaceTextView textTitle) {
    this.rootView = rootView;
    this.backgroundScroll = backgroundScroll;
    this.counterView = counterView;
    this.counterView2 = counterView2;
    this.cross = cross;
    this.description = description;
    this.innerView = innerView;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.mainView = mainView;
    this.premiumView = premiumView;
    this.premiumbtntxt = premiumbtntxt;
    this.redeemUser = redeemUser;
    this.subtitle = subtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastChanceCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which also means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastChanceCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching is left to
    // the explicit addView below, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.activity_last_chance_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastChanceCounterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can read the last ID tried; for
    // example, if counterView2 is absent, id still equals R.id.counterView2 when the block is
    // left.
    int id;
    // A break from any lookup below skips the constructor call and lands on the exception code
    // after the block.
    missingId: {
      id = R.id.backgroundScroll;
      LockableScrollView backgroundScroll = ViewBindings.findChildViewById(rootView, id);
      if (backgroundScroll == null) {
        break missingId;
      }

      id = R.id.counterView;
      XMLTypefaceTextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.counterView2;
      XMLTypefaceTextView counterView2 = ViewBindings.findChildViewById(rootView, id);
      if (counterView2 == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.description;
      XMLTypefaceTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.innerView;
      LinearLayout innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View; ViewCenteredLoaderBinding.bind then resolves the loader's own
      // children.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      // The root is the RelativeLayout itself, so it needs no lookup and no null check.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.mainView;
      ImageView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.premiumView;
      LinearLayout premiumView = ViewBindings.findChildViewById(rootView, id);
      if (premiumView == null) {
        break missingId;
      }

      id = R.id.premiumbtntxt;
      XMLTypefaceTextView premiumbtntxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtntxt == null) {
        break missingId;
      }

      id = R.id.redeemUser;
      LinearLayout redeemUser = ViewBindings.findChildViewById(rootView, id);
      if (redeemUser == null) {
        break missingId;
      }

      id = R.id.subtitle;
      XMLTypefaceTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityLastChanceCounterBinding((RelativeLayout) rootView, backgroundScroll,
          counterView, counterView2, cross, description, innerView, binding_loader, mainLayout,
          mainView, premiumView, premiumbtntxt, redeemUser, subtitle, textTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
