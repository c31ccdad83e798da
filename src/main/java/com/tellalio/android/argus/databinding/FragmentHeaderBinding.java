/*
 * Binds the fragment_header layout, a LinearLayout root wrapping one XMLTypefaceTextView.
 * Inflation feeds the root to bind, which finds the text view by id and stores it together with
 * the root. A missing id makes bind throw instead of returning.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView fragmentHeaderTextView;

  private FragmentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView fragmentHeaderTextView) {
    this.rootView = rootView;
    this.fragmentHeaderTextView = fragmentHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets a null lookup skip the constructor and fall through to the throw
    // with id still set.
    missingId: {
      id = R.id.fragment_header_text_view;
      XMLTypefaceTextView fragmentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeaderTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHeaderBinding((LinearLayout) rootView, fragmentHeaderTextView);
    }
    // bind makes only one lookup, so id here is always the header text view's id and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
