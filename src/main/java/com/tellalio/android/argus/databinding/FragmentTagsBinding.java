/*
 * Wraps the fragment_tags layout so callers reach its views through typed fields instead of
 * repeated lookups. Callers either inflate the layout, which hands the new root to bind, or call
 * bind on a root they already hold. bind checks each required child in a fixed order, and the
 * private constructor only stores what bind found, so every field of a returned binding is
 * non-null. The root is a RelativeLayout that also serves as completionActivityTagContainer, so
 * both refer to the same view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import org.apmem.tools.layouts.FlowLayout;

public final class FragmentTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton completionActivityTagArrow;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout completionActivityTagContainer;

  @NonNull
  public final CenteredCustomFontView completionActivityTagIcon;

  @NonNull
  public final TextView completionActivityTagTextview;

  @NonNull
  public final FlowLayout completionTagGridview;

  @NonNull
  public final TextView itemCheckinFormActionLabel;

  @NonNull
  public final ViewSwitcher tagCompletionViewSwitcher;

  @NonNull
  public final ConstraintLayout tagView;

  private FragmentTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton completionActivityTagArrow,
      @NonNull RelativeLayout completionActivityTagContainer,
      @NonNull CenteredCustomFontView completionActivityTagIcon,
      @NonNull TextView completionActivityTagTextview, @NonNull FlowLayout completionTagGridview,
      @NonNull TextView itemCheckinFormActionLabel, @NonNull ViewSwitcher tagCompletionViewSwitcher,
      @NonNull ConstraintLayout tagView) {
    this.rootView = rootView;
    this.completionActivityTagArrow = completionActivityTagArrow;
    this.completionActivityTagContainer = completionActivityTagContainer;
    this.completionActivityTagIcon = completionActivityTagIcon;
    this.completionActivityTagTextview = completionActivityTagTextview;
    this.completionTagGridview = completionTagGridview;
    this.itemCheckinFormActionLabel = itemCheckinFormActionLabel;
    this.tagCompletionViewSwitcher = tagCompletionViewSwitcher;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout's
    // own root rather than the parent; the parent still supplies layout params, and addView
    // attaches the root afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing id for the message
    // below. Lookups run in field order, and only the first missing id is reported.
    missingId: {
      id = R.id.completion_activity_tag_arrow;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null instead of throwing when nothing matches.
      ImageButton completionActivityTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (completionActivityTagArrow == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast; a lookup would skip the root. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout completionActivityTagContainer = (RelativeLayout) rootView;

      id = R.id.completion_activity_tag_icon;
      CenteredCustomFontView completionActivityTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (completionActivityTagIcon == null) {
        break missingId;
      }

      id = R.id.completion_activity_tag_textview;
      TextView completionActivityTagTextview = ViewBindings.findChildViewById(rootView, id);
      if (completionActivityTagTextview == null) {
        break missingId;
      }

      id = R.id.completion_tag_gridview;
      FlowLayout completionTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (completionTagGridview == null) {
        break missingId;
      }

      id = R.id.item_checkin_form_action_label;
      TextView itemCheckinFormActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckinFormActionLabel == null) {
        break missingId;
      }

      id = R.id.tag_completion_view_switcher;
      ViewSwitcher tagCompletionViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tagCompletionViewSwitcher == null) {
        break missingId;
      }

      id = R.id.tagView;
      ConstraintLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new FragmentTagsBinding((RelativeLayout) rootView, completionActivityTagArrow,
          completionActivityTagContainer, completionActivityTagIcon, completionActivityTagTextview,
          completionTagGridview, itemCheckinFormActionLabel, tagCompletionViewSwitcher, tagView);
    }
    // Reached only through a break. If the icon is absent, for example, id still holds
    // completion_activity_tag_icon, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
