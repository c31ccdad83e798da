/*
 * Wraps the footer_food_diary layout, exposing its LinearLayout root and an inner LinearLayout
 * with id footerView. bind resolves that child or throws a NullPointerException carrying the full
 * resource name of the missing id.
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

public final class FooterFoodDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up among the root's children by id footerView; non-null once bind returns.
   */
  @NonNull
  public final LinearLayout footerView;

  private FooterFoodDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerView) {
    this.rootView = rootView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterFoodDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFoodDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since parent.addView is then called on
    // it.
    View root = inflater.inflate(R.layout.footer_food_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFoodDiaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footerView;
      // A view with this id that is not a LinearLayout fails here with ClassCastException.
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // footerView is searched for among the root's children, so the root's own id cannot satisfy
      // it; the root itself must be a LinearLayout for the cast.
      return new FooterFoodDiaryBinding((LinearLayout) rootView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
