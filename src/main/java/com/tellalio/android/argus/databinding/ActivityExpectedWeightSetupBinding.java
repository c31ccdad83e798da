/*
 * Holds typed references to the views of the expected-weight setup layout so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and hands the resulting tree to
 * bind. bind resolves ten child views in a fixed order and passes them, with the root cast to
 * RelativeLayout, to the private constructor. A binding exists only when every view was found;
 * otherwise bind throws before any object is built. The fields are final, so a binding stays tied
 * to the one view tree it was made from.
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

public final class ActivityExpectedWeightSetupBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null because bind refuses to construct a binding when any
   * lookup returns null.
   */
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

  /**
   * radioKG and radioLBS are looked up separately from radioGroup; the binding does not check that
   * they are children of that group.
   */
  @NonNull
  public final RadioButton radioKG;

  @NonNull
  public final RadioButton radioLBS;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final EditText weightvalue;

  /**
   * Private, so instances come only from bind; it stores the references as given without checking
   * them.
   */
  private ActivityExpectedWeightSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView activityWelcomeTextview,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull LinearLayout bottomlayout,
      @NonNull FillingView mainMenuToolbars, @NonNull XMLTypefaceTextView next,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioKG, @NonNull RadioButton radioLBS,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull EditText weightvalue) {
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
    this.weightvalue = weightvalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpectedWeightSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpectedWeightSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params and the view is added explicitly below; passing true with a null
    // parent makes parent.addView run on null and throw.
    View root = inflater.inflate(R.layout.activity_expected_weight_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already been attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityExpectedWeightSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path after it; the
    // return inside is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.activity_welcome_textview;
      // findChildViewById takes its result type from this declaration, so a different class under
      // this id throws ClassCastException at the assignment, before the null check.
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

      // Example: if the layout lacks radioKG, id was just set to R.id.radioKG, the break leaves
      // the block, and the exception names that entry; radioLBS and the later views are never
      // looked up.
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

      id = R.id.weightvalue;
      EditText weightvalue = ViewBindings.findChildViewById(rootView, id);
      if (weightvalue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new ActivityExpectedWeightSetupBinding((RelativeLayout) rootView,
          activityWelcomeTextview, activityWithFragmentToolbarTextview, bottomlayout,
          mainMenuToolbars, next, radioGroup, radioKG, radioLBS, toolbarBackArrow, weightvalue);
    }
    // getResourceName turns the last recorded id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
