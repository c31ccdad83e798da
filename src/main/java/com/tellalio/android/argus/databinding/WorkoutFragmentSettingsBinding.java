/*
 * Binds the views of the workout_fragment_settings layout to typed final fields, so callers reach
 * each widget without their own findViewById calls and casts. A caller either inflates through one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required ID under the root in a fixed order, and either
 * builds the object with every view found or throws an exception naming the first ID it could not
 * find. Once built, the object holds only these references, and every one points into the view
 * tree under the root it was built from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * Instances come only from the static bind method, because the constructor is private, so a caller
 * never holds a half-filled binding: either every field refers to a view found in the tree, or no
 * object exists at all.
 */
public final class WorkoutFragmentSettingsBinding implements ViewBinding {
  /**
   * Holds the root of the bound tree; getRoot returns it, and it is the view that bind searched
   * for every other field, so all fields below are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field name is the camelCase form of its layout ID, with underscores dropped and
   * the next letter raised; for example the ID bottom_separater becomes bottomSeparater, and
   * txt_caloriesProgram becomes txtCaloriesProgram.
   */
  @NonNull
  public final RadioButton advanced;

  @NonNull
  public final RadioButton beginner;

  @NonNull
  public final LinearLayout bottomSeparater;

  @NonNull
  public final RelativeLayout bottomlayout;

  @NonNull
  public final RelativeLayout cancelProgramLayout;

  @NonNull
  public final RelativeLayout cancellayout;

  /**
   * For each of the seven suffixes Mon, Tue, Wed, Thu, Fri, Sat and Sun there are four fields: a
   * check LinearLayout, a chk CheckBox, a RelativeLayout named by the bare suffix, and a Button
   * ending in btn; which of them contain the others is set by the layout, not here.
   */
  @NonNull
  public final LinearLayout checkFri;

  @NonNull
  public final LinearLayout checkMon;

  @NonNull
  public final LinearLayout checkSat;

  @NonNull
  public final LinearLayout checkSun;

  @NonNull
  public final LinearLayout checkThu;

  @NonNull
  public final LinearLayout checkTue;

  @NonNull
  public final LinearLayout checkWed;

  /**
   * The chk CheckBox fields are separate from the check LinearLayout fields above; code that reads
   * or sets a checked state must use the chk fields, since a LinearLayout has no checked state.
   */
  @NonNull
  public final CheckBox chkFri;

  @NonNull
  public final CheckBox chkMon;

  @NonNull
  public final CheckBox chkSat;

  @NonNull
  public final CheckBox chkSun;

  @NonNull
  public final CheckBox chkThu;

  @NonNull
  public final CheckBox chkTue;

  @NonNull
  public final CheckBox chkWed;

  @NonNull
  public final RelativeLayout clearVideoLayout;

  @NonNull
  public final RelativeLayout currentlayout;

  @NonNull
  public final RadioButton expert;

  /**
   * The RadioButton fields advanced, beginner, expert, intermediate, first, second and third are
   * bound individually; which of the two RadioGroup fields radios and radios2 each one belongs to
   * is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton first;

  @NonNull
  public final RelativeLayout fittestLayout;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final RelativeLayout fri;

  @NonNull
  public final Button fribtn;

  @NonNull
  public final RadioButton intermediate;

  /**
   * The six separator RelativeLayouts from layoutSeparator to layoutSeparator5 each match one
   * distinct ID, so code that changes one of them does not affect the others.
   */
  @NonNull
  public final RelativeLayout layoutSeparator;

  @NonNull
  public final RelativeLayout layoutSeparator1;

  @NonNull
  public final RelativeLayout layoutSeparator2;

  @NonNull
  public final RelativeLayout layoutSeparator3;

  @NonNull
  public final RelativeLayout layoutSeparator4;

  @NonNull
  public final RelativeLayout layoutSeparator5;

  @NonNull
  public final RelativeLayout layoutexp;

  @NonNull
  public final RelativeLayout layoutgoal;

  @NonNull
  public final RelativeLayout layoutschedule;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout mon;

  @NonNull
  public final Button monbtn;

  @NonNull
  public final RelativeLayout newPlanLayout;

  @NonNull
  public final Button nextbtn;

  @NonNull
  public final RelativeLayout progessLayout;

  @NonNull
  public final RelativeLayout programsLayout;

  /**
   * The RadioGroup fields allow group-wide calls such as reading the checked button ID, while the
   * RadioButton fields above allow working on a single button.
   */
  @NonNull
  public final RadioGroup radios;

  @NonNull
  public final RadioGroup radios2;

  @NonNull
  public final RelativeLayout sat;

  @NonNull
  public final Button satbtn;

  @NonNull
  public final RelativeLayout scheduleInnerLayout;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final RadioButton second;

  @NonNull
  public final RelativeLayout sun;

  @NonNull
  public final Button sunbtn;

  @NonNull
  public final RadioButton third;

  @NonNull
  public final RelativeLayout thu;

  @NonNull
  public final Button thubtn;

  /**
   * Uses the app's own CenteredCustomFontView type, so the view declared with this ID in the
   * layout must be of that class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * This is the AppCompat Toolbar from androidx, not the platform android.widget.Toolbar, so it
   * can be passed to AppCompat APIs that expect that type.
   */
  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final RelativeLayout toplayout;

  @NonNull
  public final RelativeLayout tue;

  @NonNull
  public final Button tuebtn;

  /**
   * The field name keeps the spelling of its ID txt_amout; renaming it here without renaming the
   * ID would break the lookup in bind.
   */
  @NonNull
  public final TextView txtAmout;

  @NonNull
  public final TextView txtCalorieValue;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtCaloriesProgram;

  /**
   * txtCalorievalue and txtCalorieValue are two different TextViews, bound from the IDs
   * txt_calorievalue and txt_calorie_value; they differ only in the case of one letter, so take
   * care which one a change targets.
   */
  @NonNull
  public final TextView txtCalorievalue;

  @NonNull
  public final TextView txtCalorievalue1;

  @NonNull
  public final TextView txtCancelprogram;

  @NonNull
  public final TextView txtFittest;

  @NonNull
  public final TextView txtNewPlan;

  @NonNull
  public final TextView txtPrograms;

  @NonNull
  public final TextView txtSeparater1;

  @NonNull
  public final TextView txtSeparaterProgress;

  @NonNull
  public final TextView txtcancel;

  @NonNull
  public final TextView txtexp;

  @NonNull
  public final TextView txtgoal;

  @NonNull
  public final TextView txtschedule;

  @NonNull
  public final RelativeLayout wed;

  @NonNull
  public final Button wedbtn;

  /**
   * The parameters run in the same order as the fields and as the lookups in bind; the single call
   * in bind passes them positionally, so any added or reordered parameter must be matched in that
   * call.
   */
  private WorkoutFragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton advanced, @NonNull RadioButton beginner,
      @NonNull LinearLayout bottomSeparater, @NonNull RelativeLayout bottomlayout,
      @NonNull RelativeLayout cancelProgramLayout, @NonNull RelativeLayout cancellayout,
      @NonNull LinearLayout checkFri, @NonNull LinearLayout checkMon,
      @NonNull LinearLayout checkSat, @NonNull LinearLayout checkSun,
      @NonNull LinearLayout checkThu, @NonNull LinearLayout checkTue,
      @NonNull LinearLayout checkWed, @NonNull CheckBox chkFri, @NonNull CheckBox chkMon,
      @NonNull CheckBox chkSat, @NonNull CheckBox chkSun, @NonNull CheckBox chkThu,
      @NonNull CheckBox chkTue, @NonNull CheckBox chkWed,
      @NonNull RelativeLayout clearVideoLayout, @NonNull RelativeLayout currentlayout,
      @NonNull RadioButton expert, @NonNull RadioButton first,
      @NonNull RelativeLayout fittestLayout, @NonNull FrameLayout frameBottom,
      @NonNull RelativeLayout fri, @NonNull Button fribtn, @NonNull RadioButton intermediate,
      @NonNull RelativeLayout layoutSeparator, @NonNull RelativeLayout layoutSeparator1,
      @NonNull RelativeLayout layoutSeparator2, @NonNull RelativeLayout layoutSeparator3,
      @NonNull RelativeLayout layoutSeparator4, @NonNull RelativeLayout layoutSeparator5,
      @NonNull RelativeLayout layoutexp, @NonNull RelativeLayout layoutgoal,
      @NonNull RelativeLayout layoutschedule, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout mon, @NonNull Button monbtn,
      @NonNull RelativeLayout newPlanLayout, @NonNull Button nextbtn,
      @NonNull RelativeLayout progessLayout, @NonNull RelativeLayout programsLayout,
      @NonNull RadioGroup radios, @NonNull RadioGroup radios2, @NonNull RelativeLayout sat,
      @NonNull Button satbtn, @NonNull RelativeLayout scheduleInnerLayout,
      @NonNull LinearLayout scheduleLayout, @NonNull ScrollView scrollview,
      @NonNull RadioButton second, @NonNull RelativeLayout sun, @NonNull Button sunbtn,
      @NonNull RadioButton third, @NonNull RelativeLayout thu, @NonNull Button thubtn,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle, @NonNull RelativeLayout toplayout,
      @NonNull RelativeLayout tue, @NonNull Button tuebtn, @NonNull TextView txtAmout,
      @NonNull TextView txtCalorieValue, @NonNull TextView txtCalories,
      @NonNull TextView txtCaloriesProgram, @NonNull TextView txtCalorievalue,
      @NonNull TextView txtCalorievalue1, @NonNull TextView txtCancelprogram,
      @NonNull TextView txtFittest, @NonNull TextView txtNewPlan,
      @NonNull TextView txtPrograms, @NonNull TextView txtSeparater1,
      @NonNull TextView txtSeparaterProgress, @NonNull TextView txtcancel,
      @NonNull TextView txtexp, @NonNull TextView txtgoal, @NonNull TextView txtschedule,
      @NonNull RelativeLayout wed, @NonNull Button wedbtn) {
    // Only stores references. The views are neither copied nor checked again here, because bind
    // has already ensured that none is null before it calls this constructor.
    this.rootView = rootView;
    this.advanced = advanced;
    this.beginner = beginner;
    this.bottomSeparater = bottomSeparater;
    this.bottomlayout = bottomlayout;
    this.cancelProgramLayout = cancelProgramLayout;
    this.cancellayout = cancellayout;
    this.checkFri = checkFri;
    this.checkMon = checkMon;
    this.checkSat = checkSat;
    this.checkSun = checkSun;
    this.checkThu = checkThu;
    this.checkTue = checkTue;
    this.checkWed = checkWed;
    this.chkFri = chkFri;
    this.chkMon = chkMon;
    this.chkSat = chkSat;
    this.chkSun = chkSun;
    this.chkThu = chkThu;
    this.chkTue = chkTue;
    this.chkWed = chkWed;
    this.clearVideoLayout = clearVideoLayout;
    this.currentlayout = currentlayout;
    this.expert = expert;
    this.first = first;
    this.fittestLayout = fittestLayout;
    this.frameBottom = frameBottom;
    this.fri = fri;
    this.fribtn = fribtn;
    this.intermediate = intermediate;
    this.layoutSeparator = layoutSeparator;
    this.layoutSeparator1 = layoutSeparator1;
    this.layoutSeparator2 = layoutSeparator2;
    this.layoutSeparator3 = layoutSeparator3;
    this.layoutSeparator4 = layoutSeparator4;
    this.layoutSeparator5 = layoutSeparator5;
    this.layoutexp = layoutexp;
    this.layoutgoal = layoutgoal;
    this.layoutschedule = layoutschedule;
    this.mainLayout = mainLayout;
    this.mon = mon;
    this.monbtn = monbtn;
    this.newPlanLayout = newPlanLayout;
    this.nextbtn = nextbtn;
    this.progessLayout = progessLayout;
    this.programsLayout = programsLayout;
    this.radios = radios;
    this.radios2 = radios2;
    this.sat = sat;
    this.satbtn = satbtn;
    this.scheduleInnerLayout = scheduleInnerLayout;
    this.scheduleLayout = scheduleLayout;
    this.scrollview = scrollview;
    this.second = second;
    this.sun = sun;
    this.sunbtn = sunbtn;
    this.third = third;
    this.thu = thu;
    this.thubtn = thubtn;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.toplayout = toplayout;
    this.tue = tue;
    this.tuebtn = tuebtn;
    this.txtAmout = txtAmout;
    this.txtCalorieValue = txtCalorieValue;
    this.txtCalories = txtCalories;
    this.txtCaloriesProgram = txtCaloriesProgram;
    this.txtCalorievalue = txtCalorievalue;
    this.txtCalorievalue1 = txtCalorievalue1;
    this.txtCancelprogram = txtCancelprogram;
    this.txtFittest = txtFittest;
    this.txtNewPlan = txtNewPlan;
    this.txtPrograms = txtPrograms;
    this.txtSeparater1 = txtSeparater1;
    this.txtSeparaterProgress = txtSeparaterProgress;
    this.txtcancel = txtcancel;
    this.txtexp = txtexp;
    this.txtgoal = txtgoal;
    this.txtschedule = txtschedule;
    this.wed = wed;
    this.wedbtn = wedbtn;
  }

  /**
   * Satisfies the ViewBinding interface, narrowing the return type to RelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was passed to bind; when the binding came from inflate, this is the
    // freshly inflated view and not the parent it may have been added to.
    return rootView;
  }

  /**
   * Convenience overload for callers that have no parent, such as one that calls setContentView
   * with the root afterwards.
   */
  @NonNull
  public static WorkoutFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so any layout_
    // attributes on the layout's root element are not applied to the inflated root.
    return inflate(inflater, null, false);
  }

  /**
   * Mirrors LayoutInflater.inflate, but always returns the binding for the layout's own root,
   * whether or not it was attached.
   */
  @NonNull
  public static WorkoutFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params suited to that container, but always passes
    // false for attaching. Attaching here would make inflate return the parent, and bind would
    // then search the parent and cast it to RelativeLayout instead of the inflated root.
    View root = inflater.inflate(R.layout.workout_fragment_settings, parent, false);
    // Attaching is done by hand after inflating, so the root variable still refers to the inflated
    // view; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so an inflated layout that lacks a required ID fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a RelativeLayout and every required ID must occur under
   * it. If an ID is missing it throws NullPointerException naming it, and if the root has another
   * type the cast at the end throws ClassCastException.
   */
  @NonNull
  public static WorkoutFragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below needs.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return at its end and
    // falls through to the exception code after it; the block only completes normally if every
    // lookup succeeded.
    missingId: {
      // Sets id before each lookup, never after; if a lookup fails, the break leaves id pointing
      // at exactly that view's resource.
      id = R.id.advanced;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the ID; the cast to RadioButton is implied by the generic return type, so a view
      // of the wrong class fails with ClassCastException, not through the null check.
      RadioButton advanced = ViewBindings.findChildViewById(rootView, id);
      // A null result stops the lookups at once, so only the first missing ID in this fixed order
      // is reported, even when several are missing.
      if (advanced == null) {
        break missingId;
      }

      id = R.id.beginner;
      RadioButton beginner = ViewBindings.findChildViewById(rootView, id);
      if (beginner == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, not in layout order; for instance, if
      // both bottom_separater and advanced were missing, the error would name advanced, since it
      // is checked first.
      id = R.id.bottom_separater;
      LinearLayout bottomSeparater = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparater == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      RelativeLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.cancelProgramLayout;
      RelativeLayout cancelProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelProgramLayout == null) {
        break missingId;
      }

      id = R.id.cancellayout;
      RelativeLayout cancellayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellayout == null) {
        break missingId;
      }

      // The seven check LinearLayouts are looked up before the seven chk CheckBoxes; a layout that
      // dropped both checkFri and chkFri would be reported as missing checkFri.
      id = R.id.checkFri;
      LinearLayout checkFri = ViewBindings.findChildViewById(rootView, id);
      if (checkFri == null) {
        break missingId;
      }

      id = R.id.checkMon;
      LinearLayout checkMon = ViewBindings.findChildViewById(rootView, id);
      if (checkMon == null) {
        break missingId;
      }

      id = R.id.checkSat;
      LinearLayout checkSat = ViewBindings.findChildViewById(rootView, id);
      if (checkSat == null) {
        break missingId;
      }

      id = R.id.checkSun;
      LinearLayout checkSun = ViewBindings.findChildViewById(rootView, id);
      if (checkSun == null) {
        break missingId;
      }

      id = R.id.checkThu;
      LinearLayout checkThu = ViewBindings.findChildViewById(rootView, id);
      if (checkThu == null) {
        break missingId;
      }

      id = R.id.checkTue;
      LinearLayout checkTue = ViewBindings.findChildViewById(rootView, id);
      if (checkTue == null) {
        break missingId;
      }

      id = R.id.checkWed;
      LinearLayout checkWed = ViewBindings.findChildViewById(rootView, id);
      if (checkWed == null) {
        break missingId;
      }

      // Each chk CheckBox must be present on its own, even though it sits next to the check layout
      // of the same suffix, because every field in this class is required and none is nullable.
      id = R.id.chkFri;
      CheckBox chkFri = ViewBindings.findChildViewById(rootView, id);
      if (chkFri == null) {
        break missingId;
      }

      id = R.id.chkMon;
      CheckBox chkMon = ViewBindings.findChildViewById(rootView, id);
      if (chkMon == null) {
        break missingId;
      }

      id = R.id.chkSat;
      CheckBox chkSat = ViewBindings.findChildViewById(rootView, id);
      if (chkSat == null) {
        break missingId;
      }

      id = R.id.chkSun;
      CheckBox chkSun = ViewBindings.findChildViewById(rootView, id);
      if (chkSun == null) {
        break missingId;
      }

      id = R.id.chkThu;
      CheckBox chkThu = ViewBindings.findChildViewById(rootView, id);
      if (chkThu == null) {
        break missingId;
      }

      id = R.id.chkTue;
      CheckBox chkTue = ViewBindings.findChildViewById(rootView, id);
      if (chkTue == null) {
        break missingId;
      }

      id = R.id.chkWed;
      CheckBox chkWed = ViewBindings.findChildViewById(rootView, id);
      if (chkWed == null) {
        break missingId;
      }

      id = R.id.clearVideoLayout;
      RelativeLayout clearVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearVideoLayout == null) {
        break missingId;
      }

      id = R.id.currentlayout;
      RelativeLayout currentlayout = ViewBindings.findChildViewById(rootView, id);
      if (currentlayout == null) {
        break missingId;
      }

      id = R.id.expert;
      RadioButton expert = ViewBindings.findChildViewById(rootView, id);
      if (expert == null) {
        break missingId;
      }

      id = R.id.first;
      RadioButton first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fittestLayout;
      RelativeLayout fittestLayout = ViewBindings.findChildViewById(rootView, id);
      if (fittestLayout == null) {
        break missingId;
      }

      // The ID frame_bottom maps to the field frameBottom; the resource ID uses underscores, while
      // the Java field name does not.
      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.fri;
      RelativeLayout fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.fribtn;
      Button fribtn = ViewBindings.findChildViewById(rootView, id);
      if (fribtn == null) {
        break missingId;
      }

      id = R.id.intermediate;
      RadioButton intermediate = ViewBindings.findChildViewById(rootView, id);
      if (intermediate == null) {
        break missingId;
      }

      // The six separator IDs are checked from layout_separator up to layout_separator5 in numeric
      // order, so the lowest missing suffix is the one reported.
      id = R.id.layout_separator;
      RelativeLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.layout_separator1;
      RelativeLayout layoutSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator1 == null) {
        break missingId;
      }

      id = R.id.layout_separator2;
      RelativeLayout layoutSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator2 == null) {
        break missingId;
      }

      id = R.id.layout_separator3;
      RelativeLayout layoutSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator3 == null) {
        break missingId;
      }

      id = R.id.layout_separator4;
      RelativeLayout layoutSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator4 == null) {
        break missingId;
      }

      id = R.id.layout_separator5;
      RelativeLayout layoutSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator5 == null) {
        break missingId;
      }

      id = R.id.layoutexp;
      RelativeLayout layoutexp = ViewBindings.findChildViewById(rootView, id);
      if (layoutexp == null) {
        break missingId;
      }

      id = R.id.layoutgoal;
      RelativeLayout layoutgoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutgoal == null) {
        break missingId;
      }

      id = R.id.layoutschedule;
      RelativeLayout layoutschedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutschedule == null) {
        break missingId;
      }

      // mainLayout is looked up by the same search as every other ID; it gets no special case even
      // though it may contain many of the other views.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mon;
      RelativeLayout mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.monbtn;
      Button monbtn = ViewBindings.findChildViewById(rootView, id);
      if (monbtn == null) {
        break missingId;
      }

      id = R.id.newPlanLayout;
      RelativeLayout newPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPlanLayout == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      Button nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.progessLayout;
      RelativeLayout progessLayout = ViewBindings.findChildViewById(rootView, id);
      if (progessLayout == null) {
        break missingId;
      }

      id = R.id.programsLayout;
      RelativeLayout programsLayout = ViewBindings.findChildViewById(rootView, id);
      if (programsLayout == null) {
        break missingId;
      }

      // Both RadioGroups are required, so a layout variant that drops radios2 cannot be bound and
      // bind throws instead of leaving the field null.
      id = R.id.radios;
      RadioGroup radios = ViewBindings.findChildViewById(rootView, id);
      if (radios == null) {
        break missingId;
      }

      id = R.id.radios2;
      RadioGroup radios2 = ViewBindings.findChildViewById(rootView, id);
      if (radios2 == null) {
        break missingId;
      }

      id = R.id.sat;
      RelativeLayout sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.satbtn;
      Button satbtn = ViewBindings.findChildViewById(rootView, id);
      if (satbtn == null) {
        break missingId;
      }

      id = R.id.scheduleInnerLayout;
      RelativeLayout scheduleInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInnerLayout == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.second;
      RadioButton second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sun;
      RelativeLayout sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.sunbtn;
      Button sunbtn = ViewBindings.findChildViewById(rootView, id);
      if (sunbtn == null) {
        break missingId;
      }

      id = R.id.third;
      RadioButton third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.thu;
      RelativeLayout thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.thubtn;
      Button thubtn = ViewBindings.findChildViewById(rootView, id);
      if (thubtn == null) {
        break missingId;
      }

      // The lookup returns whatever view carries toolbar_back_arrow, and the declared type
      // CenteredCustomFontView forces a cast; a plain TextView with this ID would raise
      // ClassCastException here instead of reaching the null path.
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

      id = R.id.toplayout;
      RelativeLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tue;
      RelativeLayout tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.tuebtn;
      Button tuebtn = ViewBindings.findChildViewById(rootView, id);
      if (tuebtn == null) {
        break missingId;
      }

      id = R.id.txt_amout;
      TextView txtAmout = ViewBindings.findChildViewById(rootView, id);
      if (txtAmout == null) {
        break missingId;
      }

      // txt_calorie_value is checked here and txt_calorievalue a few lookups later; both IDs must
      // exist, and a missing one is reported by its exact resource name.
      id = R.id.txt_calorie_value;
      TextView txtCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCalorieValue == null) {
        break missingId;
      }

      id = R.id.txt_calories;
      TextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txt_caloriesProgram;
      TextView txtCaloriesProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesProgram == null) {
        break missingId;
      }

      // This is the second of the two calorie value IDs that differ only by an underscore; its
      // result goes to txtCalorievalue, not txtCalorieValue.
      id = R.id.txt_calorievalue;
      TextView txtCalorievalue = ViewBindings.findChildViewById(rootView, id);
      if (txtCalorievalue == null) {
        break missingId;
      }

      id = R.id.txt_calorievalue1;
      TextView txtCalorievalue1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCalorievalue1 == null) {
        break missingId;
      }

      id = R.id.txt_cancelprogram;
      TextView txtCancelprogram = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelprogram == null) {
        break missingId;
      }

      id = R.id.txt_fittest;
      TextView txtFittest = ViewBindings.findChildViewById(rootView, id);
      if (txtFittest == null) {
        break missingId;
      }

      id = R.id.txt_newPlan;
      TextView txtNewPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPlan == null) {
        break missingId;
      }

      id = R.id.txtPrograms;
      TextView txtPrograms = ViewBindings.findChildViewById(rootView, id);
      if (txtPrograms == null) {
        break missingId;
      }

      id = R.id.txt_separater1;
      TextView txtSeparater1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSeparater1 == null) {
        break missingId;
      }

      id = R.id.txt_separaterProgress;
      TextView txtSeparaterProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtSeparaterProgress == null) {
        break missingId;
      }

      id = R.id.txtcancel;
      TextView txtcancel = ViewBindings.findChildViewById(rootView, id);
      if (txtcancel == null) {
        break missingId;
      }

      id = R.id.txtexp;
      TextView txtexp = ViewBindings.findChildViewById(rootView, id);
      if (txtexp == null) {
        break missingId;
      }

      id = R.id.txtgoal;
      TextView txtgoal = ViewBindings.findChildViewById(rootView, id);
      if (txtgoal == null) {
        break missingId;
      }

      id = R.id.txtschedule;
      TextView txtschedule = ViewBindings.findChildViewById(rootView, id);
      if (txtschedule == null) {
        break missingId;
      }

      id = R.id.wed;
      RelativeLayout wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Last lookup; reaching the line after it means every required view was found and none of
      // the local variables is null.
      id = R.id.wedbtn;
      Button wedbtn = ViewBindings.findChildViewById(rootView, id);
      if (wedbtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all lookups have passed, so a root of the
      // wrong type surfaces as ClassCastException and not as a missing ID, and the arguments must
      // stay in constructor parameter order.
      return new WorkoutFragmentSettingsBinding((RelativeLayout) rootView, advanced, beginner,
          bottomSeparater, bottomlayout, cancelProgramLayout, cancellayout, checkFri, checkMon,
          checkSat, checkSun, checkThu, checkTue, checkWed, chkFri, chkMon, chkSat, chkSun, chkThu,
          chkTue, chkWed, clearVideoLayout, currentlayout, expert, first, fittestLayout, frameBottom,
          fri, fribtn, intermediate, layoutSeparator, layoutSeparator1, layoutSeparator2,
          layoutSeparator3, layoutSeparator4, layoutSeparator5, layoutexp, layoutgoal,
          layoutschedule, mainLayout, mon, monbtn, newPlanLayout, nextbtn, progessLayout,
          programsLayout, radios, radios2, sat, satbtn, scheduleInnerLayout, scheduleLayout,
          scrollview, second, sun, sunbtn, third, thu, thubtn, toolbarBackArrow, toolbarMain,
          toolbarTextViewTitle, toplayout, tue, tuebtn, txtAmout, txtCalorieValue, txtCalories,
          txtCaloriesProgram, txtCalorievalue, txtCalorievalue1, txtCancelprogram, txtFittest,
          txtNewPlan, txtPrograms, txtSeparater1, txtSeparaterProgress, txtcancel, txtexp, txtgoal,
          txtschedule, wed, wedbtn);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name, which usually includes the package and type, so the message shows a readable name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not a checked exception, so callers need no try block; the
    // message gives the one missing ID found first in the fixed lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
