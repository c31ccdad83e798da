/*
 * Holds typed references to the views of the migration screen: a background image, three text
 * views, a ProgressBar, a full-progress image and a FrameLayout. The inflate overloads build the
 * tree from R.layout.activity_migration and pass its root to bind. bind looks up the seven
 * children one after another and returns a binding only when all are present. Otherwise it throws
 * with the name of the first missing id. getRoot gives back the ConstraintLayout root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivityMigrationBinding implements ViewBinding {
  /**
   * The root is private and typed as ConstraintLayout, so getRoot can return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView migrationFinishTitle;

  @NonNull
  public final TextView migrationSubtitle;

  @NonNull
  public final TextView migrationTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView progressFull;

  private ActivityMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout3, @NonNull ImageView imageBackground,
      @NonNull TextView migrationFinishTitle, @NonNull TextView migrationSubtitle,
      @NonNull TextView migrationTitle, @NonNull ProgressBar progress,
      @NonNull ImageView progressFull) {
    // The views arrive here only after bind has found each of them, so none of these fields is
    // ever null.
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.imageBackground = imageBackground;
    this.migrationFinishTitle = migrationFinishTitle;
    this.migrationSubtitle = migrationSubtitle;
    this.migrationTitle = migrationTitle;
    this.progress = progress;
    this.progressFull = progressFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that set the root as a window's
    // content view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, and attaching is left to addView below so it happens only once.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMigrationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, and id is updated before each one, so a break reports
    // the view that failed. If, say, migrationSubtitle is missing, the message names
    // migrationSubtitle, and migrationTitle, progress and progressFull are not looked up.
    missingId: {
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.migrationFinishTitle;
      TextView migrationFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (migrationFinishTitle == null) {
        break missingId;
      }

      id = R.id.migrationSubtitle;
      TextView migrationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (migrationSubtitle == null) {
        break missingId;
      }

      id = R.id.migrationTitle;
      TextView migrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (migrationTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressFull;
      ImageView progressFull = ViewBindings.findChildViewById(rootView, id);
      if (progressFull == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new ActivityMigrationBinding((ConstraintLayout) rootView, frameLayout3, imageBackground,
          migrationFinishTitle, migrationSubtitle, migrationTitle, progress, progressFull);
    }
    // Turns the failed integer id into its package:type/entry name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
