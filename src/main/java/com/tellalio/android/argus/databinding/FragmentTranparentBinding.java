/*
 * Wraps the fragment_tranparent layout, giving typed access to two arrow images, a LinearLayout,
 * several RelativeLayout containers and two XMLTypefaceTextView labels under a RelativeLayout
 * root. inflate builds the root and passes it to bind. bind looks up nine children in a fixed
 * order, then takes transparent from the root itself, and only then builds the binding. Because
 * transparent and rootView end up as the same object, getRoot and the transparent field return the
 * same view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentTranparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView arrow1;

  @NonNull
  public final LinearLayout learnMore;

  @NonNull
  public final RelativeLayout learnMorehint;

  @NonNull
  public final XMLTypefaceTextView mealPlanTestButtonText;

  @NonNull
  public final RelativeLayout mealplanTestHint;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final RelativeLayout takeMealPlan;

  /**
   * Set from the cast root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout transparent;

  private FragmentTranparentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView arrow1,
      @NonNull LinearLayout learnMore, @NonNull RelativeLayout learnMorehint,
      @NonNull XMLTypefaceTextView mealPlanTestButtonText, @NonNull RelativeLayout mealplanTestHint,
      @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull RelativeLayout takeMealPlan, @NonNull RelativeLayout transparent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrow1 = arrow1;
    this.learnMore = learnMore;
    this.learnMorehint = learnMorehint;
    this.mealPlanTestButtonText = mealPlanTestButtonText;
    this.mealplanTestHint = mealplanTestHint;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.takeMealPlan = takeMealPlan;
    this.transparent = transparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root rather than the parent. addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tranparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranparentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Every lookup first records its id, so a break leaves the missing one for the message. The
    // nine lookups run from arrow to takeMealPlan, and only the first missing id is reported.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches below the root but not the root itself, and returns null when
      // nothing matches.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow1;
      AppCompatImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.learnMore;
      LinearLayout learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.learnMorehint;
      RelativeLayout learnMorehint = ViewBindings.findChildViewById(rootView, id);
      if (learnMorehint == null) {
        break missingId;
      }

      id = R.id.mealPlanTestButtonText;
      XMLTypefaceTextView mealPlanTestButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTestButtonText == null) {
        break missingId;
      }

      id = R.id.mealplanTestHint;
      RelativeLayout mealplanTestHint = ViewBindings.findChildViewById(rootView, id);
      if (mealplanTestHint == null) {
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

      id = R.id.takeMealPlan;
      RelativeLayout takeMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (takeMealPlan == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById never matches the root.
      // Because this comes after all lookups, a root that is not a RelativeLayout throws
      // ClassCastException only after every child has been found.
      RelativeLayout transparent = (RelativeLayout) rootView;

      return new FragmentTranparentBinding((RelativeLayout) rootView, arrow, arrow1, learnMore,
          learnMorehint, mealPlanTestButtonText, mealplanTestHint, nextBtnView, nextbtn,
          takeMealPlan, transparent);
    }
    // Reached only through a break. For example, if the first eight lookups succeed but nextbtn is
    // absent, id still holds nextbtn, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
