/*
 * Binds R.layout.view_heart_rate_bpm_and_subtext, which is inflated straight into a required
 * parent that then serves as the binding's root. bind requires two text views,
 * heart_rate_fragment_textview and textView, and throws NullPointerException naming the first one
 * absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewHeartRateBpmAndSubtextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final XMLTypefaceTextView heartRateFragmentTextview;

  @NonNull
  public final TextView textView;

  private ViewHeartRateBpmAndSubtextBinding(@NonNull View rootView,
      @NonNull XMLTypefaceTextView heartRateFragmentTextview, @NonNull TextView textView) {
    this.rootView = rootView;
    this.heartRateFragmentTextview = heartRateFragmentTextview;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateBpmAndSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so null is rejected explicitly before inflating.
    // inflate(layout, parent) attaches the children to parent, which is why parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_heart_rate_bpm_and_subtext, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeartRateBpmAndSubtextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heart_rate_fragment_textview;
      XMLTypefaceTextView heartRateFragmentTextview = ViewBindings.findChildViewById(rootView, id);
      if (heartRateFragmentTextview == null) {
        break missingId;
      }

      id = R.id.textView;
      // Declared as TextView, so any TextView subclass carrying this id is accepted.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No cast here: rootView is kept as a plain View because it is the caller's parent, whatever
      // its type.
      return new ViewHeartRateBpmAndSubtextBinding(rootView, heartRateFragmentTextview, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
