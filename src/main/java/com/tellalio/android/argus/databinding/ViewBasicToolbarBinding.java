/*
 * Wraps the view_basic_toolbar layout, which holds one Toolbar. inflate() adds the layout's views
 * straight into a required parent. bind() then finds the toolbar under that parent by ID, so the
 * parent acts as the root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Contains toolbar bindings
 */
public final class ViewBasicToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This is found by the ID toolbar_main. The field name does not match the ID name.
   */
  @NonNull
  public final Toolbar toolbarMain;

  private ViewBasicToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to the given parent. Its views become the parent's children, and
   * the parent is what gets bound.
   */
  @NonNull
  public static ViewBasicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails early with "parent" before inflating, because the annotation does not enforce
    // this at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_basic_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBasicToolbarBinding bind(@NonNull View rootView) {
    // The label and the id variable exist so that a missing toolbar is reported by its resource
    // name.
    int id;
    missingId: {
      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new ViewBasicToolbarBinding(rootView, toolbarMain);
    }
    // This is reached only when toolbar_main is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
