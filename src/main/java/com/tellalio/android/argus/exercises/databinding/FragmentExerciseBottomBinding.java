/*
 * Binds a fragment_exercise_bottom view tree, whose root must be a RelativeLayout, to one object
 * with final references to ten views found beneath it: one FrameLayout, two LinearLayouts, three
 * RelativeLayouts, an ImageView, a TextView, an XMLTypefaceTextView and a RecyclerView. Both
 * inflate overloads pass the inflated root to bind. bind checks the ten ids in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException for the first id it
 * cannot find. Nothing else is stored, and the fields never change after construction.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentExerciseBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the snake_case id activity_with_fragment_container, the only id in this layout
   * whose spelling differs from its field name.
   */
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  /**
   * bottomLayout, separater and transparentLayout share the root's RelativeLayout type, but each
   * is a distinct view found below the root, never the root itself.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView expandedView;

  @NonNull
  public final XMLTypefaceTextView lblTotalItems;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView selectedRecyclerView;

  @NonNull
  public final RelativeLayout separater;

  @NonNull
  public final RelativeLayout transparentLayout;

  /**
   * Receives the views in bind's lookup order and assigns them without checks, so the non-null
   * guarantee on every field rests on bind.
   */
  private FragmentExerciseBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout bottomView, @NonNull ImageView closeBtn,
      @NonNull TextView expandedView, @NonNull XMLTypefaceTextView lblTotalItems,
      @NonNull LinearLayout parentView, @NonNull RecyclerView selectedRecyclerView,
      @NonNull RelativeLayout separater, @NonNull RelativeLayout transparentLayout) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.closeBtn = closeBtn;
    this.expandedView = expandedView;
    this.lblTotalItems = lblTotalItems;
    this.parentView = parentView;
    this.selectedRecyclerView = selectedRecyclerView;
    this.separater = separater;
    this.transparentLayout = transparentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with a null one, parent.addView throws a
   * NullPointerException after inflation has finished.
   */
  @NonNull
  public static FragmentExerciseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind casts to RelativeLayout, while a given parent still shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_exercise_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // If closeBtn and lblTotalItems were both missing, the break would fire at the closeBtn check
    // with id set to R.id.closeBtn, and the lookups after it would never run.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.expandedView;
      TextView expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.lblTotalItems;
      XMLTypefaceTextView lblTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalItems == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.selectedRecyclerView;
      RecyclerView selectedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecyclerView == null) {
        break missingId;
      }

      id = R.id.separater;
      RelativeLayout separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.transparentLayout;
      RelativeLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
        break missingId;
      }

      // All ten lookups succeeded to get here; the cast then requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentExerciseBottomBinding((RelativeLayout) rootView,
          activityWithFragmentContainer, bottomLayout, bottomView, closeBtn, expandedView,
          lblTotalItems, parentView, selectedRecyclerView, separater, transparentLayout);
    }
    // Converts the failing id into a package:id/entry name, so the message for the example above
    // would end in id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
