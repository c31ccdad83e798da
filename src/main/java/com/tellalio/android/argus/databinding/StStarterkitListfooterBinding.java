package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * A view binding class for the following layouts:
 * st_starterkit_listfooter.xml
 * */
public final class StStarterkitListfooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button getPlan;

  @NonNull
  public final TextView startFree;

  private StStarterkitListfooterBinding(@NonNull RelativeLayout rootView, @NonNull Button getPlan,
      @NonNull TextView startFree) {
    this.rootView = rootView;
    this.getPlan = getPlan;
    this.startFree = startFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StStarterkitListfooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StStarterkitListfooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so it still gets layout params from parent. It is
    // attached below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.st_starterkit_listfooter, parent, false);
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
  public static StStarterkitListfooterBinding bind(@NonNull View rootView) {
    // Both views are required and are checked in order. id keeps the first one not found so the
    // exception can name it.
    int id;
    missingId: {
      id = R.id.getPlan;
      Button getPlan = ViewBindings.findChildViewById(rootView, id);
      if (getPlan == null) {
        break missingId;
      }

      id = R.id.startFree;
      TextView startFree = ViewBindings.findChildViewById(rootView, id);
      if (startFree == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout.
      return new StStarterkitListfooterBinding((RelativeLayout) rootView, getPlan, startFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
