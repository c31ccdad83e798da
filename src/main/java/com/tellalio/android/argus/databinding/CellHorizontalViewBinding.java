/*
 * Binds a small horizontal cell made of three text views and an inner LinearLayout to typed fields
 * under a LinearLayout root. The inflate methods build the tree from the cell_horizontal_view
 * layout and pass it to bind. bind either returns a fully populated instance or throws naming the
 * first required view it could not find.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellHorizontalViewBinding implements ViewBinding {
  /**
   * The cell's top-level view, cast from the bind argument; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView header;

  @NonNull
  public final XMLTypefaceTextView subtitle;

  @NonNull
  public final XMLTypefaceTextView title;

  /**
   * An inner LinearLayout found by id under the root, distinct from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout yourmealLayout;

  private CellHorizontalViewBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView header, @NonNull XMLTypefaceTextView subtitle,
      @NonNull XMLTypefaceTextView title, @NonNull LinearLayout yourmealLayout) {
    this.rootView = rootView;
    this.header = header;
    this.subtitle = subtitle;
    this.title = title;
    this.yourmealLayout = yourmealLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach the returned root and its layout
    // parameters are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the returned view is always the layout's own root for bind;
    // attachment is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in order: header, subtitle, title, then yourmealLayout. A result of the
   * wrong class throws ClassCastException at the assignment, not the missing-view exception.
   */
  @NonNull
  public static CellHorizontalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      XMLTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitle;
      XMLTypefaceTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      XMLTypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yourmealLayout;
      LinearLayout yourmealLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourmealLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once every child is present; a root of another type
      // throws here.
      return new CellHorizontalViewBinding((LinearLayout) rootView, header, subtitle, title,
          yourmealLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if title is absent, id holds R.id.title at this point, so the message ends with
    // that id's resource name and yourmealLayout is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
