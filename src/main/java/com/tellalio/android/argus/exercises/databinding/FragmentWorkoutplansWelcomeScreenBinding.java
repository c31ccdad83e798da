/*
 * Wraps the inflated welcome-screen layout in one object holding typed references to its
 * ConstraintLayout root and its named child views, so callers read fields instead of repeating
 * view lookups. Both inflate overloads turn the layout resource into a view tree and hand its root
 * to bind, which can also be called on its own for a tree that is already inflated. bind looks up
 * twenty children by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Only when every lookup succeeds does it call the private constructor,
 * which sets each final field once; mainLayout is filled from the root itself rather than by a
 * lookup.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot without knowing this
 * class's fields.
 */
public final class FragmentWorkoutplansWelcomeScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so a root of
   * another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView continuebtn;

  @NonNull
  public final TextView dayValue;

  @NonNull
  public final RelativeLayout dayView;

  @NonNull
  public final LinearLayout dobView;

  @NonNull
  public final CenteredCustomFontView femaleIcon;

  @NonNull
  public final RelativeLayout femaleLayoutView;

  @NonNull
  public final XMLTypefaceTextView femaleText;

  @NonNull
  public final XMLTypefaceTextView genderView;

  /**
   * Holds the same object as rootView, because bind assigns it from the cast root and not from an
   * id lookup, so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CenteredCustomFontView maleIcon;

  @NonNull
  public final RelativeLayout maleLayoutView;

  @NonNull
  public final XMLTypefaceTextView maleText;

  @NonNull
  public final TextView monthValue;

  @NonNull
  public final RelativeLayout monthView;

  @NonNull
  public final EditText name;

  @NonNull
  public final XMLTypefaceTextView textMessage1;

  @NonNull
  public final XMLTypefaceTextView textMessage2;

  @NonNull
  public final XMLTypefaceTextView tourText;

  @NonNull
  public final XMLTypefaceTextView welcomeText;

  @NonNull
  public final TextView yearValue;

  @NonNull
  public final RelativeLayout yearView;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it is
   * non-null.
   */
  private FragmentWorkoutplansWelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView continuebtn, @NonNull TextView dayValue,
      @NonNull RelativeLayout dayView, @NonNull LinearLayout dobView,
      @NonNull CenteredCustomFontView femaleIcon, @NonNull RelativeLayout femaleLayoutView,
      @NonNull XMLTypefaceTextView femaleText, @NonNull XMLTypefaceTextView genderView,
      @NonNull ConstraintLayout mainLayout, @NonNull CenteredCustomFontView maleIcon,
      @NonNull RelativeLayout maleLayoutView, @NonNull XMLTypefaceTextView maleText,
      @NonNull TextView monthValue, @NonNull RelativeLayout monthView, @NonNull EditText name,
      @NonNull XMLTypefaceTextView textMessage1, @NonNull XMLTypefaceTextView textMessage2,
      @NonNull XMLTypefaceTextView tourText, @NonNull XMLTypefaceTextView welcomeText,
      @NonNull TextView yearValue, @NonNull RelativeLayout yearView) {
    this.rootView = rootView;
    this.continuebtn = continuebtn;
    this.dayValue = dayValue;
    this.dayView = dayView;
    this.dobView = dobView;
    this.femaleIcon = femaleIcon;
    this.femaleLayoutView = femaleLayoutView;
    this.femaleText = femaleText;
    this.genderView = genderView;
    this.mainLayout = mainLayout;
    this.maleIcon = maleIcon;
    this.maleLayoutView = maleLayoutView;
    this.maleText = maleText;
    this.monthValue = monthValue;
    this.monthView = monthView;
    this.name = name;
    this.textMessage1 = textMessage1;
    this.textMessage2 = textMessage2;
    this.tourText = tourText;
    this.welcomeText = welcomeText;
    this.yearValue = yearValue;
    this.yearView = yearView;
  }

  /**
   * Returns the stored root, which the caller adds to a window or container itself when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not resolve the root's layout parameters from the layout
   * file against any container.
   */
  @NonNull
  public static FragmentWorkoutplansWelcomeScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutplansWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters suited
    // to the parent's type while leaving the attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_workoutplans_welcome_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutplansWelcomeScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the code past the block knows
    // which view was absent.
    int id;
    // Each break missingId jumps past the return to the exception code below; the return at the
    // end of the block is reached only when no lookup broke out.
    missingId: {
      id = R.id.continuebtn;
      // findChildViewById searches the root's descendants for the id and yields null when none
      // matches; lookup order decides which id is reported, so if both dayValue and yearView are
      // absent, the message names dayValue because it is checked first.
      XMLTypefaceTextView continuebtn = ViewBindings.findChildViewById(rootView, id);
      if (continuebtn == null) {
        break missingId;
      }

      id = R.id.dayValue;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      id = R.id.dayView;
      RelativeLayout dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.dobView;
      LinearLayout dobView = ViewBindings.findChildViewById(rootView, id);
      if (dobView == null) {
        break missingId;
      }

      id = R.id.femaleIcon;
      CenteredCustomFontView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.femaleLayoutView;
      RelativeLayout femaleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayoutView == null) {
        break missingId;
      }

      id = R.id.femaleText;
      XMLTypefaceTextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.genderView;
      XMLTypefaceTextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      // The root itself fills mainLayout without an id lookup, so this step cannot break out of
      // the block; a root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.maleIcon;
      CenteredCustomFontView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.maleLayoutView;
      RelativeLayout maleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (maleLayoutView == null) {
        break missingId;
      }

      id = R.id.maleText;
      XMLTypefaceTextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.monthValue;
      TextView monthValue = ViewBindings.findChildViewById(rootView, id);
      if (monthValue == null) {
        break missingId;
      }

      id = R.id.monthView;
      RelativeLayout monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textMessage1;
      XMLTypefaceTextView textMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage1 == null) {
        break missingId;
      }

      id = R.id.textMessage2;
      XMLTypefaceTextView textMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage2 == null) {
        break missingId;
      }

      id = R.id.tourText;
      XMLTypefaceTextView tourText = ViewBindings.findChildViewById(rootView, id);
      if (tourText == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      XMLTypefaceTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.yearValue;
      TextView yearValue = ViewBindings.findChildViewById(rootView, id);
      if (yearValue == null) {
        break missingId;
      }

      id = R.id.yearView;
      RelativeLayout yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the argument order must match the
      // constructor's, since several neighbouring parameters share a type and a swap would still
      // compile.
      return new FragmentWorkoutplansWelcomeScreenBinding((ConstraintLayout) rootView, continuebtn,
          dayValue, dayView, dobView, femaleIcon, femaleLayoutView, femaleText, genderView,
          mainLayout, maleIcon, maleLayoutView, maleText, monthValue, monthView, name, textMessage1,
          textMessage2, tourText, welcomeText, yearValue, yearView);
    }
    // Turns the numeric id of the first absent view into its resource name, so the message names
    // the view as in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a binding with every field set
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
