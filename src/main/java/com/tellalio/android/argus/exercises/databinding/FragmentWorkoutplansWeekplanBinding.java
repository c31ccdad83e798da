/*
 * Binds the week plan screen's view tree, exposing one continue view, one welcome text, four
 * RelativeLayouts, eight text views and the root as final, non-null fields. Inflation always
 * happens without attaching; the view is added to a parent only when the caller asks, and the tree
 * is then passed to bind. bind checks fourteen ids one after another and treats the root itself as
 * mainLayout. It builds the object only if every view is present, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentWorkoutplansWeekplanBinding implements ViewBinding {
  /**
   * Shared with mainLayout: both refer to the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView continuebtn;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView text10;

  @NonNull
  public final XMLTypefaceTextView text12;

  @NonNull
  public final XMLTypefaceTextView text6;

  @NonNull
  public final XMLTypefaceTextView text8;

  @NonNull
  public final XMLTypefaceTextView weekPlanText10;

  @NonNull
  public final XMLTypefaceTextView weekPlanText12;

  @NonNull
  public final XMLTypefaceTextView weekPlanText6;

  @NonNull
  public final XMLTypefaceTextView weekPlanText8;

  /**
   * The four weekplan fields must be RelativeLayout views with these ids, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout weekplan10;

  @NonNull
  public final RelativeLayout weekplan12;

  @NonNull
  public final RelativeLayout weekplan6;

  @NonNull
  public final RelativeLayout weekplan8;

  @NonNull
  public final XMLTypefaceTextView welcomeText;

  /**
   * Private and called only by bind, after all fourteen lookups returned non-null; the text views
   * share one type, so argument order alone keeps each field matched to its id.
   */
  private FragmentWorkoutplansWeekplanBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView continuebtn, @NonNull ConstraintLayout mainLayout,
      @NonNull XMLTypefaceTextView text10, @NonNull XMLTypefaceTextView text12,
      @NonNull XMLTypefaceTextView text6, @NonNull XMLTypefaceTextView text8,
      @NonNull XMLTypefaceTextView weekPlanText10, @NonNull XMLTypefaceTextView weekPlanText12,
      @NonNull XMLTypefaceTextView weekPlanText6, @NonNull XMLTypefaceTextView weekPlanText8,
      @NonNull RelativeLayout weekplan10, @NonNull RelativeLayout weekplan12,
      @NonNull RelativeLayout weekplan6, @NonNull RelativeLayout weekplan8,
      @NonNull XMLTypefaceTextView welcomeText) {
    this.rootView = rootView;
    this.continuebtn = continuebtn;
    this.mainLayout = mainLayout;
    this.text10 = text10;
    this.text12 = text12;
    this.text6 = text6;
    this.text8 = text8;
    this.weekPlanText10 = weekPlanText10;
    this.weekPlanText12 = weekPlanText12;
    this.weekPlanText6 = weekPlanText6;
    this.weekPlanText8 = weekPlanText8;
    this.weekplan10 = weekplan10;
    this.weekplan12 = weekplan12;
    this.weekplan6 = weekplan6;
    this.weekplan8 = weekplan8;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutplansWeekplanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the result is detached and
    // its top view has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutplansWeekplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; with attachToRoot false the
    // returned view is the layout's top view, not the parent.
    View root = inflater.inflate(R.layout.fragment_workoutplans_weekplan, parent, false);
    // Attaching manually keeps root as the layout's top view for bind; with attachToParent true,
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutplansWeekplanBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of checks decides the error message. If weekplan6 and welcomeText were both
      // absent, the exception would name weekplan6, because the block breaks there before
      // welcomeText is searched.
      id = R.id.continuebtn;
      XMLTypefaceTextView continuebtn = ViewBindings.findChildViewById(rootView, id);
      if (continuebtn == null) {
        break missingId;
      }

      // No id is set for this step, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.text10;
      XMLTypefaceTextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text12;
      XMLTypefaceTextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text6;
      XMLTypefaceTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text8;
      XMLTypefaceTextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.weekPlanText10;
      XMLTypefaceTextView weekPlanText10 = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanText10 == null) {
        break missingId;
      }

      id = R.id.weekPlanText12;
      XMLTypefaceTextView weekPlanText12 = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanText12 == null) {
        break missingId;
      }

      id = R.id.weekPlanText6;
      XMLTypefaceTextView weekPlanText6 = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanText6 == null) {
        break missingId;
      }

      id = R.id.weekPlanText8;
      XMLTypefaceTextView weekPlanText8 = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanText8 == null) {
        break missingId;
      }

      id = R.id.weekplan10;
      // The lookup result is cast to RelativeLayout on assignment; a view of another type under
      // this id fails with ClassCastException.
      RelativeLayout weekplan10 = ViewBindings.findChildViewById(rootView, id);
      if (weekplan10 == null) {
        break missingId;
      }

      id = R.id.weekplan12;
      RelativeLayout weekplan12 = ViewBindings.findChildViewById(rootView, id);
      if (weekplan12 == null) {
        break missingId;
      }

      id = R.id.weekplan6;
      RelativeLayout weekplan6 = ViewBindings.findChildViewById(rootView, id);
      if (weekplan6 == null) {
        break missingId;
      }

      id = R.id.weekplan8;
      RelativeLayout weekplan8 = ViewBindings.findChildViewById(rootView, id);
      if (weekplan8 == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      XMLTypefaceTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out, so every constructor argument is
      // non-null.
      return new FragmentWorkoutplansWeekplanBinding((ConstraintLayout) rootView, continuebtn,
          mainLayout, text10, text12, text6, text8, weekPlanText10, weekPlanText12, weekPlanText6,
          weekPlanText8, weekplan10, weekplan12, weekplan6, weekplan8, welcomeText);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable resource name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
