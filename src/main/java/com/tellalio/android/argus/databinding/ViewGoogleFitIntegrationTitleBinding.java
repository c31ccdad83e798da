/*
 * Binds R.layout.view_google_fit_integration_title, whose root is itself the only view: one
 * XMLTypefaceTextView exposed both by getRoot and as title.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewGoogleFitIntegrationTitleBinding implements ViewBinding {
  @NonNull
  private final XMLTypefaceTextView rootView;

  @NonNull
  public final XMLTypefaceTextView title;

  private ViewGoogleFitIntegrationTitleBinding(@NonNull XMLTypefaceTextView rootView,
      @NonNull XMLTypefaceTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public XMLTypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleFitIntegrationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleFitIntegrationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_google_fit_integration_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleFitIntegrationTitleBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so the only checks are this explicit null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same object. A root of any other type makes this cast throw
    // ClassCastException instead of the usual missing-id NullPointerException.
    XMLTypefaceTextView title = (XMLTypefaceTextView) rootView;
    return new ViewGoogleFitIntegrationTitleBinding((XMLTypefaceTextView) rootView, title);
  }
}
