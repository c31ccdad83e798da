/*
 * Binds the fragment_record_user_activity layout, whose root is a LinearLayout, to a button and
 * two containers. inflate builds the layout and hands the root to bind. bind looks up the three
 * children in order and either builds the binding or throws with the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * A {@link ViewBinding} for {@link R.layout#fragment_record_user_activity}
 */
public final class FragmentRecordUserActivityBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot. bind casts it to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionRecord;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Private, called only from bind once all three views were found, so every field is non-null.
   */
  private FragmentRecordUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionRecord, @NonNull LinearLayout container,
      @NonNull LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.actionRecord = actionRecord;
    this.container = container;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_record_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordUserActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.action_record;
      // Searches below the root only and returns null if missing. A mismatched view class throws
      // ClassCastException on assignment.
      Button actionRecord = ViewBindings.findChildViewById(rootView, id);
      if (actionRecord == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentRecordUserActivityBinding((LinearLayout) rootView, actionRecord, container,
          optionsContainer);
    }
    // Example: if options_container is missing, two lookups succeed and the third breaks with id
    // equal to R.id.options_container, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
