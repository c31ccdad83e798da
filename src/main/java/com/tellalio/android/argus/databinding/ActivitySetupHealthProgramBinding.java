/*
 * Binds the seven child views of the health program setup layout to typed fields. inflate builds
 * activity_setup_health_program and hands the root to bind, or a caller can run bind on an
 * existing tree. bind looks up each id in order and either returns the finished binding or throws
 * naming the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivitySetupHealthProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final TextView chooseProgram;

  @NonNull
  public final XMLTypefaceTextView completeLater;

  /**
   * Typed as the app's own CenteredCustomFontView, so the view under the cross id must be of that
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final XMLTypefaceTextView improveText;

  @NonNull
  public final XMLTypefaceTextView smallestText;

  @NonNull
  public final XMLTypefaceTextView takeNext;

  private ActivitySetupHealthProgramBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull TextView chooseProgram,
      @NonNull XMLTypefaceTextView completeLater, @NonNull CenteredCustomFontView cross,
      @NonNull XMLTypefaceTextView improveText, @NonNull XMLTypefaceTextView smallestText,
      @NonNull XMLTypefaceTextView takeNext) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.chooseProgram = chooseProgram;
    this.completeLater = completeLater;
    this.cross = cross;
    this.improveText = improveText;
    this.smallestText = smallestText;
    this.takeNext = takeNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupHealthProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupHealthProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root. parent is used only for layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_setup_health_program, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupHealthProgramBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which names the missing view if a lookup fails.
    int id;
    // A null lookup breaks out of this block, skipping the constructor, so the first missing id
    // stops all the lookups after it.
    missingId: {
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.choose_program;
      TextView chooseProgram = ViewBindings.findChildViewById(rootView, id);
      if (chooseProgram == null) {
        break missingId;
      }

      id = R.id.complete_later;
      XMLTypefaceTextView completeLater = ViewBindings.findChildViewById(rootView, id);
      if (completeLater == null) {
        break missingId;
      }

      id = R.id.cross;
      CenteredCustomFontView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.improve_text;
      XMLTypefaceTextView improveText = ViewBindings.findChildViewById(rootView, id);
      if (improveText == null) {
        break missingId;
      }

      id = R.id.smallest_text;
      XMLTypefaceTextView smallestText = ViewBindings.findChildViewById(rootView, id);
      if (smallestText == null) {
        break missingId;
      }

      id = R.id.take_next;
      XMLTypefaceTextView takeNext = ViewBindings.findChildViewById(rootView, id);
      if (takeNext == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ActivitySetupHealthProgramBinding((LinearLayout) rootView, bottomlayout,
          chooseProgram, completeLater, cross, improveText, smallestText, takeNext);
    }
    // getResourceName turns the missing numeric id into its resource name, which the thrown
    // message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
