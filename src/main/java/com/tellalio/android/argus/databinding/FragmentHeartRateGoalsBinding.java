/*
 * Binds the fragment_heart_rate_goals layout: two text views, a RelativeLayout and a SeekBar under
 * a LinearLayout root, all found by id in bind. The inflate overloads build the layout and
 * delegate to bind. bind throws on the first missing id and otherwise passes everything to the
 * private constructor. The binding only holds view references and sets no listeners or values on
 * them.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentHeartRateGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView connectNow;

  @NonNull
  public final RelativeLayout connectNowLayout;

  @NonNull
  public final XMLTypefaceTextView hearRateValue;

  @NonNull
  public final SeekBar seekBar;

  private FragmentHeartRateGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView connectNow, @NonNull RelativeLayout connectNowLayout,
      @NonNull XMLTypefaceTextView hearRateValue, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.connectNow = connectNow;
    this.connectNowLayout = connectNowLayout;
    this.hearRateValue = hearRateValue;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentHeartRateGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching, when asked for, is done by
    // addView in the next step.
    View root = inflater.inflate(R.layout.fragment_heart_rate_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateGoalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and breaks on null, so the throw below knows which view was
    // missing. For example, id is R.id.seekBar if only the seek bar is absent.
    missingId: {
      id = R.id.connectNow;
      XMLTypefaceTextView connectNow = ViewBindings.findChildViewById(rootView, id);
      if (connectNow == null) {
        break missingId;
      }

      id = R.id.connectNowLayout;
      RelativeLayout connectNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectNowLayout == null) {
        break missingId;
      }

      id = R.id.hearRateValue;
      XMLTypefaceTextView hearRateValue = ViewBindings.findChildViewById(rootView, id);
      if (hearRateValue == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHeartRateGoalsBinding((LinearLayout) rootView, connectNow,
          connectNowLayout, hearRateValue, seekBar);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
