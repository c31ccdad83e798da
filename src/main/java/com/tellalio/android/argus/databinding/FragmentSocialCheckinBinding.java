/*
 * Binds the social check-in layout, whose root is a LinearLayout, to six typed child views. Both
 * inflate overloads hand the inflated root to bind. bind looks up each child by ID in order and
 * throws with the resource name of the first missing one. Among the bound views are a
 * FragmentContainerView, which holds a nested fragment, and a custom CenteredCustomFontView.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentSocialCheckinBinding implements ViewBinding {
  /**
   * The root LinearLayout; unlike the sign-in and sign-up bindings, no other field aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout socialCheckinPhotoNoteContainer;

  @NonNull
  public final TextView tagFriends;

  @NonNull
  public final ImageButton tagFriendsArrow;

  @NonNull
  public final RelativeLayout tagFriendsContainer;

  /**
   * Declared as the app's CenteredCustomFontView, so the tag_friends_icon element must be that
   * class or a subclass.
   */
  @NonNull
  public final CenteredCustomFontView tagFriendsIcon;

  /**
   * A FragmentContainerView that hosts a nested fragment; the binding only holds the container
   * view, not the fragment inside it.
   */
  @NonNull
  public final FragmentContainerView tagsFragment;

  /**
   * Private; bind calls it only once all six lookups have returned non-null views.
   */
  private FragmentSocialCheckinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout socialCheckinPhotoNoteContainer, @NonNull TextView tagFriends,
      @NonNull ImageButton tagFriendsArrow, @NonNull RelativeLayout tagFriendsContainer,
      @NonNull CenteredCustomFontView tagFriendsIcon,
      @NonNull FragmentContainerView tagsFragment) {
    this.rootView = rootView;
    this.socialCheckinPhotoNoteContainer = socialCheckinPhotoNoteContainer;
    this.tagFriends = tagFriends;
    this.tagFriendsArrow = tagFriendsArrow;
    this.tagFriendsContainer = tagFriendsContainer;
    this.tagFriendsIcon = tagFriendsIcon;
    this.tagsFragment = tagsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout_* attributes are then ignored
    // by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view; attaching, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_social_checkin, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialCheckinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still names the view that was not found.
    missingId: {
      id = R.id.social_checkin_photo_note_container;
      RelativeLayout socialCheckinPhotoNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialCheckinPhotoNoteContainer == null) {
        break missingId;
      }

      id = R.id.tag_friends;
      TextView tagFriends = ViewBindings.findChildViewById(rootView, id);
      if (tagFriends == null) {
        break missingId;
      }

      id = R.id.tag_friends_arrow;
      ImageButton tagFriendsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tagFriendsArrow == null) {
        break missingId;
      }

      id = R.id.tag_friends_container;
      RelativeLayout tagFriendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagFriendsContainer == null) {
        break missingId;
      }

      id = R.id.tag_friends_icon;
      CenteredCustomFontView tagFriendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagFriendsIcon == null) {
        break missingId;
      }

      id = R.id.tagsFragment;
      FragmentContainerView tagsFragment = ViewBindings.findChildViewById(rootView, id);
      if (tagsFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup; a root of another type
      // throws ClassCastException at this point.
      return new FragmentSocialCheckinBinding((LinearLayout) rootView,
          socialCheckinPhotoNoteContainer, tagFriends, tagFriendsArrow, tagFriendsContainer,
          tagFriendsIcon, tagsFragment);
    }
    // For example, a layout missing tag_friends_arrow leaves id at R.id.tag_friends_arrow, and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
