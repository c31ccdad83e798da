package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * A view binding class for the following layouts:
 * st_starterkit_listheader.xml
 * */
public final class StStarterkitListheaderBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the RelativeLayout headerView nested inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doubleText;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextView todayText;

  private StStarterkitListheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doubleText, @NonNull RelativeLayout headerView,
      @NonNull TextView todayText) {
    this.rootView = rootView;
    this.doubleText = doubleText;
    this.headerView = headerView;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StStarterkitListheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StStarterkitListheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so it still gets layout params from parent. It is
    // attached below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.st_starterkit_listheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StStarterkitListheaderBinding bind(@NonNull View rootView) {
    // The three views are looked up in order and the first miss stops binding. id keeps that miss
    // for the exception message.
    int id;
    missingId: {
      id = R.id.double_text;
      TextView doubleText = ViewBindings.findChildViewById(rootView, id);
      if (doubleText == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.today_text;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new StStarterkitListheaderBinding((LinearLayout) rootView, doubleText, headerView,
          todayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
