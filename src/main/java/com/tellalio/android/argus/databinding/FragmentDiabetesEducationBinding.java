/*
 * Holds typed references to seven required views of the diabetes education layout under a
 * ConstraintLayout root. Either inflate overload builds the tree and forwards it to bind, which
 * resolves the views one by one in a fixed order and stops at the first id not found. On success
 * all eight references go into final fields and are handed out as they are; nothing here sets
 * listeners or content.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.rd.PageIndicatorView;

public final class FragmentDiabetesEducationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final XMLTypefaceTextView mealPlanTestButtonText;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final XMLTypefaceTextView providerCodeText;

  @NonNull
  public final RelativeLayout startPlanView;

  @NonNull
  public final ViewPager viewpager;

  private FragmentDiabetesEducationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull XMLTypefaceTextView mealPlanTestButtonText,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ProgressBar progressBar,
      @NonNull XMLTypefaceTextView providerCodeText, @NonNull RelativeLayout startPlanView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.mealPlanTestButtonText = mealPlanTestButtonText;
    this.pageIndicatorView = pageIndicatorView;
    this.progressBar = progressBar;
    this.providerCodeText = providerCodeText;
    this.startPlanView = startPlanView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiabetesEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiabetesEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false and parent only supplies layout params; passing true
    // for attachToParent with a null parent fails, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_diabetes_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiabetesEducationBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order; if bottomView and viewpager are both absent, id still holds
      // bottomView's id when the block is left, so the error names that one.
      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.mealPlanTestButtonText;
      XMLTypefaceTextView mealPlanTestButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTestButtonText == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.providerCodeText;
      XMLTypefaceTextView providerCodeText = ViewBindings.findChildViewById(rootView, id);
      if (providerCodeText == null) {
        break missingId;
      }

      id = R.id.startPlanView;
      RelativeLayout startPlanView = ViewBindings.findChildViewById(rootView, id);
      if (startPlanView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root is cast to ConstraintLayout,
      // so a layout with another root type fails here with ClassCastException.
      return new FragmentDiabetesEducationBinding((ConstraintLayout) rootView, bottomView,
          mealPlanTestButtonText, pageIndicatorView, progressBar, providerCodeText, startPlanView,
          viewpager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example ending in id/viewpager when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
