/*
 * Inflates and wraps the reports screen layout, keeping typed references to its generate button,
 * scroll container, list of earlier reports, toolbar and empty-list text. Both inflate overloads
 * lead into bind, which finds each required child by ID in a fixed order. It either builds the
 * binding or throws with the resource name of the first view it could not find. The toolbar is an
 * included layout, so its view is passed to SettingsToolbarBinding.bind and stored as a nested
 * binding rather than a plain view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.SettingsToolbarBinding;
import com.tellalio.android.argus.view.EdgeDetectingScrollView;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGenerateReport;

  @NonNull
  public final EdgeDetectingScrollView containerSettingsOptions;

  @NonNull
  public final RecyclerView previousReports;

  /**
   * This is a nested binding, not a view; its views are reached through toolbar.getRoot() or its
   * own fields.
   */
  @NonNull
  public final SettingsToolbarBinding toolbar;

  @NonNull
  public final TextView txtNoArchivedReports;

  private FragmentReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGenerateReport, @NonNull EdgeDetectingScrollView containerSettingsOptions,
      @NonNull RecyclerView previousReports, @NonNull SettingsToolbarBinding toolbar,
      @NonNull TextView txtNoArchivedReports) {
    this.rootView = rootView;
    this.btnGenerateReport = btnGenerateReport;
    this.containerSettingsOptions = containerSettingsOptions;
    this.previousReports = previousReports;
    this.toolbar = toolbar;
    this.txtNoArchivedReports = txtNoArchivedReports;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means no parent layout params are applied, and the returned
    // root is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind always gets the layout's own root, not the
    // parent. If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Lookups run top to bottom, so when several views are absent only the first in this order is
    // reported.
    missingId: {
      id = R.id.btn_generate_report;
      Button btnGenerateReport = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateReport == null) {
        break missingId;
      }

      id = R.id.container_settings_options;
      EdgeDetectingScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.previous_reports;
      RecyclerView previousReports = ViewBindings.findChildViewById(rootView, id);
      if (previousReports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for children inside the toolbar
      // layout.
      SettingsToolbarBinding binding_toolbar = SettingsToolbarBinding.bind(toolbar);

      id = R.id.txt_no_archived_reports;
      TextView txtNoArchivedReports = ViewBindings.findChildViewById(rootView, id);
      if (txtNoArchivedReports == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentReportsBinding((RelativeLayout) rootView, btnGenerateReport,
          containerSettingsOptions, previousReports, binding_toolbar, txtNoArchivedReports);
    }
    // getResourceName returns the full "package:type/entry" form, which the message appends after
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
