/*
 * Inflates the activity_post_premium layout and finds twenty-one required descendant views by ID,
 * holding them in public final fields beside the root RelativeLayout. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor. So every instance has all its
 * fields set to non-null views. A layout that lacks any listed ID fails in bind with a
 * NullPointerException naming that ID, and no partly filled object is returned.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.HexagonFrameLayout;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityPostPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeView;

  @NonNull
  public final ImageView badgeglow1;

  @NonNull
  public final ImageView badgeglow2;

  @NonNull
  public final ImageView badgeglow3;

  @NonNull
  public final ImageView badgeraysView;

  @NonNull
  public final ImageView badgerayspParticlesView;

  @NonNull
  public final CenteredCustomFontView crownIcon;

  @NonNull
  public final CenteredCustomFontView crownIcon1;

  @NonNull
  public final LinearLayout crownView;

  @NonNull
  public final LinearLayout crownView1;

  @NonNull
  public final ImageView glow1;

  @NonNull
  public final ImageView glow2;

  @NonNull
  public final ImageView glow3;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up under the snake_case ID image_view_user_details_avatar, while every other field here
   * uses a camelCase ID equal to its name; search the layout by that ID, not by the field name.
   */
  @NonNull
  public final ImageButton imageViewUserDetailsAvatar;

  @NonNull
  public final XMLTypefaceTextView premiumText;

  @NonNull
  public final HexagonFrameLayout profileIcon;

  @NonNull
  public final RelativeLayout profileView;

  @NonNull
  public final ImageView raysView;

  @NonNull
  public final ImageView rayspParticlesView;

  @NonNull
  public final RelativeLayout unlockFeature;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments are
   * stored as given, in field declaration order.
   */
  private ActivityPostPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeView, @NonNull ImageView badgeglow1,
      @NonNull ImageView badgeglow2, @NonNull ImageView badgeglow3,
      @NonNull ImageView badgeraysView, @NonNull ImageView badgerayspParticlesView,
      @NonNull CenteredCustomFontView crownIcon, @NonNull CenteredCustomFontView crownIcon1,
      @NonNull LinearLayout crownView, @NonNull LinearLayout crownView1, @NonNull ImageView glow1,
      @NonNull ImageView glow2, @NonNull ImageView glow3, @NonNull ImageView imageView,
      @NonNull ImageButton imageViewUserDetailsAvatar, @NonNull XMLTypefaceTextView premiumText,
      @NonNull HexagonFrameLayout profileIcon, @NonNull RelativeLayout profileView,
      @NonNull ImageView raysView, @NonNull ImageView rayspParticlesView,
      @NonNull RelativeLayout unlockFeature) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.badgeglow1 = badgeglow1;
    this.badgeglow2 = badgeglow2;
    this.badgeglow3 = badgeglow3;
    this.badgeraysView = badgeraysView;
    this.badgerayspParticlesView = badgerayspParticlesView;
    this.crownIcon = crownIcon;
    this.crownIcon1 = crownIcon1;
    this.crownView = crownView;
    this.crownView1 = crownView1;
    this.glow1 = glow1;
    this.glow2 = glow2;
    this.glow3 = glow3;
    this.imageView = imageView;
    this.imageViewUserDetailsAvatar = imageViewUserDetailsAvatar;
    this.premiumText = premiumText;
    this.profileIcon = profileIcon;
    this.profileView = profileView;
    this.raysView = raysView;
    this.rayspParticlesView = rayspParticlesView;
    this.unlockFeature = unlockFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes get no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is asked for, so LayoutInflater
    // returns the layout root rather than parent; parent only supplies layout params, and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_post_premium, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws a NullPointerException, so a parent
      // is required whenever attaching is requested.
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing ID throws while the inflated root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPostPremiumBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, while full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.badgeView;
      // findChildViewById searches below rootView and casts the match to the declared type; a view
      // with this ID but a different class throws ClassCastException here rather than taking the
      // missing-ID path.
      RelativeLayout badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.badgeglow1;
      ImageView badgeglow1 = ViewBindings.findChildViewById(rootView, id);
      if (badgeglow1 == null) {
        break missingId;
      }

      id = R.id.badgeglow2;
      ImageView badgeglow2 = ViewBindings.findChildViewById(rootView, id);
      if (badgeglow2 == null) {
        break missingId;
      }

      id = R.id.badgeglow3;
      ImageView badgeglow3 = ViewBindings.findChildViewById(rootView, id);
      if (badgeglow3 == null) {
        break missingId;
      }

      id = R.id.badgeraysView;
      ImageView badgeraysView = ViewBindings.findChildViewById(rootView, id);
      if (badgeraysView == null) {
        break missingId;
      }

      id = R.id.badgerayspParticlesView;
      ImageView badgerayspParticlesView = ViewBindings.findChildViewById(rootView, id);
      if (badgerayspParticlesView == null) {
        break missingId;
      }

      id = R.id.crownIcon;
      CenteredCustomFontView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.crownIcon1;
      CenteredCustomFontView crownIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon1 == null) {
        break missingId;
      }

      id = R.id.crownView;
      LinearLayout crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.crownView1;
      LinearLayout crownView1 = ViewBindings.findChildViewById(rootView, id);
      if (crownView1 == null) {
        break missingId;
      }

      id = R.id.glow1;
      ImageView glow1 = ViewBindings.findChildViewById(rootView, id);
      if (glow1 == null) {
        break missingId;
      }

      id = R.id.glow2;
      ImageView glow2 = ViewBindings.findChildViewById(rootView, id);
      if (glow2 == null) {
        break missingId;
      }

      id = R.id.glow3;
      ImageView glow3 = ViewBindings.findChildViewById(rootView, id);
      if (glow3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_user_details_avatar;
      ImageButton imageViewUserDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.premiumText;
      XMLTypefaceTextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      HexagonFrameLayout profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileView;
      RelativeLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.raysView;
      ImageView raysView = ViewBindings.findChildViewById(rootView, id);
      if (raysView == null) {
        break missingId;
      }

      id = R.id.rayspParticlesView;
      ImageView rayspParticlesView = ViewBindings.findChildViewById(rootView, id);
      if (rayspParticlesView == null) {
        break missingId;
      }

      id = R.id.unlockFeature;
      RelativeLayout unlockFeature = ViewBindings.findChildViewById(rootView, id);
      if (unlockFeature == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast throws
      // ClassCastException if bind was given a root that is not a RelativeLayout.
      return new ActivityPostPremiumBinding((RelativeLayout) rootView, badgeView, badgeglow1,
          badgeglow2, badgeglow3, badgeraysView, badgerayspParticlesView, crownIcon, crownIcon1,
          crownView, crownView1, glow1, glow2, glow3, imageView, imageViewUserDetailsAvatar,
          premiumText, profileIcon, profileView, raysView, rayspParticlesView, unlockFeature);
    }
    // Example: if every view through glow1 is found but glow2 is absent, id is still R.id.glow2 at
    // the break, and getResourceName turns it into a name of the form package:id/glow2 for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the lookups stop at the first null, only one ID is reported even when several are
    // absent: the earliest in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
