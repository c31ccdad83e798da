/*
 * Binds the views of the inner diabetes view layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the tree from R.layout.fragment_inner_diabetes_view and passes the root
 * to bind. bind requires all twelve child views and throws if any one is missing. Each view is
 * looked up and stored on its own. Nothing in this code relates the numbered icons, texts and rows
 * to one another, so any pairing between them is left to the caller.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentInnerDiabetesViewBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot returns that type. The cast in bind must match this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView description;

  @NonNull
  public final CenteredCustomFontView iconCode1;

  @NonNull
  public final CenteredCustomFontView iconCode2;

  @NonNull
  public final CenteredCustomFontView iconCode3;

  @NonNull
  public final ImageView planImages;

  @NonNull
  public final XMLTypefaceTextView textFeature1;

  @NonNull
  public final XMLTypefaceTextView textFeature2;

  @NonNull
  public final XMLTypefaceTextView textFeature3;

  @NonNull
  public final XMLTypefaceTextView title;

  @NonNull
  public final RelativeLayout titleRow1;

  @NonNull
  public final RelativeLayout titleRow2;

  @NonNull
  public final RelativeLayout titleRow3;

  /**
   * Private, so bind is the only caller. Every field therefore refers to a view that was actually
   * found.
   */
  private FragmentInnerDiabetesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView description, @NonNull CenteredCustomFontView iconCode1,
      @NonNull CenteredCustomFontView iconCode2, @NonNull CenteredCustomFontView iconCode3,
      @NonNull ImageView planImages, @NonNull XMLTypefaceTextView textFeature1,
      @NonNull XMLTypefaceTextView textFeature2, @NonNull XMLTypefaceTextView textFeature3,
      @NonNull XMLTypefaceTextView title, @NonNull RelativeLayout titleRow1,
      @NonNull RelativeLayout titleRow2, @NonNull RelativeLayout titleRow3) {
    this.rootView = rootView;
    this.description = description;
    this.iconCode1 = iconCode1;
    this.iconCode2 = iconCode2;
    this.iconCode3 = iconCode3;
    this.planImages = planImages;
    this.textFeature1 = textFeature1;
    this.textFeature2 = textFeature2;
    this.textFeature3 = textFeature3;
    this.title = title;
    this.titleRow1 = titleRow1;
    this.titleRow2 = titleRow2;
    this.titleRow3 = titleRow3;
  }

  /**
   * Returns the ConstraintLayout itself, so callers get that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerDiabetesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given layout params from a parent nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerDiabetesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent. A true
    // attachToParent then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inner_diabetes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerDiabetesViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, and the first null breaks out of this labeled block with
    // id still naming that view. Example: if description and icon_code1 are found but icon_code2
    // is not, id holds R.id.icon_code2 at the break, and the nine lookups after it never run.
    missingId: {
      id = R.id.description;
      XMLTypefaceTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_code1;
      CenteredCustomFontView iconCode1 = ViewBindings.findChildViewById(rootView, id);
      if (iconCode1 == null) {
        break missingId;
      }

      id = R.id.icon_code2;
      CenteredCustomFontView iconCode2 = ViewBindings.findChildViewById(rootView, id);
      if (iconCode2 == null) {
        break missingId;
      }

      id = R.id.icon_code3;
      CenteredCustomFontView iconCode3 = ViewBindings.findChildViewById(rootView, id);
      if (iconCode3 == null) {
        break missingId;
      }

      id = R.id.planImages;
      ImageView planImages = ViewBindings.findChildViewById(rootView, id);
      if (planImages == null) {
        break missingId;
      }

      id = R.id.text_feature1;
      XMLTypefaceTextView textFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature1 == null) {
        break missingId;
      }

      id = R.id.text_feature2;
      XMLTypefaceTextView textFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature2 == null) {
        break missingId;
      }

      id = R.id.text_feature3;
      XMLTypefaceTextView textFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature3 == null) {
        break missingId;
      }

      id = R.id.title;
      XMLTypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_row1;
      RelativeLayout titleRow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRow1 == null) {
        break missingId;
      }

      id = R.id.title_row2;
      RelativeLayout titleRow2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRow2 == null) {
        break missingId;
      }

      id = R.id.title_row3;
      RelativeLayout titleRow3 = ViewBindings.findChildViewById(rootView, id);
      if (titleRow3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new FragmentInnerDiabetesViewBinding((ConstraintLayout) rootView, description,
          iconCode1, iconCode2, iconCode3, planImages, textFeature1, textFeature2, textFeature3,
          title, titleRow1, titleRow2, titleRow3);
    }
    // Turns the id left by the break into its resource name. A layout lacking any required view
    // thus fails at bind time with a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
