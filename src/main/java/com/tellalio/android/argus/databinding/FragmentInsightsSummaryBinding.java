/*
 * Binds the insights summary layout to typed fields: a LinearLayout root holding three
 * CircleProgress views, a date text and an avatar. Both inflate methods funnel into bind. bind
 * finds each child by id in the order center, left, right, txt_date, user_details_avatar and
 * throws a NullPointerException naming the first one missing. Otherwise it returns a binding whose
 * fields are all non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CircleProgress;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentInsightsSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgress center;

  /**
   * Same object as the root, because bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleProgress left;

  @NonNull
  public final CircleProgress right;

  @NonNull
  public final XMLTypefaceTextView txtDate;

  @NonNull
  public final HexImageView userDetailsAvatar;

  private FragmentInsightsSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgress center, @NonNull LinearLayout container, @NonNull CircleProgress left,
      @NonNull CircleProgress right, @NonNull XMLTypefaceTextView txtDate,
      @NonNull HexImageView userDetailsAvatar) {
    this.rootView = rootView;
    this.center = center;
    this.container = container;
    this.left = left;
    this.right = right;
    this.txtDate = txtDate;
    this.userDetailsAvatar = userDetailsAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_insights_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      id = R.id.center;
      CircleProgress center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // container is the root itself, so it is cast rather than searched for. A root that is not a
      // LinearLayout throws a ClassCastException here, after center has already been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.left;
      CircleProgress left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      CircleProgress right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.txt_date;
      XMLTypefaceTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.user_details_avatar;
      HexImageView userDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsAvatar == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once for container, so both fields refer to
      // the same view.
      return new FragmentInsightsSummaryBinding((LinearLayout) rootView, center, container, left,
          right, txtDate, userDetailsAvatar);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, it holds
    // R.id.left when center was found but left was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
