/*
 * Holds typed references to the dialogue_workout_list layout: two buttons, a RecyclerView and a
 * nested binding for an included toolbar. inflate inflates the layout under an optional parent and
 * passes the root to bind. bind resolves each child in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The toolbar field is a
 * SettingsToolbarBinding built from the found view, not a bare View.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.databinding.SettingsToolbarBinding;
import com.tellalio.android.argus.exercises.R;

public final class DialogueWorkoutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final RecyclerView workoutsList;

  private DialogueWorkoutListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull SettingsToolbarBinding toolbar,
      @NonNull RecyclerView workoutsList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.toolbar = toolbar;
    this.workoutsList = workoutsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself;
    // attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.dialogue_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueWorkoutListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing when
    // the search stopped.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View, because only the nested binding needs its concrete
      // type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding before workoutsList is checked, so the nested
      // bind runs even when workoutsList later turns out to be missing.
      SettingsToolbarBinding binding_toolbar = SettingsToolbarBinding.bind(toolbar);

      id = R.id.workoutsList;
      RecyclerView workoutsList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogueWorkoutListBinding((LinearLayout) rootView, btnAdd, btnCancel,
          binding_toolbar, workoutsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
