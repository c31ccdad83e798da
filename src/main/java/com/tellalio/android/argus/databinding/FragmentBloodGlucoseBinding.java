/*
 * Binds R.layout.fragment_blood_glucose: a FrameLayout root holding a LinearLayout container, a
 * divider View, a CenteredCustomFontView, an XMLTypefaceTextView and a TextView. frameView is the
 * root itself, so it and getRoot return the same object. inflate builds the tree, and bind
 * resolves the children in turn, throwing on the first one that is absent.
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

public final class FragmentBloodGlucoseBinding implements ViewBinding {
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

  /**
   * bind passes the root twice, as rootView and as frameView.
   */
  private FragmentBloodGlucoseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentBloodPressureContainer,
      @NonNull View fragmentHeartRateDivider, @NonNull CenteredCustomFontView fragmentHeartRateIcon,
      @NonNull FrameLayout frameView, @NonNull XMLTypefaceTextView heartRateFragmentTextview,
      @NonNull TextView textView) {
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

  @NonNull
  public static FragmentBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters, and the addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blood_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodGlucoseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that breaking out leaves it on the first missing
    // view; the order is container, divider, icon, then the two text views.
    missingId: {
      id = R.id.fragment_blood_pressure_container;
      LinearLayout fragmentBloodPressureContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBloodPressureContainer == null) {
        break missingId;
      }

      id = R.id.fragment_heart_rate_divider;
      // Typed as a plain View, so a view of any class carrying this ID passes.
      View fragmentHeartRateDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateDivider == null) {
        break missingId;
      }

      id = R.id.fragment_heart_rate_icon;
      CenteredCustomFontView fragmentHeartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateIcon == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step cannot fail and leaves id
      // untouched.
      FrameLayout frameView = (FrameLayout) rootView;

      id = R.id.heart_rate_fragment_textview;
      XMLTypefaceTextView heartRateFragmentTextview = ViewBindings.findChildViewById(rootView, id);
      if (heartRateFragmentTextview == null) {
        break missingId;
      }

      // If every other view is present but this one is not, the exception names R.id.textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for rootView; a root that is not a FrameLayout would already have
      // thrown at the frameView cast above.
      return new FragmentBloodGlucoseBinding((FrameLayout) rootView, fragmentBloodPressureContainer,
          fragmentHeartRateDivider, fragmentHeartRateIcon, frameView, heartRateFragmentTextview,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
