/*
 * Inflates the activity_program_download layout and binds seven required descendants beneath a
 * RelativeLayout root (a RelativeLayout, a ProgressBar and five TextViews) as public final fields.
 * Both inflate overloads end in bind. bind checks each ID in declaration order and throws a
 * NullPointerException naming the first absent one, so every built object has all fields non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivityProgramDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPer;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtview;

  private ActivityProgramDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loading, @NonNull ProgressBar progressBar,
      @NonNull TextView progressPer, @NonNull TextView txtDownload, @NonNull TextView txtError,
      @NonNull TextView txtProgress, @NonNull TextView txtview) {
    this.rootView = rootView;
    this.loading = loading;
    this.progressBar = progressBar;
    this.progressPer = progressPer;
    this.txtDownload = txtDownload;
    this.txtError = txtError;
    this.txtProgress = txtProgress;
    this.txtview = txtview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, which holds because bind casts the root before construction.
    return rootView;
  }

  @NonNull
  public static ActivityProgramDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; attaching,
    // if requested, follows by hand.
    View root = inflater.inflate(R.layout.activity_program_download, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDownloadBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can name the one that came back null.
    int id;
    // Each failed lookup breaks to the throw after this block; success returns from inside it, so
    // that throw runs only on failure.
    missingId: {
      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The match is cast to ProgressBar, so a view with this ID of another class throws
      // ClassCastException here rather than being reported as missing.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPer;
      TextView progressPer = ViewBindings.findChildViewById(rootView, id);
      if (progressPer == null) {
        break missingId;
      }

      id = R.id.txtDownload;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtview;
      TextView txtview = ViewBindings.findChildViewById(rootView, id);
      if (txtview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a RelativeLayout.
      return new ActivityProgramDownloadBinding((RelativeLayout) rootView, loading, progressBar,
          progressPer, txtDownload, txtError, txtProgress, txtview);
    }
    // Example: if loading and progressBar are found but progressPer is absent, id equals
    // R.id.progressPer and the message ends with a name of the form package:id/progressPer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
