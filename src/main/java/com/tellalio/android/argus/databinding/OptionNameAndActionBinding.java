/*
 * Binds a row layout holding a name label and an action button, rooted at a LinearLayout. Callers
 * either call inflate, which creates the row, optionally appends it to a parent and then binds it,
 * or call bind on a view already inflated. bind looks up each required child and throws, naming
 * the missing id, if one is absent. So any binding it returns holds every view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;

public final class OptionNameAndActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceButton actionOption;

  /**
   * This is the same object as the root view. The root itself carries this container id, so no
   * lookup is made for it.
   */
  @NonNull
  public final LinearLayout optionsContainerId;

  @NonNull
  public final TextView textViewName;

  private OptionNameAndActionBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceButton actionOption, @NonNull LinearLayout optionsContainerId,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.actionOption = actionOption;
    this.optionsContainerId = optionsContainerId;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNameAndActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNameAndActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so that the root gets layout params from parent.
    // Attaching happens separately through addView, which appends the row as parent's last child.
    View root = inflater.inflate(R.layout.option_name_and_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNameAndActionBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A break out of the block therefore reports
    // exactly the view that was not found. Lookups run in order: action_option first, then
    // text_view_name.
    int id;
    missingId: {
      id = R.id.action_option;
      XMLTypefaceButton actionOption = ViewBindings.findChildViewById(rootView, id);
      if (actionOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, before
      // text_view_name is looked up.
      LinearLayout optionsContainerId = (LinearLayout) rootView;

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new OptionNameAndActionBinding((LinearLayout) rootView, actionOption,
          optionsContainerId, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
