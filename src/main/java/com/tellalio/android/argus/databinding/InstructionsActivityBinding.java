/*
 * Binds the instructions screen layout: it inflates instructions_activity, finds its nine required
 * child views by ID and exposes them as final fields typed to match. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. bind needs a RelativeLayout root.
 * It stops at the first ID it cannot find and throws a NullPointerException naming that resource,
 * so a partly filled binding is never returned.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class InstructionsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView aInstructionsAlarmDetail;

  @NonNull
  public final XMLTypefaceTextView aInstructionsDescriptionTop;

  @NonNull
  public final ImageView aInstructionsImg;

  @NonNull
  public final XMLTypefaceTextView aInstructionsShowNextTime;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout dontshow;

  @NonNull
  public final XMLTypefaceTextView gotIt;

  /**
   * Bound as a CheckBox, so callers get its checked-state methods without a cast.
   */
  @NonNull
  public final CheckBox radiobtn;

  @NonNull
  public final XMLTypefaceTextView showmsg;

  /**
   * Stores the references unchecked. bind has already confirmed each one is non-null before
   * calling.
   */
  private InstructionsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView aInstructionsAlarmDetail,
      @NonNull XMLTypefaceTextView aInstructionsDescriptionTop,
      @NonNull ImageView aInstructionsImg, @NonNull XMLTypefaceTextView aInstructionsShowNextTime,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout dontshow,
      @NonNull XMLTypefaceTextView gotIt, @NonNull CheckBox radiobtn,
      @NonNull XMLTypefaceTextView showmsg) {
    this.rootView = rootView;
    this.aInstructionsAlarmDetail = aInstructionsAlarmDetail;
    this.aInstructionsDescriptionTop = aInstructionsDescriptionTop;
    this.aInstructionsImg = aInstructionsImg;
    this.aInstructionsShowNextTime = aInstructionsShowNextTime;
    this.bottomLayout = bottomLayout;
    this.dontshow = dontshow;
    this.gotIt = gotIt;
    this.radiobtn = radiobtn;
    this.showmsg = showmsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets the root's layout params match the parent type, while
    // false defers attaching to the addView below.
    View root = inflater.inflate(R.layout.instructions_activity, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a missing-ID failure still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static InstructionsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // Each failed lookup breaks out with id holding the ID just tried. Example: if every view up
    // to bottom_layout is found but dontshow is missing, the break leaves id equal to
    // R.id.dontshow, and got_it, radiobtn and showmsg are never searched.
    missingId: {
      id = R.id.a_instructions_alarmDetail;
      XMLTypefaceTextView aInstructionsAlarmDetail = ViewBindings.findChildViewById(rootView, id);
      if (aInstructionsAlarmDetail == null) {
        break missingId;
      }

      id = R.id.a_instructions_descriptionTop;
      XMLTypefaceTextView aInstructionsDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (aInstructionsDescriptionTop == null) {
        break missingId;
      }

      id = R.id.a_instructions_img;
      ImageView aInstructionsImg = ViewBindings.findChildViewById(rootView, id);
      if (aInstructionsImg == null) {
        break missingId;
      }

      id = R.id.a_instructions_showNextTime;
      XMLTypefaceTextView aInstructionsShowNextTime = ViewBindings.findChildViewById(rootView, id);
      if (aInstructionsShowNextTime == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dontshow;
      RelativeLayout dontshow = ViewBindings.findChildViewById(rootView, id);
      if (dontshow == null) {
        break missingId;
      }

      id = R.id.got_it;
      XMLTypefaceTextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.radiobtn;
      // Assigning the result to a CheckBox variable casts it. A different view type under this ID
      // therefore fails with ClassCastException, not with the missing-view message.
      CheckBox radiobtn = ViewBindings.findChildViewById(rootView, id);
      if (radiobtn == null) {
        break missingId;
      }

      id = R.id.showmsg;
      XMLTypefaceTextView showmsg = ViewBindings.findChildViewById(rootView, id);
      if (showmsg == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new InstructionsActivityBinding((RelativeLayout) rootView, aInstructionsAlarmDetail,
          aInstructionsDescriptionTop, aInstructionsImg, aInstructionsShowNextTime, bottomLayout,
          dontshow, gotIt, radiobtn, showmsg);
    }
    // Reached only through a break, so id is the ID that failed. Its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
