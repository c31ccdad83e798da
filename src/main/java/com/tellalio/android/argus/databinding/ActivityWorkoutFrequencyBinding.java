/*
 * Binds the activity_workout_frequency layout to typed fields so callers reach its views without
 * findViewById and casts. Either inflate overload creates the hierarchy and passes the root to
 * bind. bind is also usable on a root inflated elsewhere. bind looks up eleven descendants one
 * after another, then calls the private constructor only when every lookup succeeds. Any missing
 * view ends the call with an exception naming that view.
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

public final class ActivityWorkoutFrequencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activeText;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final LinearLayout beActiveLayout;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final LinearLayout notAtAllLayout;

  @NonNull
  public final XMLTypefaceTextView notAtAllText;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final LinearLayout weeklyLayout;

  @NonNull
  public final XMLTypefaceTextView weeklyText;

  /**
   * Only bind calls this, after confirming that none of the views is null.
   */
  private ActivityWorkoutFrequencyBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activeText, @NonNull ImageView argusLogo,
      @NonNull LinearLayout beActiveLayout, @NonNull LinearLayout mainlayout,
      @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull LinearLayout notAtAllLayout, @NonNull XMLTypefaceTextView notAtAllText,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull LinearLayout weeklyLayout,
      @NonNull XMLTypefaceTextView weeklyText) {
    this.rootView = rootView;
    this.activeText = activeText;
    this.argusLogo = argusLogo;
    this.beActiveLayout = beActiveLayout;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.notAtAllLayout = notAtAllLayout;
    this.notAtAllText = notAtAllText;
    this.toolbarBackArrow = toolbarBackArrow;
    this.weeklyLayout = weeklyLayout;
    this.weeklyText = weeklyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here attachToRoot is false even when attaching is wanted. That way the inflater returns the
    // layout's own root and only borrows the parent for layout params. Attaching is done by the
    // explicit addView.
    View root = inflater.inflate(R.layout.activity_workout_frequency, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a caller asking to attach must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutFrequencyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookup order decides which view the error reports. If weeklyLayout and activeText are both
    // missing, the break happens at activeText first, so that name appears.
    missingId: {
      id = R.id.activeText;
      // The search covers descendants of rootView, and a rootView that is not a ViewGroup makes
      // this first lookup fail.
      XMLTypefaceTextView activeText = ViewBindings.findChildViewById(rootView, id);
      if (activeText == null) {
        break missingId;
      }

      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.beActiveLayout;
      LinearLayout beActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (beActiveLayout == null) {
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

      id = R.id.notAtAllLayout;
      LinearLayout notAtAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (notAtAllLayout == null) {
        break missingId;
      }

      id = R.id.notAtAllText;
      XMLTypefaceTextView notAtAllText = ViewBindings.findChildViewById(rootView, id);
      if (notAtAllText == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.weeklyLayout;
      LinearLayout weeklyLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLayout == null) {
        break missingId;
      }

      id = R.id.weeklyText;
      XMLTypefaceTextView weeklyText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every child is found, so a layout with another
      // root type fails with ClassCastException rather than the missing-view error.
      return new ActivityWorkoutFrequencyBinding((RelativeLayout) rootView, activeText, argusLogo,
          beActiveLayout, mainlayout, nextBtnView, nextbtn, notAtAllLayout, notAtAllText,
          toolbarBackArrow, weeklyLayout, weeklyText);
    }
    // The code reaches this point only by a break, and id still holds the lookup that failed. The
    // resource name is resolved from the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so no instance with a null field ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
