/*
 * Gives typed access to the views of the program download layout: two progress bars, their labels,
 * progress and error texts, and a close control. The inflate overloads inflate
 * activity_settingsprogram_download and pass its root to bind. bind looks up the twelve child ids
 * in order and either builds a binding with all fields final or throws on the first id that is
 * missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivitySettingsprogramDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closebtn;

  @NonNull
  public final TextView closetxt;

  @NonNull
  public final TextView lblProgramName;

  @NonNull
  public final TextView lblSubTotal;

  @NonNull
  public final TextView lblTotal;

  /**
   * Found by id, unlike rootView, which is the bound view itself, although both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progSubTotal;

  @NonNull
  public final ProgressBar progTotal;

  @NonNull
  public final TextView progressPer;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtProgress;

  private ActivitySettingsprogramDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closebtn, @NonNull TextView closetxt, @NonNull TextView lblProgramName,
      @NonNull TextView lblSubTotal, @NonNull TextView lblTotal, @NonNull RelativeLayout loading,
      @NonNull ProgressBar progSubTotal, @NonNull ProgressBar progTotal,
      @NonNull TextView progressPer, @NonNull TextView txtDownload, @NonNull TextView txtError,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.closebtn = closebtn;
    this.closetxt = closetxt;
    this.lblProgramName = lblProgramName;
    this.lblSubTotal = lblSubTotal;
    this.lblTotal = lblTotal;
    this.loading = loading;
    this.progSubTotal = progSubTotal;
    this.progTotal = progTotal;
    this.progressPer = progressPer;
    this.txtDownload = txtDownload;
    this.txtError = txtError;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsprogramDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsprogramDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. parent only supplies layout parameters,
    // and any attaching happens on the next line.
    View root = inflater.inflate(R.layout.activity_settingsprogram_download, parent, false);
    // Requires a non-null parent; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsprogramDownloadBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure path below can name the view that was
    // missing.
    int id;
    // The first null lookup breaks out of this block, skips the constructor and falls through to
    // the throw. Views later in the order are never checked.
    missingId: {
      id = R.id.closebtn;
      // The assignment casts the result to ImageView, so a view of another class under closebtn
      // throws ClassCastException rather than breaking out.
      ImageView closebtn = ViewBindings.findChildViewById(rootView, id);
      if (closebtn == null) {
        break missingId;
      }

      id = R.id.closetxt;
      TextView closetxt = ViewBindings.findChildViewById(rootView, id);
      if (closetxt == null) {
        break missingId;
      }

      id = R.id.lblProgramName;
      TextView lblProgramName = ViewBindings.findChildViewById(rootView, id);
      if (lblProgramName == null) {
        break missingId;
      }

      id = R.id.lblSubTotal;
      TextView lblSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTotal == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progSubTotal;
      ProgressBar progSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (progSubTotal == null) {
        break missingId;
      }

      id = R.id.progTotal;
      ProgressBar progTotal = ViewBindings.findChildViewById(rootView, id);
      if (progTotal == null) {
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

      // Casts the root to RelativeLayout, so bind throws ClassCastException if it is given a root
      // of any other type.
      return new ActivitySettingsprogramDownloadBinding((RelativeLayout) rootView, closebtn,
          closetxt, lblProgramName, lblSubTotal, lblTotal, loading, progSubTotal, progTotal,
          progressPer, txtDownload, txtError, txtProgress);
    }
    // getResourceName turns the numeric id of the missing view into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
