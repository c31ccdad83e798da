/*
 * Binds the weight setup screen layout to typed fields: toolbar views, text views, a radio group
 * with two radio buttons, and an EditText. inflate builds the RelativeLayout tree from the layout
 * resource and passes it to bind. bind looks up eleven child views by ID in a fixed order and
 * stops at the first one missing, throwing with that view's resource name. A returned binding
 * therefore has every field set, and because the fields are final they keep pointing at the same
 * views for the binding's lifetime.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityActualWeightSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activityWelcomeTextview;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final XMLTypefaceTextView next;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioKG;

  @NonNull
  public final RadioButton radioLBS;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final XMLTypefaceTextView weightText;

  /**
   * Bound as a plain EditText; this binding does no parsing or validation of what the user types
   * into it.
   */
  @NonNull
  public final EditText weightvalue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ActivityActualWeightSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWelcomeTextview,
      @NonNull TextView activityWithFragmentToolbarTextview,
      @NonNull LinearLayout bottomlayout, @NonNull FillingView mainMenuToolbars,
      @NonNull XMLTypefaceTextView next, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioKG, @NonNull RadioButton radioLBS,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull XMLTypefaceTextView weightText,
      @NonNull EditText weightvalue) {
    this.rootView = rootView;
    this.activityWelcomeTextview = activityWelcomeTextview;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.bottomlayout = bottomlayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.next = next;
    this.radioGroup = radioGroup;
    this.radioKG = radioKG;
    this.radioLBS = radioLBS;
    this.toolbarBackArrow = toolbarBackArrow;
    this.weightText = weightText;
    this.weightvalue = weightvalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActualWeightSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActualWeightSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which uses parent only for layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_actual_weight_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActualWeightSetupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Every failed lookup leaves id set to the view it wanted and breaks out of this block. The
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.activity_welcome_textview;
      // Lookups run in this order, so if several views are missing, the earliest one here is the
      // one reported.
      XMLTypefaceTextView activityWelcomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeTextview == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.next;
      XMLTypefaceTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioKG;
      RadioButton radioKG = ViewBindings.findChildViewById(rootView, id);
      if (radioKG == null) {
        break missingId;
      }

      id = R.id.radioLBS;
      RadioButton radioLBS = ViewBindings.findChildViewById(rootView, id);
      if (radioLBS == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.weight_text;
      XMLTypefaceTextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.weightvalue;
      EditText weightvalue = ViewBindings.findChildViewById(rootView, id);
      if (weightvalue == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all eleven lookups succeed, so a root of the
      // wrong type throws ClassCastException only when every child was found.
      return new ActivityActualWeightSetupBinding((RelativeLayout) rootView, activityWelcomeTextview,
          activityWithFragmentToolbarTextview, bottomlayout, mainMenuToolbars, next, radioGroup,
          radioKG, radioLBS, toolbarBackArrow, weightText, weightvalue);
    }
    // Example: if only weightvalue is missing, the ten earlier lookups succeed and the last one
    // breaks with id equal to R.id.weightvalue. getResourceName then turns that ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
