/*
 * Binds R.layout.fragment_blog_element, a FrameLayout root containing a KeepRatioImageView and a
 * TextView. inflate builds the tree and passes it to bind, which looks up both children, checks
 * each for null and only then constructs the binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.KeepRatioImageView;

public final class FragmentBlogElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KeepRatioImageView fragmentBlogElementImageview;

  @NonNull
  public final TextView fragmentBlogElementTextview;

  /**
   * Called only from bind, so both child references are known to be non-null.
   */
  private FragmentBlogElementBinding(@NonNull FrameLayout rootView,
      @NonNull KeepRatioImageView fragmentBlogElementImageview,
      @NonNull TextView fragmentBlogElementTextview) {
    this.rootView = rootView;
    this.fragmentBlogElementImageview = fragmentBlogElementImageview;
    this.fragmentBlogElementTextview = fragmentBlogElementTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; the explicit addView
    // handles attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blog_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then text; id is updated before each, so if only the TextView is
    // absent the error path reports R.id.fragment_blog_element_textview.
    missingId: {
      id = R.id.fragment_blog_element_imageview;
      KeepRatioImageView fragmentBlogElementImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogElementImageview == null) {
        break missingId;
      }

      id = R.id.fragment_blog_element_textview;
      TextView fragmentBlogElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogElementTextview == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentBlogElementBinding((FrameLayout) rootView, fragmentBlogElementImageview,
          fragmentBlogElementTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
