/*
 * Binds the views of fragment_goal_setup3 to final fields: toolbar and paging views, a next
 * button, a RadioGroup with five RadioButtons, four separator layouts and a title TextView,
 * nineteen looked-up views in all, plus the RelativeLayout root. inflate builds the layout and
 * hands the new root to bind, and bind can also be called on an existing tree. bind finds each id
 * under the root in a fixed order and throws NullPointerException naming the first one it does not
 * find. A returned binding therefore has no null field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * All fields are final and are set only by the private constructor, which only bind calls after
 * every lookup succeeds.
 */
public final class FragmentGoalSetup3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final LinearLayout middlelayout;

  @NonNull
  public final Button nextbtn;

  @NonNull
  public final RelativeLayout paggingLayout;

  @NonNull
  public final XMLTypefaceTextView paging;

  /**
   * Each RadioButton is found from the root, separately from radioGroupNormalLevel, and the
   * binding stores no link between a button and the group.
   */
  @NonNull
  public final RadioButton radioButtonActive;

  @NonNull
  public final RadioButton radioButtonExtreme;

  @NonNull
  public final RadioButton radioButtonLightlyActive;

  @NonNull
  public final RadioButton radioButtonSedentary;

  @NonNull
  public final RadioButton radioButtonVeryActive;

  /**
   * The group is required like every other view here; if the layout lacks it, bind throws even
   * when all five buttons are present.
   */
  @NonNull
  public final RadioGroup radioGroupNormalLevel;

  /**
   * The four separator layouts are each required, so removing any one from the layout makes bind
   * fail with its id.
   */
  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator1;

  @NonNull
  public final LinearLayout separator2;

  @NonNull
  public final LinearLayout separator3;

  /**
   * Typed as a plain TextView, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Six parameters are LinearLayout and five are RadioButton, so swapping two of the same type in
   * this list or in bind's call still compiles but wires the wrong view to a field; the two orders
   * must match.
   */
  private FragmentGoalSetup3Binding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomlayout, @NonNull FillingView mainMenuToolbars,
      @NonNull LinearLayout middlelayout, @NonNull Button nextbtn,
      @NonNull RelativeLayout paggingLayout, @NonNull XMLTypefaceTextView paging,
      @NonNull RadioButton radioButtonActive, @NonNull RadioButton radioButtonExtreme,
      @NonNull RadioButton radioButtonLightlyActive, @NonNull RadioButton radioButtonSedentary,
      @NonNull RadioButton radioButtonVeryActive, @NonNull RadioGroup radioGroupNormalLevel,
      @NonNull LinearLayout separator, @NonNull LinearLayout separator1,
      @NonNull LinearLayout separator2, @NonNull LinearLayout separator3,
      @NonNull TextView textTitle, @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.middlelayout = middlelayout;
    this.nextbtn = nextbtn;
    this.paggingLayout = paggingLayout;
    this.paging = paging;
    this.radioButtonActive = radioButtonActive;
    this.radioButtonExtreme = radioButtonExtreme;
    this.radioButtonLightlyActive = radioButtonLightlyActive;
    this.radioButtonSedentary = radioButtonSedentary;
    this.radioButtonVeryActive = radioButtonVeryActive;
    this.radioGroupNormalLevel = radioGroupNormalLevel;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.textTitle = textTitle;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  /**
   * Returns the root given to bind, the view that the nineteen lookups searched beneath.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalSetup3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalSetup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the layout's own root for bind, which attaching
    // through the inflater would replace with the parent; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_goal_setup3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalSetup3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed lookup decides the message: if radio_button_extreme and separator3 are both
    // missing, only radio_button_extreme is named, and the eight views found before it are
    // discarded.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      // findChildViewById searches below rootView and skips rootView itself; the assignment casts
      // the result, so a view of another class under this id throws ClassCastException, not the
      // missing-view error.
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.middlelayout;
      LinearLayout middlelayout = ViewBindings.findChildViewById(rootView, id);
      if (middlelayout == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      Button nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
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

      id = R.id.radio_button_active;
      RadioButton radioButtonActive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonActive == null) {
        break missingId;
      }

      id = R.id.radio_button_extreme;
      RadioButton radioButtonExtreme = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExtreme == null) {
        break missingId;
      }

      id = R.id.radio_button_lightly_active;
      RadioButton radioButtonLightlyActive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLightlyActive == null) {
        break missingId;
      }

      id = R.id.radio_button_sedentary;
      RadioButton radioButtonSedentary = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSedentary == null) {
        break missingId;
      }

      id = R.id.radio_button_very_active;
      RadioButton radioButtonVeryActive = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVeryActive == null) {
        break missingId;
      }

      id = R.id.radio_group_normal_level;
      RadioGroup radioGroupNormalLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNormalLevel == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      LinearLayout separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      LinearLayout separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups succeed; the cast then requires the root
      // to be a RelativeLayout, and the arguments must follow the constructor's parameter order.
      return new FragmentGoalSetup3Binding((RelativeLayout) rootView, activityWithFragmentToolbarTextview,
          bottomlayout, mainMenuToolbars, middlelayout, nextbtn, paggingLayout, paging,
          radioButtonActive, radioButtonExtreme, radioButtonLightlyActive, radioButtonSedentary,
          radioButtonVeryActive, radioGroupNormalLevel, separator, separator1, separator2,
          separator3, textTitle, toolbarBackArrow);
    }
    // getResourceName turns the id left by the break into a readable name for the message; an id
    // with no name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
