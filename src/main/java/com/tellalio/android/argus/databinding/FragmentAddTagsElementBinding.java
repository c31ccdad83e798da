/*
 * Binds R.layout.fragment_add_tags_element, whose root is a KeepRatioRelativeLayout holding an
 * icon view, a name TextView and a RelativeLayout. inflate builds the tree and delegates to bind,
 * which also accepts an existing tree and constructs the binding only after all three children are
 * found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;
import com.tellalio.android.argus.view.KeepRatioRelativeLayout;

public final class FragmentAddTagsElementBinding implements ViewBinding {
  @NonNull
  private final KeepRatioRelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontViewWithText fragmentAddTagsElementIcon;

  @NonNull
  public final TextView fragmentAddTagsElementName;

  @NonNull
  public final RelativeLayout fragmentAddTagsElementParent;

  /**
   * Only bind calls this, so each field is non-null for the life of the object.
   */
  private FragmentAddTagsElementBinding(@NonNull KeepRatioRelativeLayout rootView,
      @NonNull CenteredCustomFontViewWithText fragmentAddTagsElementIcon,
      @NonNull TextView fragmentAddTagsElementName,
      @NonNull RelativeLayout fragmentAddTagsElementParent) {
    this.rootView = rootView;
    this.fragmentAddTagsElementIcon = fragmentAddTagsElementIcon;
    this.fragmentAddTagsElementName = fragmentAddTagsElementName;
    this.fragmentAddTagsElementParent = fragmentAddTagsElementParent;
  }

  @Override
  @NonNull
  public KeepRatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTagsElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTagsElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation never attaches; attaching, when asked for, is the
    // separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_tags_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTagsElementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id still set
    // to the view that was not found; lookups go icon, name, parent, so only the first gap is
    // reported.
    missingId: {
      id = R.id.fragment_add_tags_element_icon;
      CenteredCustomFontViewWithText fragmentAddTagsElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTagsElementIcon == null) {
        break missingId;
      }

      id = R.id.fragment_add_tags_element_name;
      TextView fragmentAddTagsElementName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTagsElementName == null) {
        break missingId;
      }

      id = R.id.fragment_add_tags_element_parent;
      RelativeLayout fragmentAddTagsElementParent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTagsElementParent == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of any other type throws ClassCastException
      // here.
      return new FragmentAddTagsElementBinding((KeepRatioRelativeLayout) rootView,
          fragmentAddTagsElementIcon, fragmentAddTagsElementName, fragmentAddTagsElementParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
