/*
 * Gives typed access to the views of the activity_lose_gain_weight_setup layout, so callers never
 * look them up by id themselves. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds thirteen children by id in a fixed order, fails at the first one that is
 * absent, and passes the views it found to the private constructor. The binding keeps these
 * references and does no later lookup. getRoot returns the RelativeLayout at the top of the tree.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Instances come only from bind, so every public field points to a view that was present in the
 * tree when bind ran.
 */
public final class ActivityLoseGainWeightSetupBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout middlelayout;

  @NonNull
  public final XMLTypefaceTextView next;

  @NonNull
  public final LinearLayout nextbtnLayout;

  @NonNull
  public final RadioButton radioButtonLoseWeight1;

  @NonNull
  public final RadioButton radioButtonLoseWeight2;

  @NonNull
  public final RadioButton radioButtonLoseWeight3;

  @NonNull
  public final RadioButton radioButtonLoseWeight4;

  @NonNull
  public final RadioGroup radioGroupNormalLevel;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator1;

  @NonNull
  public final LinearLayout separator2;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * The constructor is private, so bind is the only way to build one. By the time bind calls it,
   * every argument has already been checked against null.
   */
  private ActivityLoseGainWeightSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout middlelayout, @NonNull XMLTypefaceTextView next,
      @NonNull LinearLayout nextbtnLayout, @NonNull RadioButton radioButtonLoseWeight1,
      @NonNull RadioButton radioButtonLoseWeight2, @NonNull RadioButton radioButtonLoseWeight3,
      @NonNull RadioButton radioButtonLoseWeight4, @NonNull RadioGroup radioGroupNormalLevel,
      @NonNull LinearLayout separator, @NonNull LinearLayout separator1,
      @NonNull LinearLayout separator2, @NonNull XMLTypefaceTextView textTitle,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.middlelayout = middlelayout;
    this.next = next;
    this.nextbtnLayout = nextbtnLayout;
    this.radioButtonLoseWeight1 = radioButtonLoseWeight1;
    this.radioButtonLoseWeight2 = radioButtonLoseWeight2;
    this.radioButtonLoseWeight3 = radioButtonLoseWeight3;
    this.radioButtonLoseWeight4 = radioButtonLoseWeight4;
    this.radioGroupNormalLevel = radioGroupNormalLevel;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.textTitle = textTitle;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoseGainWeightSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoseGainWeightSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // parent. parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_lose_gain_weight_setup, parent, false);
    // Attaching is done by hand so that bind still receives the layout root. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree that already holds this layout. On success the root is cast to
   * RelativeLayout, which throws ClassCastException if the tree has a root of another type.
   */
  @NonNull
  public static ActivityLoseGainWeightSetupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.middlelayout;
      // findChildViewById searches the children of rootView and their subtrees, but not rootView
      // itself. A null result means no such descendant exists.
      LinearLayout middlelayout = ViewBindings.findChildViewById(rootView, id);
      if (middlelayout == null) {
        break missingId;
      }

      id = R.id.next;
      XMLTypefaceTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextbtnLayout;
      LinearLayout nextbtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextbtnLayout == null) {
        break missingId;
      }

      id = R.id.radio_button_lose_weight1;
      RadioButton radioButtonLoseWeight1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLoseWeight1 == null) {
        break missingId;
      }

      id = R.id.radio_button_lose_weight2;
      RadioButton radioButtonLoseWeight2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLoseWeight2 == null) {
        break missingId;
      }

      id = R.id.radio_button_lose_weight3;
      RadioButton radioButtonLoseWeight3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLoseWeight3 == null) {
        break missingId;
      }

      id = R.id.radio_button_lose_weight4;
      RadioButton radioButtonLoseWeight4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLoseWeight4 == null) {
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

      id = R.id.textTitle;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // Every lookup above has succeeded, so all fourteen arguments are non-null when they reach
      // the constructor.
      return new ActivityLoseGainWeightSetupBinding((RelativeLayout) rootView, middlelayout, next,
          nextbtnLayout, radioButtonLoseWeight1, radioButtonLoseWeight2, radioButtonLoseWeight3,
          radioButtonLoseWeight4, radioGroupNormalLevel, separator, separator1, separator2,
          textTitle, toolbarBackArrow);
    }
    // Only a break reaches this point, and id still holds the lookup that failed. For example, if
    // radio_button_lose_weight3 is absent, the five earlier lookups pass, and getResourceName
    // turns that button's id into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception instead of producing a binding with null fields,
    // so callers never need to null-check the public fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
