/*
 * Binds the fragment_subs_workoutdetail layout under a RelativeLayout root. It gives typed access
 * to toolbar, back-arrow and title views, a workout ListView, a footer RelativeLayout, a Button,
 * two ProgressBars and a progress TextView. inflate turns the resource into views and passes the
 * root to bind. bind resolves the nine children in order and calls the private constructor only
 * when all of them exist, so every field of a returned binding is non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentSubsWorkoutdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDoWorkout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ListView listviewWorkoutFitnessworkout;

  /**
   * pb and progressBar are separate ProgressBar lookups with distinct IDs, and bind requires both.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final TextView txtProgress;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so none of the
   * fields is null.
   */
  private FragmentSubsWorkoutdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDoWorkout, @NonNull RelativeLayout footerLayout,
      @NonNull ListView listviewWorkoutFitnessworkout, @NonNull ProgressBar pb,
      @NonNull ProgressBar progressBar, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.btnDoWorkout = btnDoWorkout;
    this.footerLayout = footerLayout;
    this.listviewWorkoutFitnessworkout = listviewWorkoutFitnessworkout;
    this.pb = pb;
    this.progressBar = progressBar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsWorkoutdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsWorkoutdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root view. The optional
    // addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_subs_workoutdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsWorkoutdetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before searching. If btnDoWorkout, footerLayout and
    // listview_workout_fitnessworkout are found but pb is not, the break leaves id at R.id.pb and
    // the thrown message names pb's resource.
    missingId: {
      id = R.id.btnDoWorkout;
      Button btnDoWorkout = ViewBindings.findChildViewById(rootView, id);
      if (btnDoWorkout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.listview_workout_fitnessworkout;
      ListView listviewWorkoutFitnessworkout = ViewBindings.findChildViewById(rootView, id);
      if (listviewWorkoutFitnessworkout == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      // txtProgress is the last lookup, so it is reported as missing only when all eight earlier
      // views exist.
      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast requires that type at the layout root; otherwise
      // ClassCastException is thrown before any binding exists.
      return new FragmentSubsWorkoutdetailBinding((RelativeLayout) rootView, btnDoWorkout,
          footerLayout, listviewWorkoutFitnessworkout, pb, progressBar, toolbarBackArrow,
          toolbarMain, toolbarTextViewTitle, txtProgress);
    }
    // This line is reached only through a break, so id holds the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
