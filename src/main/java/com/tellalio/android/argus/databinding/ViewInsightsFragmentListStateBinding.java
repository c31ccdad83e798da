/*
 * Binds the list-state insights layout: a LinearLayout root holding a date view, a tag picker, a
 * filter container and a RecyclerView, plus a nested view wrapped in EmptyFbListItemBinding. bind
 * checks the ids in order and throws on the first absent one. The root is also exposed as
 * listStateContainer, so that field and getRoot return the same object.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ViewInsightsFragmentListStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView downArrow;

  /**
   * This field is not a view but a binding built over the view found at R.id.emptyListOverlay.
   * Callers reach that view's children through this object.
   */
  @NonNull
  public final EmptyFbListItemBinding emptyListOverlay;

  /**
   * This is the same object as rootView; bind does no id lookup for it.
   */
  @NonNull
  public final LinearLayout listStateContainer;

  @NonNull
  public final LinearLayout listStateTagsPicker;

  @NonNull
  public final TextView listStateTagsValueView;

  /**
   * Its id is list_view_insights, the only snake_case id in this layout, so a rename in the layout
   * must follow that spelling.
   */
  @NonNull
  public final RecyclerView listViewInsights;

  @NonNull
  public final LinearLayout tagsFilterView;

  private ViewInsightsFragmentListStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateView, @NonNull ImageView downArrow,
      @NonNull EmptyFbListItemBinding emptyListOverlay, @NonNull LinearLayout listStateContainer,
      @NonNull LinearLayout listStateTagsPicker, @NonNull TextView listStateTagsValueView,
      @NonNull RecyclerView listViewInsights, @NonNull LinearLayout tagsFilterView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.downArrow = downArrow;
    this.emptyListOverlay = emptyListOverlay;
    this.listStateContainer = listStateContainer;
    this.listStateTagsPicker = listStateTagsPicker;
    this.listStateTagsValueView = listStateTagsValueView;
    this.listViewInsights = listViewInsights;
    this.tagsFilterView = tagsFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightsFragmentListStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightsFragmentListStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflating so that bind always receives the layout root. Passing
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_insights_fragment_list_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightsFragmentListStateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.emptyListOverlay;
      // The view is fetched as a plain View because only EmptyFbListItemBinding.bind needs its
      // concrete structure.
      View emptyListOverlay = ViewBindings.findChildViewById(rootView, id);
      if (emptyListOverlay == null) {
        break missingId;
      }
      EmptyFbListItemBinding binding_emptyListOverlay = EmptyFbListItemBinding.bind(emptyListOverlay);

      // Taken from rootView rather than found by id, so it can never be missing. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout listStateContainer = (LinearLayout) rootView;

      id = R.id.listStateTagsPicker;
      LinearLayout listStateTagsPicker = ViewBindings.findChildViewById(rootView, id);
      if (listStateTagsPicker == null) {
        break missingId;
      }

      id = R.id.listStateTagsValueView;
      TextView listStateTagsValueView = ViewBindings.findChildViewById(rootView, id);
      if (listStateTagsValueView == null) {
        break missingId;
      }

      id = R.id.list_view_insights;
      RecyclerView listViewInsights = ViewBindings.findChildViewById(rootView, id);
      if (listViewInsights == null) {
        break missingId;
      }

      id = R.id.tagsFilterView;
      LinearLayout tagsFilterView = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilterView == null) {
        break missingId;
      }

      return new ViewInsightsFragmentListStateBinding((LinearLayout) rootView, dateView, downArrow,
          binding_emptyListOverlay, listStateContainer, listStateTagsPicker, listStateTagsValueView,
          listViewInsights, tagsFilterView);
    }
    // The message names only the first missing id in lookup order. An exception thrown inside
    // EmptyFbListItemBinding.bind skips this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
