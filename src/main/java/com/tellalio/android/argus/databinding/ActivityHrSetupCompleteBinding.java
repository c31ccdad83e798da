/*
 * Holds typed references to the views of the activity_hr_setup_complete layout, whose root is a
 * RelativeLayout. The inflate methods inflate the layout and pass the root to bind. bind checks
 * twelve children by ID in a fixed order and constructs the object only when all exist, so every
 * field is non-null. Two distinct IDs, rainbowView and rainbow_view, map to two separate fields of
 * different types.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.RainbowView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * References are final and set only through the private constructor, which bind alone calls.
 */
public final class ActivityHrSetupCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the view it receives to RelativeLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView additionalText;

  @NonNull
  public final XMLTypefaceTextView agegenderText;

  @NonNull
  public final CenteredCustomFontView fragmentIcon;

  @NonNull
  public final XMLTypefaceTextView heartzoneText;

  @NonNull
  public final RelativeLayout insightView;

  @NonNull
  public final TextView insightsText;

  @NonNull
  public final Button nextbtn;

  @NonNull
  public final TextView premiumText;

  /**
   * The view under the rainbowView ID, a RelativeLayout, is a different view from rainbowView1.
   */
  @NonNull
  public final RelativeLayout rainbowView;

  /**
   * The view under the rainbow_view ID, typed as RainbowView. It gets the suffix because
   * rainbowView is already taken by the other ID.
   */
  @NonNull
  public final RainbowView rainbowView1;

  @NonNull
  public final XMLTypefaceTextView setupText;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityHrSetupCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView additionalText, @NonNull XMLTypefaceTextView agegenderText,
      @NonNull CenteredCustomFontView fragmentIcon, @NonNull XMLTypefaceTextView heartzoneText,
      @NonNull RelativeLayout insightView, @NonNull TextView insightsText, @NonNull Button nextbtn,
      @NonNull TextView premiumText, @NonNull RelativeLayout rainbowView,
      @NonNull RainbowView rainbowView1, @NonNull XMLTypefaceTextView setupText,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.additionalText = additionalText;
    this.agegenderText = agegenderText;
    this.fragmentIcon = fragmentIcon;
    this.heartzoneText = heartzoneText;
    this.insightView = insightView;
    this.insightsText = insightsText;
    this.nextbtn = nextbtn;
    this.premiumText = premiumText;
    this.rainbowView = rainbowView;
    this.rainbowView1 = rainbowView1;
    this.setupText = setupText;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrSetupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrSetupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the inflated layout, with the parent
    // used only for layout params.
    View root = inflater.inflate(R.layout.activity_hr_setup_complete, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrSetupCompleteBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. With both heartzoneText and nextbtn
      // absent, the exception names heartzoneText only.
      id = R.id.additionalText;
      XMLTypefaceTextView additionalText = ViewBindings.findChildViewById(rootView, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.agegenderText;
      XMLTypefaceTextView agegenderText = ViewBindings.findChildViewById(rootView, id);
      if (agegenderText == null) {
        break missingId;
      }

      id = R.id.fragment_icon;
      CenteredCustomFontView fragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIcon == null) {
        break missingId;
      }

      id = R.id.heartzoneText;
      XMLTypefaceTextView heartzoneText = ViewBindings.findChildViewById(rootView, id);
      if (heartzoneText == null) {
        break missingId;
      }

      id = R.id.insightView;
      RelativeLayout insightView = ViewBindings.findChildViewById(rootView, id);
      if (insightView == null) {
        break missingId;
      }

      id = R.id.insightsText;
      TextView insightsText = ViewBindings.findChildViewById(rootView, id);
      if (insightsText == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      Button nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.premiumText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // rainbowView and rainbow_view are separate resource IDs and each is checked on its own.
      // Either one missing fails bind.
      id = R.id.rainbowView;
      RelativeLayout rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      // A view under rainbow_view that is not a RainbowView fails with ClassCastException here,
      // not with the missing-view message.
      RainbowView rainbowView1 = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView1 == null) {
        break missingId;
      }

      id = R.id.setupText;
      XMLTypefaceTextView setupText = ViewBindings.findChildViewById(rootView, id);
      if (setupText == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires a RelativeLayout root.
      return new ActivityHrSetupCompleteBinding((RelativeLayout) rootView, additionalText,
          agegenderText, fragmentIcon, heartzoneText, insightView, insightsText, nextbtn,
          premiumText, rainbowView, rainbowView1, setupText, toolbarBackArrow);
    }
    // Gives the full resource name of the first failed ID, e.g. one ending in id/heartzoneText,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
