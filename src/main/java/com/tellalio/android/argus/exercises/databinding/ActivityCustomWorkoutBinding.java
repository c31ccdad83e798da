/*
 * Binds the views of the activity_custom_workout layout to typed fields, so callers reach them
 * without doing their own id lookups. Both inflate overloads end in bind. bind resolves sixteen
 * child views by id in a fixed order and passes them, with the root cast to ConstraintLayout, to
 * the private constructor. A binding therefore exists only when every listed view was found. The
 * first id that finds nothing is turned into its resource name and thrown in a
 * NullPointerException. All fields are final and set once, so a binding keeps pointing into the
 * one tree it was built from.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityCustomWorkoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the view passed to bind, not one found
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarHead;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  /**
   * Typed as a plain View, so bind accepts any view class under this id, and callers must cast
   * before using anything beyond View methods.
   */
  @NonNull
  public final View customExerciseBottomPanel;

  @NonNull
  public final ImageView customWorkoutBigImage;

  @NonNull
  public final ImageView customWorkoutClearImage;

  @NonNull
  public final AppCompatButton customWorkoutCreateButton;

  @NonNull
  public final EditText customWorkoutDescription;

  @NonNull
  public final RecyclerView customWorkoutExercisesRecyclerView;

  @NonNull
  public final CenteredCustomFontView customWorkoutMenu;

  @NonNull
  public final EditText customWorkoutName;

  @NonNull
  public final AppCompatButton customWorkoutStartButton;

  @NonNull
  public final XMLTypefaceTextView expandCollapseView;

  @NonNull
  public final CoordinatorLayout header;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTextViewTitle;

  private ActivityCustomWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarHead, @NonNull AppCompatImageView arrow,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull View customExerciseBottomPanel,
      @NonNull ImageView customWorkoutBigImage, @NonNull ImageView customWorkoutClearImage,
      @NonNull AppCompatButton customWorkoutCreateButton,
      @NonNull EditText customWorkoutDescription,
      @NonNull RecyclerView customWorkoutExercisesRecyclerView,
      @NonNull CenteredCustomFontView customWorkoutMenu, @NonNull EditText customWorkoutName,
      @NonNull AppCompatButton customWorkoutStartButton,
      @NonNull XMLTypefaceTextView expandCollapseView, @NonNull CoordinatorLayout header,
      @NonNull Toolbar toolBar, @NonNull TextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.appBarHead = appBarHead;
    this.arrow = arrow;
    this.collapseToolbar = collapseToolbar;
    this.customExerciseBottomPanel = customExerciseBottomPanel;
    this.customWorkoutBigImage = customWorkoutBigImage;
    this.customWorkoutClearImage = customWorkoutClearImage;
    this.customWorkoutCreateButton = customWorkoutCreateButton;
    this.customWorkoutDescription = customWorkoutDescription;
    this.customWorkoutExercisesRecyclerView = customWorkoutExercisesRecyclerView;
    this.customWorkoutMenu = customWorkoutMenu;
    this.customWorkoutName = customWorkoutName;
    this.customWorkoutStartButton = customWorkoutStartButton;
    this.expandCollapseView = expandCollapseView;
    this.header = header;
    this.toolBar = toolBar;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  /**
   * Returns the top of the inflated tree; this is the view to display, since every public field
   * points into it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root's layout attributes are not
   * turned into layout params for any container.
   */
  @NonNull
  public static ActivityCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is always false here; attaching
    // happens separately below so that bind runs on this layout's own root rather than on parent.
    View root = inflater.inflate(R.layout.activity_custom_workout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, so its lookups start from this
    // layout even when parent holds other views.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWorkoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it; the block
    // cannot fall through because it ends in a return.
    missingId: {
      id = R.id.app_bar_head;
      // Lookups run in field order and stop at the first miss, so if both app_bar_head and arrow
      // were absent, only app_bar_head is reported.
      AppBarLayout appBarHead = ViewBindings.findChildViewById(rootView, id);
      if (appBarHead == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.customExerciseBottomPanel;
      View customExerciseBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseBottomPanel == null) {
        break missingId;
      }

      id = R.id.customWorkoutBigImage;
      ImageView customWorkoutBigImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutBigImage == null) {
        break missingId;
      }

      id = R.id.customWorkoutClearImage;
      ImageView customWorkoutClearImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutClearImage == null) {
        break missingId;
      }

      id = R.id.customWorkoutCreateButton;
      AppCompatButton customWorkoutCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutCreateButton == null) {
        break missingId;
      }

      id = R.id.customWorkoutDescription;
      EditText customWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutDescription == null) {
        break missingId;
      }

      id = R.id.customWorkoutExercisesRecyclerView;
      RecyclerView customWorkoutExercisesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutExercisesRecyclerView == null) {
        break missingId;
      }

      id = R.id.customWorkoutMenu;
      CenteredCustomFontView customWorkoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutMenu == null) {
        break missingId;
      }

      id = R.id.customWorkoutName;
      EditText customWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutName == null) {
        break missingId;
      }

      id = R.id.customWorkoutStartButton;
      AppCompatButton customWorkoutStartButton = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutStartButton == null) {
        break missingId;
      }

      id = R.id.expandCollapseView;
      XMLTypefaceTextView expandCollapseView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseView == null) {
        break missingId;
      }

      id = R.id.header;
      CoordinatorLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; none of
      // the id checks cover the root itself.
      return new ActivityCustomWorkoutBinding((ConstraintLayout) rootView, appBarHead, arrow,
          collapseToolbar, customExerciseBottomPanel, customWorkoutBigImage, customWorkoutClearImage,
          customWorkoutCreateButton, customWorkoutDescription, customWorkoutExercisesRecyclerView,
          customWorkoutMenu, customWorkoutName, customWorkoutStartButton, expandCollapseView, header,
          toolBar, toolbarTextViewTitle);
    }
    // id still holds the last value assigned before the break, so getResourceName turns that
    // number into the package:type/name form of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries the id name, not the
    // field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
