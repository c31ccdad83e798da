/*
 * Binds the header_food_diary layout: a RelativeLayout root holding an add button, a calorie
 * label, and title and subtitle labels with their container. It also holds two image views, an
 * import view, a horizontal scroll view, an image container and a thumbnail container. bind
 * resolves the twelve child ids in alphabetical field order and throws a NullPointerException
 * naming the first one that has no view. The inflate methods build the tree and hand it to bind,
 * so both routes apply the same checks, and the result holds every child as a public final field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class HeaderFoodDiaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton headerAdd;

  @NonNull
  public final XMLTypefaceTextView headerCalories;

  /**
   * headerContainer is a child RelativeLayout found by id, a separate view from the root that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView headerEmoticon;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final CenteredCustomFontView headerImport;

  @NonNull
  public final XMLTypefaceTextView headerSubtitle;

  @NonNull
  public final XMLTypefaceTextView headerTitle;

  @NonNull
  public final LinearLayout headerTitleContainer;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final LinearLayout thumnailContainer;

  private HeaderFoodDiaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton headerAdd, @NonNull XMLTypefaceTextView headerCalories,
      @NonNull RelativeLayout headerContainer, @NonNull ImageView headerEmoticon,
      @NonNull ImageView headerIcon, @NonNull CenteredCustomFontView headerImport,
      @NonNull XMLTypefaceTextView headerSubtitle, @NonNull XMLTypefaceTextView headerTitle,
      @NonNull LinearLayout headerTitleContainer, @NonNull HorizontalScrollView hsv,
      @NonNull RelativeLayout imageContainer, @NonNull LinearLayout thumnailContainer) {
    this.rootView = rootView;
    this.headerAdd = headerAdd;
    this.headerCalories = headerCalories;
    this.headerContainer = headerContainer;
    this.headerEmoticon = headerEmoticon;
    this.headerIcon = headerIcon;
    this.headerImport = headerImport;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.headerTitleContainer = headerTitleContainer;
    this.hsv = hsv;
    this.imageContainer = imageContainer;
    this.thumnailContainer = thumnailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFoodDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFoodDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params for the
    // root from it, while the flag check below decides whether to add the view.
    View root = inflater.inflate(R.layout.header_food_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFoodDiaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_add;
      ImageButton headerAdd = ViewBindings.findChildViewById(rootView, id);
      if (headerAdd == null) {
        break missingId;
      }

      id = R.id.header_calories;
      XMLTypefaceTextView headerCalories = ViewBindings.findChildViewById(rootView, id);
      if (headerCalories == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_emoticon;
      ImageView headerEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (headerEmoticon == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_import;
      CenteredCustomFontView headerImport = ViewBindings.findChildViewById(rootView, id);
      if (headerImport == null) {
        break missingId;
      }

      // The id is header_Subtitle with a capital S, unlike the other header ids, and the lookup
      // uses it exactly as written.
      id = R.id.header_Subtitle;
      XMLTypefaceTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      XMLTypefaceTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_title_container;
      LinearLayout headerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleContainer == null) {
        break missingId;
      }

      id = R.id.hsv;
      // The lookup's result is cast to the declared type, so a view with this id that is not a
      // HorizontalScrollView throws ClassCastException here instead of being reported as missing.
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // thumnail_container is the last id checked, so reaching the constructor means all twelve
      // views were found.
      id = R.id.thumnail_container;
      LinearLayout thumnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumnailContainer == null) {
        break missingId;
      }

      return new HeaderFoodDiaryBinding((RelativeLayout) rootView, headerAdd, headerCalories,
          headerContainer, headerEmoticon, headerIcon, headerImport, headerSubtitle, headerTitle,
          headerTitleContainer, hsv, imageContainer, thumnailContainer);
    }
    // Each step assigns id before searching, so id holds the one whose lookup returned null;
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
