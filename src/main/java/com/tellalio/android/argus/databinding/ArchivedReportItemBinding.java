/*
 * Gives typed access to the root LinearLayout and four child views of the archived report item
 * layout. inflate inflates R.layout.archived_report_item, adds it to the parent only when asked,
 * and hands the root to bind. bind finds the four ids in order and throws NullPointerException
 * naming the first one that is missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ArchivedReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionSetupCalories;

  @NonNull
  public final ImageButton imgGoTo;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView reportMonth;

  private ArchivedReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionSetupCalories, @NonNull ImageButton imgGoTo,
      @NonNull TextView orderDate, @NonNull TextView reportMonth) {
    this.rootView = rootView;
    this.actionSetupCalories = actionSetupCalories;
    this.imgGoTo = imgGoTo;
    this.orderDate = orderDate;
    this.reportMonth = reportMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false regardless of attachToParent; the parent is added to separately.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.archived_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedReportItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. If
    // order_date is absent, the message names R.id.order_date.
    missingId: {
      id = R.id.action_setup_calories;
      RelativeLayout actionSetupCalories = ViewBindings.findChildViewById(rootView, id);
      if (actionSetupCalories == null) {
        break missingId;
      }

      id = R.id.img_go_to;
      ImageButton imgGoTo = ViewBindings.findChildViewById(rootView, id);
      if (imgGoTo == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.report_month;
      TextView reportMonth = ViewBindings.findChildViewById(rootView, id);
      if (reportMonth == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ArchivedReportItemBinding((LinearLayout) rootView, actionSetupCalories, imgGoTo,
          orderDate, reportMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
