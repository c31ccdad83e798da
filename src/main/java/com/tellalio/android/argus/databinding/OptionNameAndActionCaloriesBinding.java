/*
 * Binds a row layout rooted at a RelativeLayout that holds a single action button. inflate creates
 * the row, optionally appends it to parent, and hands it to bind. bind requires action_option to
 * be present and throws, naming that id, when it is missing. The container field and the root are
 * the same view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;

public final class OptionNameAndActionCaloriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceButton actionOption;

  /**
   * This is the root view under a second name. It is filled by a cast in bind, not by a lookup.
   */
  @NonNull
  public final RelativeLayout optionsContainerId;

  private OptionNameAndActionCaloriesBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceButton actionOption, @NonNull RelativeLayout optionsContainerId) {
    this.rootView = rootView;
    this.actionOption = actionOption;
    this.optionsContainerId = optionsContainerId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndActionCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndActionCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater. parent is still passed so
    // the root receives matching layout params.
    View root = inflater.inflate(R.layout.option_name_and_action_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndActionCaloriesBinding bind(@NonNull View rootView) {
    int id;
    // action_option is the only lookup, so it is the only id this method can report as missing.
    missingId: {
      id = R.id.action_option;
      XMLTypefaceButton actionOption = ViewBindings.findChildViewById(rootView, id);
      if (actionOption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException, not the
      // missing-view exception.
      RelativeLayout optionsContainerId = (RelativeLayout) rootView;

      return new OptionNameAndActionCaloriesBinding((RelativeLayout) rootView, actionOption,
          optionsContainerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
