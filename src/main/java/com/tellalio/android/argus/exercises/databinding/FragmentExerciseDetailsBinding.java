/*
 * Wraps the exercise details screen's inflated view tree and exposes its 25 child views as typed
 * final fields, so callers reach them without their own ID lookups. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves each required child by ID in a fixed order. It
 * builds an instance only once all of them are found, and the first missing view aborts with a
 * NullPointerException naming its resource. The fields are final, so one instance stays tied to
 * the one view tree it was bound from.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.chip.ChipGroup;

public final class FragmentExerciseDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed root to RelativeLayout, so a root of any
   * other type fails before this is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView cellMedicineMenu;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final XMLTypefaceTextView equipment;

  @NonNull
  public final XMLTypefaceTextView equipmentsName;

  @NonNull
  public final XMLTypefaceTextView exerciseByMuscle;

  @NonNull
  public final RecyclerView exerciseDesc;

  @NonNull
  public final RelativeLayout exerciseDetailsAddButton;

  @NonNull
  public final RelativeLayout exerciseDetailsLogButton;

  @NonNull
  public final XMLTypefaceTextView exerciseInnerDetails;

  @NonNull
  public final XMLTypefaceTextView exerciseName;

  @NonNull
  public final LinearLayout layoutdots;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RelativeLayout logButtonContainer;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final LinearLayout pagging;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  @NonNull
  public final CenteredCustomFontView videoBackArrow;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final LinearLayout viewPagerContainer;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores references and does no checks of its own.
   */
  private FragmentExerciseDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView cellMedicineMenu, @NonNull ChipGroup chipGroup,
      @NonNull XMLTypefaceTextView equipment, @NonNull XMLTypefaceTextView equipmentsName,
      @NonNull XMLTypefaceTextView exerciseByMuscle, @NonNull RecyclerView exerciseDesc,
      @NonNull RelativeLayout exerciseDetailsAddButton,
      @NonNull RelativeLayout exerciseDetailsLogButton,
      @NonNull XMLTypefaceTextView exerciseInnerDetails, @NonNull XMLTypefaceTextView exerciseName,
      @NonNull LinearLayout layoutdots, @NonNull ProgressBar loader,
      @NonNull RelativeLayout logButtonContainer, @NonNull RelativeLayout mainView,
      @NonNull LinearLayout pagging, @NonNull ScrollView scrollView,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle,
      @NonNull CenteredCustomFontView videoBackArrow, @NonNull RelativeLayout videoLayout,
      @NonNull ProgressBar videoProgress, @NonNull PlayerView videoView,
      @NonNull LinearLayout viewPagerContainer, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cellMedicineMenu = cellMedicineMenu;
    this.chipGroup = chipGroup;
    this.equipment = equipment;
    this.equipmentsName = equipmentsName;
    this.exerciseByMuscle = exerciseByMuscle;
    this.exerciseDesc = exerciseDesc;
    this.exerciseDetailsAddButton = exerciseDetailsAddButton;
    this.exerciseDetailsLogButton = exerciseDetailsLogButton;
    this.exerciseInnerDetails = exerciseInnerDetails;
    this.exerciseName = exerciseName;
    this.layoutdots = layoutdots;
    this.loader = loader;
    this.logButtonContainer = logButtonContainer;
    this.mainView = mainView;
    this.pagging = pagging;
    this.scrollView = scrollView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.videoBackArrow = videoBackArrow;
    this.videoLayout = videoLayout;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
    this.viewPagerContainer = viewPagerContainer;
    this.viewpager = viewpager;
  }

  /**
   * Returns the root passed to bind, narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Layout attributes on the XML root that depend on a
   * parent are therefore not applied to the returned root.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, otherwise the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root and
    // not parent. parent is still passed so the root gets layout params matching it.
    View root = inflater.inflate(R.layout.fragment_exercise_details, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation means the object handed to bind is the same root whether
      // or not it was added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first lookup that finds nothing throws, so a partly resolved binding is never
   * returned.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, which is what the error message below reports.
    int id;
    // Labelled block used as a forward jump. Any failed lookup breaks out to the single shared
    // error path instead of repeating the throw for each view.
    missingId: {
      // findChildViewById looks for this ID beneath rootView and yields null when nothing matches.
      // The null check below turns that into a break.
      id = R.id.cell_medicine_menu;
      CenteredCustomFontView cellMedicineMenu = ViewBindings.findChildViewById(rootView, id);
      if (cellMedicineMenu == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.equipment;
      XMLTypefaceTextView equipment = ViewBindings.findChildViewById(rootView, id);
      if (equipment == null) {
        break missingId;
      }

      id = R.id.equipmentsName;
      XMLTypefaceTextView equipmentsName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentsName == null) {
        break missingId;
      }

      id = R.id.exerciseByMuscle;
      XMLTypefaceTextView exerciseByMuscle = ViewBindings.findChildViewById(rootView, id);
      if (exerciseByMuscle == null) {
        break missingId;
      }

      id = R.id.exercise_desc;
      RecyclerView exerciseDesc = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDesc == null) {
        break missingId;
      }

      id = R.id.exerciseDetailsAddButton;
      RelativeLayout exerciseDetailsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailsAddButton == null) {
        break missingId;
      }

      id = R.id.exerciseDetailsLogButton;
      RelativeLayout exerciseDetailsLogButton = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailsLogButton == null) {
        break missingId;
      }

      id = R.id.exercise_inner_details;
      XMLTypefaceTextView exerciseInnerDetails = ViewBindings.findChildViewById(rootView, id);
      if (exerciseInnerDetails == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      XMLTypefaceTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.layoutdots;
      LinearLayout layoutdots = ViewBindings.findChildViewById(rootView, id);
      if (layoutdots == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logButtonContainer;
      RelativeLayout logButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (logButtonContainer == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.pagging;
      LinearLayout pagging = ViewBindings.findChildViewById(rootView, id);
      if (pagging == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.video_back_arrow;
      CenteredCustomFontView videoBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoBackArrow == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The player view is resolved like any other child. Binding attaches no player to it, so
      // that is left to the caller.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      LinearLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new FragmentExerciseDetailsBinding((RelativeLayout) rootView, cellMedicineMenu,
          chipGroup, equipment, equipmentsName, exerciseByMuscle, exerciseDesc,
          exerciseDetailsAddButton, exerciseDetailsLogButton, exerciseInnerDetails, exerciseName,
          layoutdots, loader, logButtonContainer, mainView, pagging, scrollView, toolbarBackArrow,
          toolbarMain, toolbarTextViewTitle, videoBackArrow, videoLayout, videoProgress, videoView,
          viewPagerContainer, viewpager);
    }
    // getResourceName gives the qualified name in package:type/entry form. For example, if only
    // the last lookup failed, the name ends in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here at bind time, and the message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
