/*
 * Exposes the seven child views of activity_detail_setup as final fields of one object: three
 * XMLTypefaceTextView labels, three layout containers and a CenteredCustomFontView back arrow.
 * inflate creates the view tree and passes it to bind. bind checks each ID in order and builds the
 * object only when all seven are present; otherwise it throws with the missing resource's name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityDetailSetupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to RelativeLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final XMLTypefaceTextView goalPlan;

  @NonNull
  public final XMLTypefaceTextView goalPlanDetail;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final XMLTypefaceTextView next;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final RelativeLayout toplayout;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityDetailSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull XMLTypefaceTextView goalPlan,
      @NonNull XMLTypefaceTextView goalPlanDetail, @NonNull LinearLayout mainlayout,
      @NonNull XMLTypefaceTextView next, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull RelativeLayout toplayout) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.goalPlan = goalPlan;
    this.goalPlanDetail = goalPlanDetail;
    this.mainlayout = mainlayout;
    this.next = next;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller adds getRoot() to a container.
   */
  @NonNull
  public static ActivityDetailSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root is added only through the addView call below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go bottomlayout, goalPlan, goalPlanDetail, mainlayout, next, toolbar_back_arrow,
   * toplayout. A root that is not a RelativeLayout fails on the cast after all seven are found.
   */
  @NonNull
  public static ActivityDetailSetupBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id still holding its ID.
    int id;
    missingId: {
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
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

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.next;
      XMLTypefaceTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      // Every local is non-null here, because any null left the labeled block earlier.
      return new ActivityDetailSetupBinding((RelativeLayout) rootView, bottomlayout, goalPlan,
          goalPlanDetail, mainlayout, next, toolbarBackArrow, toplayout);
    }
    // Example: if every view up to next exists but toolbar_back_arrow does not, id holds
    // R.id.toolbar_back_arrow, toplayout is never looked up, and the message names
    // toolbar_back_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
