/*
 * Binds the activity_onboarding_goals layout. inflate builds the tree and passes its root to bind.
 * bind looks up seven required children by ID, including a RecyclerView and two text views, and
 * stores them in a holder that cannot hold null. The first absent ID stops the lookups and is
 * reported by name in a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityOnboardingGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView argusLogo;

  /**
   * Typed as TextView, so any TextView subclass with this ID satisfies the lookup, unlike nextbtn,
   * which must be an XMLTypefaceTextView.
   */
  @NonNull
  public final TextView goalsTitle;

  @NonNull
  public final LinearLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityOnboardingGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView argusLogo, @NonNull TextView goalsTitle,
      @NonNull LinearLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView skip,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.goalsTitle = goalsTitle;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.recyclerView = recyclerView;
    this.skip = skip;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's root, not parent; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_onboarding_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingGoalsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups start at argus_logo and end at toolbar_back_arrow. If recyclerView is absent, the
    // four IDs before it pass, id is left at R.id.recyclerView, and skip and toolbar_back_arrow
    // are never searched.
    missingId: {
      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.goals_title;
      TextView goalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalsTitle == null) {
        break missingId;
      }

      id = R.id.nextBtnView;
      LinearLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException here.
      return new ActivityOnboardingGoalsBinding((RelativeLayout) rootView, argusLogo, goalsTitle,
          nextBtnView, nextbtn, recyclerView, skip, toolbarBackArrow);
    }
    // Reached only through a break; getResourceName converts the stored int to "package:id/entry"
    // form, for example ending in id/recyclerView in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
