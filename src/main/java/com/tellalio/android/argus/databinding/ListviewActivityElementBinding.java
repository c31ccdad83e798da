package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * Binds the activity list element: a FrameLayout root holding a background container, an icon and
 * a plain TextView, all required. The inflate overloads create the view and delegate to bind. Bind
 * resolves each child by id and builds the holder, or throws a NullPointerException naming the
 * first id it could not find.
 */
public final class ListviewActivityElementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerButtonBackground;

  @NonNull
  public final CenteredCustomFontView listviewActivityElementIcon;

  /**
   * This is a plain TextView, unlike the custom typeface text views bound in the other layouts
   * here.
   */
  @NonNull
  public final TextView listviewActivityElementTextview;

  private ListviewActivityElementBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerButtonBackground,
      @NonNull CenteredCustomFontView listviewActivityElementIcon,
      @NonNull TextView listviewActivityElementTextview) {
    this.rootView = rootView;
    this.containerButtonBackground = containerButtonBackground;
    this.listviewActivityElementIcon = listviewActivityElementIcon;
    this.listviewActivityElementTextview = listviewActivityElementTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewActivityElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewActivityElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided separately below, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.listview_activity_element, parent, false);
    // attachToParent true needs a non-null parent, which is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewActivityElementBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in order: background container, icon, text view. The search stops at
    // the first absent one.
    missingId: {
      id = R.id.container_button_background;
      LinearLayout containerButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonBackground == null) {
        break missingId;
      }

      id = R.id.listview_activity_element_icon;
      // findChildViewById returns the view already typed for the declared local, so no explicit
      // cast appears here.
      CenteredCustomFontView listviewActivityElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (listviewActivityElementIcon == null) {
        break missingId;
      }

      id = R.id.listview_activity_element_textview;
      TextView listviewActivityElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewActivityElementTextview == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new ListviewActivityElementBinding((FrameLayout) rootView, containerButtonBackground,
          listviewActivityElementIcon, listviewActivityElementTextview);
    }
    // This runs only after a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
