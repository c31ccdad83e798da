/*
 * Binds a GPS status indicator made of four bar images and a status text. inflate adds the
 * layout's content directly into a required parent and then binds that parent. As a result,
 * getRoot returns the caller's ViewGroup, not a view created by the layout. bind checks the five
 * ids in order and throws on the first one missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ViewLocationAccuracyIndicatorBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any container that holds these children. After
   * inflate, it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * The four bars are separate fields, numbered 0 to 3 after their ids image_view_gps_status_bar0
   * to image_view_gps_status_bar3.
   */
  @NonNull
  public final ImageView imageViewGpsStatusBar0;

  @NonNull
  public final ImageView imageViewGpsStatusBar1;

  @NonNull
  public final ImageView imageViewGpsStatusBar2;

  @NonNull
  public final ImageView imageViewGpsStatusBar3;

  @NonNull
  public final TextView textViewGpsStatus;

  private ViewLocationAccuracyIndicatorBinding(@NonNull View rootView,
      @NonNull ImageView imageViewGpsStatusBar0, @NonNull ImageView imageViewGpsStatusBar1,
      @NonNull ImageView imageViewGpsStatusBar2, @NonNull ImageView imageViewGpsStatusBar3,
      @NonNull TextView textViewGpsStatus) {
    this.rootView = rootView;
    this.imageViewGpsStatusBar0 = imageViewGpsStatusBar0;
    this.imageViewGpsStatusBar1 = imageViewGpsStatusBar1;
    this.imageViewGpsStatusBar2 = imageViewGpsStatusBar2;
    this.imageViewGpsStatusBar3 = imageViewGpsStatusBar3;
    this.textViewGpsStatus = textViewGpsStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationAccuracyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. This check makes a null parent fail at once with the
    // message "parent", instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content under parent. Its return value is ignored, and
    // parent itself is searched and stored by bind.
    inflater.inflate(R.layout.view_location_accuracy_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLocationAccuracyIndicatorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Ids here are snake_case while the fields are camelCase, so a rename must change both.
      id = R.id.image_view_gps_status_bar0;
      ImageView imageViewGpsStatusBar0 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar0 == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar1;
      ImageView imageViewGpsStatusBar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar1 == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar2;
      ImageView imageViewGpsStatusBar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar2 == null) {
        break missingId;
      }

      id = R.id.image_view_gps_status_bar3;
      ImageView imageViewGpsStatusBar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGpsStatusBar3 == null) {
        break missingId;
      }

      id = R.id.text_view_gps_status;
      TextView textViewGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewGpsStatus == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains these five ids can be bound.
      return new ViewLocationAccuracyIndicatorBinding(rootView, imageViewGpsStatusBar0,
          imageViewGpsStatusBar1, imageViewGpsStatusBar2, imageViewGpsStatusBar3, textViewGpsStatus);
    }
    // Reports the first id, in lookup order, that findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
