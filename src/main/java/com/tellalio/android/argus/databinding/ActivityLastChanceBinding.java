/*
 * Binds the views of the activity_last_chance layout to typed fields so callers reach them without
 * repeated lookups. Callers get an instance from either inflate overload, which inflates the
 * layout and passes its root to bind, or by calling bind directly on a view that is already
 * inflated. bind looks up each required child by ID in a fixed order and throws as soon as one is
 * absent, so a constructed instance holds only non-null references. The root view is exposed both
 * through getRoot and through the mainLayout field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLastChanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView exittxt;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView healthBundle;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding for the included loader layout, built by ViewCenteredLoaderBinding.bind from
   * the view found under R.id.loader.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  /**
   * Same object as rootView; bind takes it from the root instead of looking up a child, so this
   * field can never trigger the missing-ID error.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout premiumView;

  @NonNull
  public final TextView premiumbtntxt;

  @NonNull
  public final TextView premiumbtntxt2;

  @NonNull
  public final LinearLayout redeemUser;

  @NonNull
  public final TextView title;

  private ActivityLastChanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView exittxt,
      @NonNull TextView header, @NonNull TextView healthBundle, @NonNull ImageView imageView,
      @NonNull ViewCenteredLoaderBinding loader, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout premiumView, @NonNull TextView premiumbtntxt,
      @NonNull TextView premiumbtntxt2, @NonNull LinearLayout redeemUser,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.exittxt = exittxt;
    this.header = header;
    this.healthBundle = healthBundle;
    this.imageView = imageView;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.premiumView = premiumView;
    this.premiumbtntxt = premiumbtntxt;
    this.premiumbtntxt2 = premiumbtntxt2;
    this.redeemUser = redeemUser;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastChanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_last_chance, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastChanceBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was
    // absent.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, and control falls
    // through to the error path below with id still set.
    missingId: {
      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.exittxt;
      TextView exittxt = ViewBindings.findChildViewById(rootView, id);
      if (exittxt == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.healthBundle;
      TextView healthBundle = ViewBindings.findChildViewById(rootView, id);
      if (healthBundle == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View because the loader is an included layout whose own binding is
      // built on the next line.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.premiumView;
      LinearLayout premiumView = ViewBindings.findChildViewById(rootView, id);
      if (premiumView == null) {
        break missingId;
      }

      id = R.id.premiumbtntxt;
      TextView premiumbtntxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtntxt == null) {
        break missingId;
      }

      id = R.id.premiumbtntxt2;
      TextView premiumbtntxt2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtntxt2 == null) {
        break missingId;
      }

      id = R.id.redeemUser;
      LinearLayout redeemUser = ViewBindings.findChildViewById(rootView, id);
      if (redeemUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded.
      return new ActivityLastChanceBinding((RelativeLayout) rootView, description1, description2,
          exittxt, header, healthBundle, imageView, binding_loader, mainLayout, premiumView,
          premiumbtntxt, premiumbtntxt2, redeemUser, title);
    }
    // Converts the numeric ID into its resource name, giving a message with a name of the form
    // package:id/title when the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
