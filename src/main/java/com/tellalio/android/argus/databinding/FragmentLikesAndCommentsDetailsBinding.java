/*
 * Gives typed access to the views of the likes-and-comments details layout, so callers read fields
 * instead of repeating id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_likes_and_comments_details and hands its root to bind. bind finds each of
 * eight required children in a fixed order and passes them, with the root, to the private
 * constructor. The root must be a LinearLayout because bind casts it. A missing child stops
 * binding with an exception naming the absent id, so bind never returns a partly filled binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

public final class FragmentLikesAndCommentsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final CenteredCustomFontViewWithText fragmentCheckInDetailsLikes;

  @NonNull
  public final FrameLayout fragmentLikeAndCommentsDetailsEdittext;

  @NonNull
  public final ListView fragmentLikeAndCommentsDetailsListview;

  @NonNull
  public final Toolbar fragmentLikeAndCommentsDetailsToolbar;

  @NonNull
  public final ListView fragmentNewsfeedHint;

  @NonNull
  public final View hintShadow;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentLikesAndCommentsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarTextview,
      @NonNull CenteredCustomFontViewWithText fragmentCheckInDetailsLikes,
      @NonNull FrameLayout fragmentLikeAndCommentsDetailsEdittext,
      @NonNull ListView fragmentLikeAndCommentsDetailsListview,
      @NonNull Toolbar fragmentLikeAndCommentsDetailsToolbar,
      @NonNull ListView fragmentNewsfeedHint, @NonNull View hintShadow) {
    this.rootView = rootView;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.fragmentCheckInDetailsLikes = fragmentCheckInDetailsLikes;
    this.fragmentLikeAndCommentsDetailsEdittext = fragmentLikeAndCommentsDetailsEdittext;
    this.fragmentLikeAndCommentsDetailsListview = fragmentLikeAndCommentsDetailsListview;
    this.fragmentLikeAndCommentsDetailsToolbar = fragmentLikeAndCommentsDetailsToolbar;
    this.fragmentNewsfeedHint = fragmentNewsfeedHint;
    this.hintShadow = hintShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesAndCommentsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesAndCommentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes resolve against it. The inflater never
    // attaches, so the addView below is the one place attachment happens. Passing attachToParent
    // as true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_likes_and_comments_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLikesAndCommentsDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.activity_with_fragment_progressbar;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      ProgressBar activityWithFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.fragment_check_in_details_likes;
      CenteredCustomFontViewWithText fragmentCheckInDetailsLikes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckInDetailsLikes == null) {
        break missingId;
      }

      id = R.id.fragment_like_and_comments_details_edittext;
      FrameLayout fragmentLikeAndCommentsDetailsEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLikeAndCommentsDetailsEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_like_and_comments_details_listview;
      ListView fragmentLikeAndCommentsDetailsListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLikeAndCommentsDetailsListview == null) {
        break missingId;
      }

      id = R.id.fragment_like_and_comments_details_toolbar;
      Toolbar fragmentLikeAndCommentsDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLikeAndCommentsDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_newsfeed_hint;
      ListView fragmentNewsfeedHint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsfeedHint == null) {
        break missingId;
      }

      id = R.id.hint_shadow;
      View hintShadow = ViewBindings.findChildViewById(rootView, id);
      if (hintShadow == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentLikesAndCommentsDetailsBinding((LinearLayout) rootView,
          activityWithFragmentProgressbar, activityWithFragmentToolbarTextview,
          fragmentCheckInDetailsLikes, fragmentLikeAndCommentsDetailsEdittext,
          fragmentLikeAndCommentsDetailsListview, fragmentLikeAndCommentsDetailsToolbar,
          fragmentNewsfeedHint, hintShadow);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever of the eight views is absent; only the message
    // tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
