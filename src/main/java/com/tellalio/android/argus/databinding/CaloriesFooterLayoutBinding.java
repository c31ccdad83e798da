/*
 * Binds calories_footer_layout, exposing its root LinearLayout and one LinearLayout child,
 * bottomView. With only one required view, bind needs no labeled block. It checks the single
 * lookup and throws NullPointerException with the id's resource name if the view is absent.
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

public final class CaloriesFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  private CaloriesFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaloriesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching. If attachToParent is true, it adds the root to parent itself, so
   * parent must not be null.
   */
  @NonNull
  public static CaloriesFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calories_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaloriesFooterLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.bottomView;
    // bottomView is searched beneath rootView; a match on rootView itself would not count.
    LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes rootView is a LinearLayout and throws ClassCastException otherwise.
    return new CaloriesFooterLayoutBinding((LinearLayout) rootView, bottomView);
  }
}
