/*
 * Holds typed references to the views of the fragment_goal_setup4 layout, so callers can reach
 * them without their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each of twelve child views by id, then passes them and the root, cast to
 * RelativeLayout, to the private constructor. The resulting object only stores these references
 * and shares no other state. If the layout lacks any of the ids, bind throws and names the first
 * missing one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentGoalSetup4Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; because it is typed RelativeLayout, bind
   * requires the layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final Button calculate;

  @NonNull
  public final XMLTypefaceTextView goalPlan;

  @NonNull
  public final XMLTypefaceTextView goalPlanDetail;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final RelativeLayout paggingLayout;

  @NonNull
  public final XMLTypefaceTextView paging;

  @NonNull
  public final XMLTypefaceTextView textView2;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final RelativeLayout toplayout;

  /**
   * Private, so every instance comes from bind, which calls it only once all twelve lookups have
   * returned non-null views.
   */
  private FragmentGoalSetup4Binding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomlayout, @NonNull Button calculate,
      @NonNull XMLTypefaceTextView goalPlan, @NonNull XMLTypefaceTextView goalPlanDetail,
      @NonNull FillingView mainMenuToolbars, @NonNull LinearLayout mainlayout,
      @NonNull RelativeLayout paggingLayout, @NonNull XMLTypefaceTextView paging,
      @NonNull XMLTypefaceTextView textView2, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull RelativeLayout toplayout) {
    this.rootView = rootView;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.calculate = calculate;
    this.goalPlan = goalPlan;
    this.goalPlanDetail = goalPlanDetail;
    this.mainMenuToolbars = mainMenuToolbars;
    this.mainlayout = mainlayout;
    this.paggingLayout = paggingLayout;
    this.paging = paging;
    this.textView2 = textView2;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Gives an unattached binding; with a null parent the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentGoalSetup4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used for addView.
   */
  @NonNull
  public static FragmentGoalSetup4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params, while any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_goal_setup4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the root is already in the parent when the lookups
    // start.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on roots produced by inflate.
   */
  @NonNull
  public static FragmentGoalSetup4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the last id looked up. When a lookup returns null and breaks
    // out of this labelled block, the code after it therefore knows which view was missing.
    missingId: {
      id = R.id.activity_with_fragment_toolbar_textview;
      // findChildViewById searches below the root, so null means no descendant carries this id.
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.calculate;
      Button calculate = ViewBindings.findChildViewById(rootView, id);
      if (calculate == null) {
        break missingId;
      }

      id = R.id.goalPlan;
      XMLTypefaceTextView goalPlan = ViewBindings.findChildViewById(rootView, id);
      if (goalPlan == null) {
        break missingId;
      }

      id = R.id.goalPlanDetail;
      XMLTypefaceTextView goalPlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (goalPlanDetail == null) {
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

      id = R.id.textView2;
      XMLTypefaceTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toplayout;
      RelativeLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentGoalSetup4Binding((RelativeLayout) rootView,
          activityWithFragmentToolbarTextview, bottomlayout, calculate, goalPlan, goalPlanDetail,
          mainMenuToolbars, mainlayout, paggingLayout, paging, textView2, toolbarBackArrow,
          toplayout);
    }
    // For example, if the layout lacked goalPlan, id would still be R.id.goalPlan here, and the
    // message would end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
