/*
 * Gives typed access to the views of the activity_workout_focus layout, so callers need no
 * repeated id lookups or casts. Both inflate overloads build the view tree and hand its root to
 * bind. Callers that already hold an inflated root can call bind directly. bind resolves eleven
 * descendant views in a fixed order and creates the instance through the private constructor. The
 * root must be a RelativeLayout, which getRoot returns with that narrowed type.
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
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityWorkoutFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView absImage;

  @NonNull
  public final RelativeLayout absLayout;

  @NonNull
  public final XMLTypefaceTextView absText;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final ImageView attractiveBodyImage;

  @NonNull
  public final XMLTypefaceTextView attractiveBodyText;

  @NonNull
  public final RelativeLayout getLeanLayout;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each of
   * these views.
   */
  private ActivityWorkoutFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView absImage, @NonNull RelativeLayout absLayout,
      @NonNull XMLTypefaceTextView absText, @NonNull ImageView argusLogo,
      @NonNull ImageView attractiveBodyImage, @NonNull XMLTypefaceTextView attractiveBodyText,
      @NonNull RelativeLayout getLeanLayout, @NonNull LinearLayout mainlayout,
      @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.absImage = absImage;
    this.absLayout = absLayout;
    this.absText = absText;
    this.argusLogo = argusLogo;
    this.attractiveBodyImage = attractiveBodyImage;
    this.attractiveBodyText = attractiveBodyText;
    this.getLeanLayout = getLeanLayout;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view. It also makes the call return the inflated root itself, not
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_workout_focus, parent, false);
    // A true attachToParent requires a non-null parent, because the next line dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutFocusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Checks run in field order, so when several views are absent the error names the first one.
    // For example, with both absImage and nextbtn missing, id still holds R.id.absImage at the
    // break.
    missingId: {
      id = R.id.absImage;
      // ViewBindings.findChildViewById searches the children of rootView, so a rootView that is
      // not a ViewGroup fails this first check.
      ImageView absImage = ViewBindings.findChildViewById(rootView, id);
      if (absImage == null) {
        break missingId;
      }

      id = R.id.absLayout;
      RelativeLayout absLayout = ViewBindings.findChildViewById(rootView, id);
      if (absLayout == null) {
        break missingId;
      }

      id = R.id.absText;
      XMLTypefaceTextView absText = ViewBindings.findChildViewById(rootView, id);
      if (absText == null) {
        break missingId;
      }

      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.attractiveBodyImage;
      ImageView attractiveBodyImage = ViewBindings.findChildViewById(rootView, id);
      if (attractiveBodyImage == null) {
        break missingId;
      }

      id = R.id.attractiveBodyText;
      XMLTypefaceTextView attractiveBodyText = ViewBindings.findChildViewById(rootView, id);
      if (attractiveBodyText == null) {
        break missingId;
      }

      id = R.id.getLeanLayout;
      RelativeLayout getLeanLayout = ViewBindings.findChildViewById(rootView, id);
      if (getLeanLayout == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.nextBtnView;
      RelativeLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // All eleven lookups have succeeded here. The cast still throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityWorkoutFocusBinding((RelativeLayout) rootView, absImage, absLayout,
          absText, argusLogo, attractiveBodyImage, attractiveBodyText, getLeanLayout, mainlayout,
          nextBtnView, nextbtn, toolbarBackArrow);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns that
    // int into its package-qualified name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
