/*
 * Gives typed access to the views of R.layout.collection_item_view_weather: four LinearLayouts, a
 * FixedSizeImageView and three XMLTypefaceTextViews, under a root that must be a FrameLayout.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks each child
 * up by id and returns a binding holding all eight, or throws once a child is absent. The
 * constructor is private and called only from bind, so every instance has all fields non-null, and
 * they never change afterwards.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FixedSizeImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CollectionItemViewWeatherBinding implements ViewBinding {
  /**
   * Private so callers reach it through getRoot, which returns it as a FrameLayout rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FixedSizeImageView imageView;

  @NonNull
  public final XMLTypefaceTextView textViewSubtitle;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  @NonNull
  public final XMLTypefaceTextView textViewWeatherIcon;

  @NonNull
  public final LinearLayout weatherContainer;

  @NonNull
  public final LinearLayout weatherIconContainer;

  @NonNull
  public final LinearLayout weatherTemperaturesContainer;

  /**
   * Only stores references; no lookup or check happens here, because bind has already confirmed
   * that each view exists before calling.
   */
  private CollectionItemViewWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FixedSizeImageView imageView,
      @NonNull XMLTypefaceTextView textViewSubtitle, @NonNull XMLTypefaceTextView textViewTitle,
      @NonNull XMLTypefaceTextView textViewWeatherIcon, @NonNull LinearLayout weatherContainer,
      @NonNull LinearLayout weatherIconContainer, @NonNull LinearLayout weatherTemperaturesContainer) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewWeatherIcon = textViewWeatherIcon;
    this.weatherContainer = weatherContainer;
    this.weatherIconContainer = weatherIconContainer;
    this.weatherTemperaturesContainer = weatherTemperaturesContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the call returns the layout's own root, not the parent,
    // which is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.collection_item_view_weather, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order below, and only the first missing one is reported, e.g.
   * "Missing required view with ID: com.tellalio.android.argus:id/container". The root must be a
   * FrameLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static CollectionItemViewWeatherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.container;
      // The found view is assigned to the declared type, so a view with this id but a different
      // class throws ClassCastException rather than being reported missing; the same holds for
      // each lookup below.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      FixedSizeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      XMLTypefaceTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      XMLTypefaceTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_weather_icon;
      XMLTypefaceTextView textViewWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_container;
      LinearLayout weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.weather_icon_container;
      LinearLayout weatherIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconContainer == null) {
        break missingId;
      }

      id = R.id.weather_temperatures_container;
      LinearLayout weatherTemperaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperaturesContainer == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass. A root that is not a FrameLayout
      // throws ClassCastException here when every child exists, but it gets the
      // NullPointerException below if any child is missing.
      return new CollectionItemViewWeatherBinding((FrameLayout) rootView, container, imageView,
          textViewSubtitle, textViewTitle, textViewWeatherIcon, weatherContainer,
          weatherIconContainer, weatherTemperaturesContainer);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
