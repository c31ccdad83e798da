/*
 * Binds the views of the fragment_goal_setup1 layout to typed, final fields so callers can reach
 * them without their own id lookups. A caller gets an instance from inflate, which builds the
 * layout from its resource and passes the new root to bind, or from bind directly on a view tree
 * that already exists. bind looks up each required id under the root in a fixed order and throws
 * on the first one it cannot find, so a returned binding has every field non-null. getRoot returns
 * the outer RelativeLayout for the caller to place or return.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * Instances are created only through bind, so the private constructor runs only after every lookup
 * has succeeded, and the fields never change after that.
 */
public final class FragmentGoalSetup1Binding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout; getRoot returns it, and parentLayout
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final XMLTypefaceTextView currentWight;

  @NonNull
  public final RelativeLayout idealLayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final XMLTypefaceTextView message;

  @NonNull
  public final RelativeLayout paggingLayout;

  @NonNull
  public final XMLTypefaceTextView paging;

  /**
   * This is the same object as rootView, not a separate child; bind fills it with a cast instead
   * of an id search.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final FrameLayout setupNewWeightFrame;

  @NonNull
  public final Button setupNext;

  @NonNull
  public final FrameLayout setupWeightFrame;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final XMLTypefaceTextView weightRequired;

  private FragmentGoalSetup1Binding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomlayout, @NonNull XMLTypefaceTextView currentWight,
      @NonNull RelativeLayout idealLayout, @NonNull FillingView mainMenuToolbars,
      @NonNull XMLTypefaceTextView message, @NonNull RelativeLayout paggingLayout,
      @NonNull XMLTypefaceTextView paging, @NonNull RelativeLayout parentLayout,
      @NonNull FrameLayout setupNewWeightFrame, @NonNull Button setupNext,
      @NonNull FrameLayout setupWeightFrame, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull XMLTypefaceTextView weightRequired) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.currentWight = currentWight;
    this.idealLayout = idealLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.message = message;
    this.paggingLayout = paggingLayout;
    this.paging = paging;
    this.parentLayout = parentLayout;
    this.setupNewWeightFrame = setupNewWeightFrame;
    this.setupNext = setupNext;
    this.setupWeightFrame = setupWeightFrame;
    this.toolbarBackArrow = toolbarBackArrow;
    this.weightRequired = weightRequired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentGoalSetup1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentGoalSetup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, because the inflater would return the parent
    // instead; this way bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_goal_setup1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalSetup1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported: if both current_wight and
    // weight_required are absent, only current_wight is named, and the views already found before
    // it are discarded.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      // findChildViewById searches below rootView and skips rootView itself; the assignment casts
      // the result, so a view of some other class under this id fails with ClassCastException
      // instead of reaching this null check.
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.current_wight;
      XMLTypefaceTextView currentWight = ViewBindings.findChildViewById(rootView, id);
      if (currentWight == null) {
        break missingId;
      }

      id = R.id.ideal_layout;
      RelativeLayout idealLayout = ViewBindings.findChildViewById(rootView, id);
      if (idealLayout == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.message;
      XMLTypefaceTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pagging_layout;
      RelativeLayout paggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paggingLayout == null) {
        break missingId;
      }

      id = R.id.paging;
      XMLTypefaceTextView paging = ViewBindings.findChildViewById(rootView, id);
      if (paging == null) {
        break missingId;
      }

      // The root itself is the parent layout, and the child search would skip it, so no lookup is
      // made here; a root that is not a RelativeLayout fails at this cast.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.setup_new_weight_frame;
      FrameLayout setupNewWeightFrame = ViewBindings.findChildViewById(rootView, id);
      if (setupNewWeightFrame == null) {
        break missingId;
      }

      id = R.id.setup_next;
      Button setupNext = ViewBindings.findChildViewById(rootView, id);
      if (setupNext == null) {
        break missingId;
      }

      id = R.id.setup_weight_frame;
      FrameLayout setupWeightFrame = ViewBindings.findChildViewById(rootView, id);
      if (setupWeightFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.weight_required;
      XMLTypefaceTextView weightRequired = ViewBindings.findChildViewById(rootView, id);
      if (weightRequired == null) {
        break missingId;
      }

      return new FragmentGoalSetup1Binding((RelativeLayout) rootView, activityWithFragmentToolbarTextview,
          bottomlayout, currentWight, idealLayout, mainMenuToolbars, message, paggingLayout,
          paging, parentLayout, setupNewWeightFrame, setupNext, setupWeightFrame,
          toolbarBackArrow, weightRequired);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A view missing from the layout fails here, when the binding is built, and never later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
