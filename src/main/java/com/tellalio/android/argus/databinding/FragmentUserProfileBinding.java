/*
 * Binds the views of the fragment_user_profile layout to typed final fields, so callers reach each
 * child without their own findViewById calls. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up twenty-three required children in a
 * fixed order and hands them to the private constructor. The class holds no state beyond these
 * references, which are set once. A missing child stops binding at the first gap with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Top LinearLayout of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view found under rootView by its id. bind creates no instance
   * unless every lookup succeeded, so none of these is null.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView backgroundColor;

  @NonNull
  public final TextView basic;

  @NonNull
  public final XMLTypefaceButton buttonChangeBackground;

  @NonNull
  public final RelativeLayout containerUserBackgroundPicture;

  @NonNull
  public final RelativeLayout editProfile;

  @NonNull
  public final EditText editTextUserFullName;

  @NonNull
  public final EditText editTextUserQuote;

  @NonNull
  public final LinearLayout friendfollowersView;

  @NonNull
  public final ImageView imageViewUserBackground;

  @NonNull
  public final ImageButton imageViewUserPicture;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final RelativeLayout premiumLayout;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final RelativeLayout topHeaderLayout;

  @NonNull
  public final ImageView upgradeToPremium;

  @NonNull
  public final TextView userDetailsFollowers;

  @NonNull
  public final TextView userDetailsFollowing;

  @NonNull
  public final TextView userDetailsFriends;

  @NonNull
  public final TextView userDetailsQuote;

  @NonNull
  public final ImageView userprofileCurve;

  @NonNull
  public final TextView viewProfile;

  /**
   * The constructor is private, so only bind can create an instance, and only after every lookup
   * has been checked. Arguments are stored exactly as given.
   */
  private FragmentUserProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView backgroundColor, @NonNull TextView basic,
      @NonNull XMLTypefaceButton buttonChangeBackground,
      @NonNull RelativeLayout containerUserBackgroundPicture, @NonNull RelativeLayout editProfile,
      @NonNull EditText editTextUserFullName, @NonNull EditText editTextUserQuote,
      @NonNull LinearLayout friendfollowersView, @NonNull ImageView imageViewUserBackground,
      @NonNull ImageButton imageViewUserPicture, @NonNull ImageView premiumBadge,
      @NonNull RelativeLayout premiumLayout, @NonNull TextView premiumText,
      @NonNull TextView textViewUserName, @NonNull RelativeLayout topHeaderLayout,
      @NonNull ImageView upgradeToPremium, @NonNull TextView userDetailsFollowers,
      @NonNull TextView userDetailsFollowing, @NonNull TextView userDetailsFriends,
      @NonNull TextView userDetailsQuote, @NonNull ImageView userprofileCurve,
      @NonNull TextView viewProfile) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backgroundColor = backgroundColor;
    this.basic = basic;
    this.buttonChangeBackground = buttonChangeBackground;
    this.containerUserBackgroundPicture = containerUserBackgroundPicture;
    this.editProfile = editProfile;
    this.editTextUserFullName = editTextUserFullName;
    this.editTextUserQuote = editTextUserQuote;
    this.friendfollowersView = friendfollowersView;
    this.imageViewUserBackground = imageViewUserBackground;
    this.imageViewUserPicture = imageViewUserPicture;
    this.premiumBadge = premiumBadge;
    this.premiumLayout = premiumLayout;
    this.premiumText = premiumText;
    this.textViewUserName = textViewUserName;
    this.topHeaderLayout = topHeaderLayout;
    this.upgradeToPremium = upgradeToPremium;
    this.userDetailsFollowers = userDetailsFollowers;
    this.userDetailsFollowing = userDetailsFollowing;
    this.userDetailsFriends = userDetailsFriends;
    this.userDetailsQuote = userDetailsQuote;
    this.userprofileCurve = userprofileCurve;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no parent layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout attributes be resolved against it. attachToRoot is always
    // false here, so inflate returns the layout root itself rather than the parent, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and only reads the tree, so attaching does not change which views
    // it finds.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check leaves this block with id still holding the id of the failed lookup.
    // It skips the return and falls through to the throw below.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type, so a view with this id but another class causes a ClassCastException rather
      // than the missing-id report.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // For example, if arrow is found but background_color is not, id now equals
      // R.id.background_color. The break then lands after the block, and the message names
      // background_color.
      id = R.id.background_color;
      ImageView backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.basic;
      TextView basic = ViewBindings.findChildViewById(rootView, id);
      if (basic == null) {
        break missingId;
      }

      id = R.id.button_change_background;
      XMLTypefaceButton buttonChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeBackground == null) {
        break missingId;
      }

      id = R.id.container_user_background_picture;
      RelativeLayout containerUserBackgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (containerUserBackgroundPicture == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      RelativeLayout editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.edit_text_user_full_name;
      EditText editTextUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserFullName == null) {
        break missingId;
      }

      id = R.id.edit_text_user_quote;
      EditText editTextUserQuote = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserQuote == null) {
        break missingId;
      }

      id = R.id.friendfollowersView;
      LinearLayout friendfollowersView = ViewBindings.findChildViewById(rootView, id);
      if (friendfollowersView == null) {
        break missingId;
      }

      id = R.id.image_view_user_background;
      ImageView imageViewUserBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserBackground == null) {
        break missingId;
      }

      id = R.id.image_view_user_picture;
      ImageButton imageViewUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserPicture == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      RelativeLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.premiumText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.text_view_user_name;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.topHeaderLayout;
      RelativeLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      id = R.id.upgradeToPremium;
      ImageView upgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToPremium == null) {
        break missingId;
      }

      id = R.id.user_details_followers;
      TextView userDetailsFollowers = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsFollowers == null) {
        break missingId;
      }

      id = R.id.user_details_following;
      TextView userDetailsFollowing = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsFollowing == null) {
        break missingId;
      }

      id = R.id.user_details_friends;
      TextView userDetailsFriends = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsFriends == null) {
        break missingId;
      }

      id = R.id.user_details_quote;
      TextView userDetailsQuote = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsQuote == null) {
        break missingId;
      }

      id = R.id.userprofile_curve;
      ImageView userprofileCurve = ViewBindings.findChildViewById(rootView, id);
      if (userprofileCurve == null) {
        break missingId;
      }

      id = R.id.viewProfile;
      TextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, since it is the layout's root. Passing any other View
      // type makes this cast throw a ClassCastException.
      return new FragmentUserProfileBinding((LinearLayout) rootView, arrow, backgroundColor, basic,
          buttonChangeBackground, containerUserBackgroundPicture, editProfile, editTextUserFullName,
          editTextUserQuote, friendfollowersView, imageViewUserBackground, imageViewUserPicture,
          premiumBadge, premiumLayout, premiumText, textViewUserName, topHeaderLayout,
          upgradeToPremium, userDetailsFollowers, userDetailsFollowing, userDetailsFriends,
          userDetailsQuote, userprofileCurve, viewProfile);
    }
    // getResourceName returns the full package:type/entry name, so the second lookup failing
    // yields a name ending in id/background_color.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
