package com.tellalio.android.argus.app_widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellalio.android.argus.permissions.DialogAskForPermissionsDialogActivity;

/**
 * Taps on the steps widget while it lacks permissions ("permission_widget") open the dialog that
 * asks for them.
 */
public class WidgetPermissionBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PERMISSION_WIDGET = "permission_widget";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_PERMISSION_WIDGET.equals(intent.getAction())) {
            DialogAskForPermissionsDialogActivity.show();
        }
    }
}
