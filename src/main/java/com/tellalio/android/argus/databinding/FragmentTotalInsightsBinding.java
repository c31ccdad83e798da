/*
 * Wraps the fragment_total_insights layout, exposing a button, a progress bar, a RecyclerView and
 * a text label as typed fields under a LinearLayout root. inflate builds the root and hands it to
 * bind. bind looks up the four children in a fixed order and calls the private constructor only
 * after all are found, so every field of a returned binding is non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentTotalInsightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadAllData;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Only the view is held. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView totalsList;

  @NonNull
  public final TextView txtIncludesData;

  private FragmentTotalInsightsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoadAllData, @NonNull ProgressBar spinner,
      @NonNull RecyclerView totalsList, @NonNull TextView txtIncludesData) {
    this.rootView = rootView;
    this.btnLoadAllData = btnLoadAllData;
    this.spinner = spinner;
    this.totalsList = totalsList;
    this.txtIncludesData = txtIncludesData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root instead of the parent; addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_total_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalInsightsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each id is stored before its lookup so that a break exits with the missing one. The order is
    // btn_load_all_data, spinner, totals_list, then txt_includes_data.
    missingId: {
      id = R.id.btn_load_all_data;
      // findChildViewById returns null rather than throwing when no descendant has the id, which
      // is what lets the check below choose the error path.
      Button btnLoadAllData = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadAllData == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.totals_list;
      RecyclerView totalsList = ViewBindings.findChildViewById(rootView, id);
      if (totalsList == null) {
        break missingId;
      }

      id = R.id.txt_includes_data;
      TextView txtIncludesData = ViewBindings.findChildViewById(rootView, id);
      if (txtIncludesData == null) {
        break missingId;
      }

      return new FragmentTotalInsightsBinding((LinearLayout) rootView, btnLoadAllData, spinner,
          totalsList, txtIncludesData);
    }
    // Reached only through a break. For example, if spinner is missing, the button lookup has
    // already succeeded and the message names the full resource name of spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
