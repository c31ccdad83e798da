/*
 * Binds the workout_rest_layout resource to typed fields: inflate builds the tree and passes it to
 * bind, which looks up five required child views by ID and hands them with the root to the private
 * constructor, or throws a NullPointerException naming the first ID it could not find.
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

/**
 * Use the static factory methods to create a {@link WorkoutRestLayoutBinding} instance.
 */
public final class WorkoutRestLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmlayout;

  @NonNull
  public final TextView lblNextUp;

  @NonNull
  public final TextView lblRestText;

  @NonNull
  public final RelativeLayout nextuplayout;

  @NonNull
  public final TextView restLabel;

  /**
   * Called only from bind after all five lookups succeeded, so no argument is null.
   */
  private WorkoutRestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmlayout, @NonNull TextView lblNextUp, @NonNull TextView lblRestText,
      @NonNull RelativeLayout nextuplayout, @NonNull TextView restLabel) {
    this.rootView = rootView;
    this.btmlayout = btmlayout;
    this.lblNextUp = lblNextUp;
    this.lblRestText = lblRestText;
    this.nextuplayout = nextuplayout;
    this.restLabel = restLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutRestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutRestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true; doing so with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.workout_rest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutRestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block; id is set just before each lookup, so it then
    // holds the missing ID.
    missingId: {
      id = R.id.btmlayout;
      RelativeLayout btmlayout = ViewBindings.findChildViewById(rootView, id);
      if (btmlayout == null) {
        break missingId;
      }

      id = R.id.lblNextUp;
      TextView lblNextUp = ViewBindings.findChildViewById(rootView, id);
      if (lblNextUp == null) {
        break missingId;
      }

      id = R.id.lblRestText;
      TextView lblRestText = ViewBindings.findChildViewById(rootView, id);
      if (lblRestText == null) {
        break missingId;
      }

      id = R.id.nextuplayout;
      RelativeLayout nextuplayout = ViewBindings.findChildViewById(rootView, id);
      if (nextuplayout == null) {
        break missingId;
      }

      id = R.id.restLabel;
      TextView restLabel = ViewBindings.findChildViewById(rootView, id);
      if (restLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new WorkoutRestLayoutBinding((RelativeLayout) rootView, btmlayout, lblNextUp,
          lblRestText, nextuplayout, restLabel);
    }
    // Example: if nextuplayout is missing, three lookups succeed, id stays R.id.nextuplayout, and
    // the message ends with id/nextuplayout; restLabel is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
