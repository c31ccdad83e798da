/*
 * Binds the fragment_tag layout: a LinearLayout root holding an add-tags TextView, a divider, an
 * icon and an org.apmem FlowLayout. inflate builds the views and hands the root to bind, which
 * finds the four children. bind then stores the root twice, as rootView for getRoot and as the
 * public root field.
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
import com.tellalio.android.argus.view.CenteredCustomFontView;

import org.apmem.tools.layouts.FlowLayout;

public final class FragmentTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentTagAddTags;

  @NonNull
  public final View fragmentTagDivider;

  @NonNull
  public final FlowLayout fragmentTagGridview;

  @NonNull
  public final CenteredCustomFontView fragmentTagIcon;

  /**
   * This is the same object as rootView. It is taken from the root itself rather than looked up by
   * ID, so it exists whenever the binding does.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentTagAddTags, @NonNull View fragmentTagDivider,
      @NonNull FlowLayout fragmentTagGridview, @NonNull CenteredCustomFontView fragmentTagIcon,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.fragmentTagAddTags = fragmentTagAddTags;
    this.fragmentTagDivider = fragmentTagDivider;
    this.fragmentTagGridview = fragmentTagGridview;
    this.fragmentTagIcon = fragmentTagIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards via addView rather than here, so the view handed to
    // bind is always the inflated layout root. A non-null parent is needed when attaching.
    View root = inflater.inflate(R.layout.fragment_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With the add-tags text, divider and FlowLayout present but fragment_tag_icon absent, id is
    // left at R.id.fragment_tag_icon and the exception names that resource.
    missingId: {
      id = R.id.fragment_tag_add_tags;
      TextView fragmentTagAddTags = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTagAddTags == null) {
        break missingId;
      }

      id = R.id.fragment_tag_divider;
      View fragmentTagDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTagDivider == null) {
        break missingId;
      }

      id = R.id.fragment_tag_gridview;
      FlowLayout fragmentTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTagGridview == null) {
        break missingId;
      }

      id = R.id.fragment_tag_icon;
      CenteredCustomFontView fragmentTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTagIcon == null) {
        break missingId;
      }

      // The root field needs no lookup because it is the root view itself. The cast fails with
      // ClassCastException unless the layout root is a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentTagBinding((LinearLayout) rootView, fragmentTagAddTags, fragmentTagDivider,
          fragmentTagGridview, fragmentTagIcon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
