/*
 * Binds the views of the cell_item_premium_feature layout into one object with typed fields for
 * its nine child views, and getRoot returns the top LinearLayout. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the instance only when all nine
 * are found. The first id not found stops the lookup and is reported by its resource name in a
 * NullPointerException. The constructor is private, so instances come only from inflate or bind.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellItemPremiumFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnPlanNow;

  @NonNull
  public final ImageView imageFeature;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final TextView textBanner;

  @NonNull
  public final XMLTypefaceTextView textDescription;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private CellItemPremiumFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull AppCompatButton btnPlanNow,
      @NonNull ImageView imageFeature, @NonNull LinearLayout layoutFeatures,
      @NonNull TextView textBanner, @NonNull XMLTypefaceTextView textDescription,
      @NonNull TextView textDetail, @NonNull TextView textTitle,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnPlanNow = btnPlanNow;
    this.imageFeature = imageFeature;
    this.layoutFeatures = layoutFeatures;
    this.textBanner = textBanner;
    this.textDescription = textDescription;
    this.textDetail = textDetail;
    this.textTitle = textTitle;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. inflate then returns the layout's own root, which is what
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.cell_item_premium_feature, parent, false);
    // A true attachToParent needs a non-null parent; the single-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemPremiumFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the missing view's id.
    missingId: {
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnPlanNow;
      AppCompatButton btnPlanNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanNow == null) {
        break missingId;
      }

      id = R.id.imageFeature;
      ImageView imageFeature = ViewBindings.findChildViewById(rootView, id);
      if (imageFeature == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.textBanner;
      TextView textBanner = ViewBindings.findChildViewById(rootView, id);
      if (textBanner == null) {
        break missingId;
      }

      id = R.id.textDescription;
      XMLTypefaceTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDetail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new CellItemPremiumFeatureBinding((LinearLayout) rootView, bottomContainer,
          btnPlanNow, imageFeature, layoutFeatures, textBanner, textDescription, textDetail,
          textTitle, topContainer);
    }
    // Example: if bottomContainer is found but btnPlanNow is not, id still equals R.id.btnPlanNow
    // here, so the message names that view's resource rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
