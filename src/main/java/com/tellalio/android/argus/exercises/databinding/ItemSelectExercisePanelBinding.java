/*
 * Gives typed access to the two views of the item_select_exercise_panel layout, whose root must be
 * a RelativeLayout. inflate creates the tree and hands its root to bind. bind finds addExercise
 * and selectedCount by ID and builds the binding, or throws a NullPointerException naming the
 * first one not found.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ItemSelectExercisePanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView addExercise;

  @NonNull
  public final TextView selectedCount;

  private ItemSelectExercisePanelBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView addExercise, @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.addExercise = addExercise;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectExercisePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectExercisePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root; parent only lends layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_exercise_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectExercisePanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the missing view; addExercise is
    // checked before selectedCount.
    missingId: {
      id = R.id.addExercise;
      CenteredCustomFontView addExercise = ViewBindings.findChildViewById(rootView, id);
      if (addExercise == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemSelectExercisePanelBinding((RelativeLayout) rootView, addExercise,
          selectedCount);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
