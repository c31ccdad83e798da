/*
 * Binds the devices and applications layout to typed fields. The layout is a RelativeLayout root
 * with a retry button and its container, a device list and a SwipeRefreshLayout. inflate builds
 * the tree from R.layout.fragment_devices_and_applications and delegates to bind. bind resolves
 * the four ids in a fixed order and throws NullPointerException naming the first one absent.
 * Otherwise it returns a holder whose public fields callers read directly, with the root kept
 * private behind getRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentDevicesAndApplicationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionRetryInitialLoadingData;

  @NonNull
  public final LinearLayout containerRetryInitialLoadingData;

  @NonNull
  public final ListView listViewDevices;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, which passes the four views in parameter order
   * after confirming each is non-null.
   */
  private FragmentDevicesAndApplicationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionRetryInitialLoadingData,
      @NonNull LinearLayout containerRetryInitialLoadingData, @NonNull ListView listViewDevices,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.actionRetryInitialLoadingData = actionRetryInitialLoadingData;
    this.containerRetryInitialLoadingData = containerRetryInitialLoadingData;
    this.listViewDevices = listViewDevices;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesAndApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesAndApplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done separately below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_devices_and_applications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesAndApplicationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that after any break it holds the id that was not
      // found. For example, if only the list is missing, the first two lookups pass, id is left at
      // R.id.list_view_devices, and the swipe container is never looked up.
      id = R.id.action_retry_initial_loading_data;
      Button actionRetryInitialLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (actionRetryInitialLoadingData == null) {
        break missingId;
      }

      id = R.id.container_retry_initial_loading_data;
      LinearLayout containerRetryInitialLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (containerRetryInitialLoadingData == null) {
        break missingId;
      }

      id = R.id.list_view_devices;
      ListView listViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevices == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new FragmentDevicesAndApplicationsBinding((RelativeLayout) rootView,
          actionRetryInitialLoadingData, containerRetryInitialLoadingData, listViewDevices,
          swipeContainer);
    }
    // Single exit for every failed lookup; getResourceName turns the remaining id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
