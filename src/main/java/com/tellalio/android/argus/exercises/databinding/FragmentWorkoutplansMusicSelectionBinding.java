/*
 * Inflates or wraps the music selection screen's view tree and exposes its views as final,
 * non-null fields. Both inflate overloads build the tree from the layout resource and pass it to
 * bind. bind looks up each required view by id in a fixed order and constructs the object only
 * when every lookup succeeds. The first absent view ends the lookups and raises a
 * NullPointerException that names that view's resource. The root is cast to ConstraintLayout and
 * stored as both rootView and mainLayout.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentWorkoutplansMusicSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton MusicSelectionDoneButton;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final XMLTypefaceTextView audioText;

  /**
   * Not found by id: bind assigns the cast root view here, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final RecyclerView musicTrackRecyclerView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final RelativeLayout startWorkoutPanel;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned
   * non-null; that is what makes the NonNull annotations on the fields hold.
   */
  private FragmentWorkoutplansMusicSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton MusicSelectionDoneButton,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull XMLTypefaceTextView audioText, @NonNull ConstraintLayout mainLayout,
      @NonNull FillingView mainMenuToolbars, @NonNull RecyclerView musicTrackRecyclerView,
      @NonNull XMLTypefaceTextView nextbtn, @NonNull RelativeLayout startWorkoutPanel,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.MusicSelectionDoneButton = MusicSelectionDoneButton;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.audioText = audioText;
    this.mainLayout = mainLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.musicTrackRecyclerView = musicTrackRecyclerView;
    this.nextbtn = nextbtn;
    this.startWorkoutPanel = startWorkoutPanel;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutplansMusicSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the top view gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutplansMusicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the top view.
    // attachToRoot is always false, so attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_workoutplans_music_selection, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutplansMusicSelectionBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if audioText is absent, the block stops there and the views after it are never
      // searched.
      id = R.id.MusicSelectionDoneButton;
      AppCompatButton MusicSelectionDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (MusicSelectionDoneButton == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.audioText;
      XMLTypefaceTextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It leaves id
      // unchanged, so a bad root type never shows up in the missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.musicTrackRecyclerView;
      RecyclerView musicTrackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (musicTrackRecyclerView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.startWorkoutPanel;
      RelativeLayout startWorkoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (startWorkoutPanel == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      return new FragmentWorkoutplansMusicSelectionBinding((ConstraintLayout) rootView,
          MusicSelectionDoneButton, activityWithFragmentToolbarTextview, audioText, mainLayout,
          mainMenuToolbars, musicTrackRecyclerView, nextbtn, startWorkoutPanel, toolbarBackArrow);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
