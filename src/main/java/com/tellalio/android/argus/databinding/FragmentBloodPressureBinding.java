/*
 * Holds typed references to the views of the fragment_blood_pressure layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout without letting the inflater attach it,
 * add it to the parent themselves only on request, and then pass the root to bind. bind looks up
 * each required child by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Instances come only from bind, so every field refers to a view that was actually found.
 */
public final class FragmentBloodPressureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragmentBloodPressureContainer;

  @NonNull
  public final View fragmentHeartRateDivider;

  @NonNull
  public final CenteredCustomFontView fragmentHeartRateIcon;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final XMLTypefaceTextView heartRateFragmentTextview;

  @NonNull
  public final TextView textView;

  private FragmentBloodPressureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentBloodPressureContainer, @NonNull View fragmentHeartRateDivider,
      @NonNull CenteredCustomFontView fragmentHeartRateIcon, @NonNull FrameLayout frameView,
      @NonNull XMLTypefaceTextView heartRateFragmentTextview, @NonNull TextView textView) {
    this.rootView = rootView;
    this.fragmentBloodPressureContainer = fragmentBloodPressureContainer;
    this.fragmentHeartRateDivider = fragmentHeartRateDivider;
    this.fragmentHeartRateIcon = fragmentHeartRateIcon;
    this.frameView = frameView;
    this.heartRateFragmentTextview = heartRateFragmentTextview;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller places getRoot() into a view tree
   * itself.
   */
  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root and
    // bind runs on it rather than on the parent. When attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodPressureBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.fragment_blood_pressure_container;
      LinearLayout fragmentBloodPressureContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBloodPressureContainer == null) {
        break missingId;
      }

      id = R.id.fragment_heart_rate_divider;
      View fragmentHeartRateDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateDivider == null) {
        break missingId;
      }

      id = R.id.fragment_heart_rate_icon;
      CenteredCustomFontView fragmentHeartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateIcon == null) {
        break missingId;
      }

      // The root itself serves as frameView, so it is cast rather than looked up. A root that is
      // not a FrameLayout fails here with a ClassCastException.
      FrameLayout frameView = (FrameLayout) rootView;

      id = R.id.heart_rate_fragment_textview;
      XMLTypefaceTextView heartRateFragmentTextview = ViewBindings.findChildViewById(rootView, id);
      if (heartRateFragmentTextview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentBloodPressureBinding((FrameLayout) rootView,
          fragmentBloodPressureContainer, fragmentHeartRateDivider, fragmentHeartRateIcon,
          frameView, heartRateFragmentTextview, textView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
