/*
 * Gives typed access to the log-user-activity layout: one Button and two LinearLayouts under a
 * LinearLayout root. inflate creates R.layout.fragment_log_user_activity and delegates to bind.
 * bind requires all three children and throws an exception naming the first one it cannot find.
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

public final class FragmentLogUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionLog;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Private, so bindings exist only after bind has found every view.
   */
  private FragmentLogUserActivityBinding(@NonNull LinearLayout rootView, @NonNull Button actionLog,
      @NonNull LinearLayout container, @NonNull LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.actionLog = actionLog;
    this.container = container;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params. When attachToParent is true it must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_log_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogUserActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.action_log;
      Button actionLog = ViewBindings.findChildViewById(rootView, id);
      if (actionLog == null) {
        break missingId;
      }

      id = R.id.container;
      // Found as a child of the root, so it must be a separate view below the root rather than the
      // root itself.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new FragmentLogUserActivityBinding((LinearLayout) rootView, actionLog, container,
          optionsContainer);
    }
    // Builds the message from id, which at this point names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
