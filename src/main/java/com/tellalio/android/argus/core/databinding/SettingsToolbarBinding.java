/*
 * Binds the settings toolbar layout, whose root is itself a Toolbar, and exposes the text view
 * that carries its title. bind searches the toolbar's descendants for the title and throws a
 * NullPointerException with the resource name when it is absent. Otherwise it keeps the Toolbar
 * root and the title as final references.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

/**
 * Binding for settings_toolbar, an included toolbar whose title view is toolbar_text_view_title.
 */
public final class SettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarTextViewTitle;

  private SettingsToolbarBinding(@NonNull Toolbar rootView,
      @NonNull TextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is inflated unattached and added by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search excludes the root, so the title must be a child of the Toolbar. The snake_case
      // layout id maps to the camelCase field.
      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      // The root must be the appcompat Toolbar imported here, or this cast throws
      // ClassCastException.
      return new SettingsToolbarBinding((Toolbar) rootView, toolbarTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
