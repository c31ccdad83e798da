/*
 * Gives typed, final access to the eight child views of the activity_define_goals layout. inflate
 * builds the view tree and hands it to bind. bind looks up each child by ID in a fixed order and
 * only then calls the private constructor, so every public field is set once and stays non-null
 * for the object's lifetime. If any lookup fails, no object is created and bind throws instead.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityDefineGoalsBinding implements ViewBinding {
  /**
   * Top view of the layout as passed to bind; it must be a RelativeLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView argusLogo;

  @NonNull
  public final LinearLayout beActiveLayout;

  @NonNull
  public final LinearLayout buildMuscleLayout;

  @NonNull
  public final XMLTypefaceTextView completeLater;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final LinearLayout loseWeightLayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Private; only bind calls it, after confirming that each of the eight views exists.
   */
  private ActivityDefineGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView argusLogo, @NonNull LinearLayout beActiveLayout,
      @NonNull LinearLayout buildMuscleLayout, @NonNull XMLTypefaceTextView completeLater,
      @NonNull CenteredCustomFontView cross, @NonNull LinearLayout loseWeightLayout,
      @NonNull FillingView mainMenuToolbars, @NonNull LinearLayout mainlayout) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.beActiveLayout = beActiveLayout;
    this.buildMuscleLayout = buildMuscleLayout;
    this.completeLater = completeLater;
    this.cross = cross;
    this.loseWeightLayout = loseWeightLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.mainlayout = mainlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityDefineGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefineGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes the layout params, and attaching is
    // done by addView below. A null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.activity_define_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from argus_logo to mainlayout. A root that holds all of them but is not a
   * RelativeLayout fails on the final cast with ClassCastException.
   */
  @NonNull
  public static ActivityDefineGoalsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id still holding its ID.
    int id;
    missingId: {
      id = R.id.argus_logo;
      CenteredCustomFontView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.beActiveLayout;
      LinearLayout beActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (beActiveLayout == null) {
        break missingId;
      }

      id = R.id.buildMuscleLayout;
      LinearLayout buildMuscleLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildMuscleLayout == null) {
        break missingId;
      }

      id = R.id.completeLater;
      XMLTypefaceTextView completeLater = ViewBindings.findChildViewById(rootView, id);
      if (completeLater == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.loseWeightLayout;
      LinearLayout loseWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseWeightLayout == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // Every local here is non-null at this point, because each null result left the block before
      // reaching this line.
      return new ActivityDefineGoalsBinding((RelativeLayout) rootView, argusLogo, beActiveLayout,
          buildMuscleLayout, completeLater, cross, loseWeightLayout, mainMenuToolbars, mainlayout);
    }
    // Example: with argus_logo and beActiveLayout present but buildMuscleLayout absent, id still
    // equals R.id.buildMuscleLayout here. The exception names that resource, and completeLater and
    // the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
