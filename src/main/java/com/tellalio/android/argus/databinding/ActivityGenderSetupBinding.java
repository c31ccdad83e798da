/*
 * Maps the activity_gender_setup layout to typed fields. inflate creates the tree from the layout
 * resource, and bind finds eleven child views by id and wraps them, with the root, in one instance
 * whose fields are all final. The lookups run in a fixed order inside one labelled block. The
 * first view that is absent ends the block with its id still held, and the code turns that id into
 * a resource name for the exception. A binding is therefore either complete or never created.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.KFBActionButton;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGenderSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final LinearLayout circleView;

  @NonNull
  public final KFBActionButton femaleButton;

  @NonNull
  public final ImageView femaleButtonImage;

  /**
   * A separate view from rootView: bind finds it by id, while the root is taken as given.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final KFBActionButton maleButton;

  @NonNull
  public final ImageView maleButtonImage;

  @NonNull
  public final LinearLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final TextView skip;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityGenderSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView argusLogo, @NonNull LinearLayout circleView,
      @NonNull KFBActionButton femaleButton, @NonNull ImageView femaleButtonImage,
      @NonNull RelativeLayout mainLayout, @NonNull KFBActionButton maleButton,
      @NonNull ImageView maleButtonImage, @NonNull LinearLayout nextBtnView,
      @NonNull XMLTypefaceTextView nextbtn, @NonNull TextView skip,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.argusLogo = argusLogo;
    this.circleView = circleView;
    this.femaleButton = femaleButton;
    this.femaleButtonImage = femaleButtonImage;
    this.mainLayout = mainLayout;
    this.maleButton = maleButton;
    this.maleButtonImage = maleButtonImage;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.skip = skip;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root and not parent; bind
    // needs that root. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.activity_gender_setup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order decides the error: with both femaleButton and skip absent, id holds
    // R.id.femaleButton at the break, so only that name is reported.
    missingId: {
      id = R.id.argus_logo;
      ImageView argusLogo = ViewBindings.findChildViewById(rootView, id);
      if (argusLogo == null) {
        break missingId;
      }

      id = R.id.circleView;
      LinearLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      KFBActionButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.femaleButtonImage;
      ImageView femaleButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleButtonImage == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // Found by id like the other child views, unlike the root held in rootView.
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.maleButton;
      KFBActionButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.maleButtonImage;
      ImageView maleButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (maleButtonImage == null) {
        break missingId;
      }

      id = R.id.nextBtnView;
      LinearLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException after every lookup has already succeeded.
      return new ActivityGenderSetupBinding((RelativeLayout) rootView, argusLogo, circleView,
          femaleButton, femaleButtonImage, mainLayout, maleButton, maleButtonImage, nextBtnView,
          nextbtn, skip, toolbarBackArrow);
    }
    // Reached only by a break; getResourceName turns the numeric id left in id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
