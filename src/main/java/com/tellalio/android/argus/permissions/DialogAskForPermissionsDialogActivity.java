/*
 * Shows an explanatory dialog before the location permission request and ends itself on every
 * dialog choice. Cancel and back call finish. OK passes ACCESS_FINE_LOCATION to
 * PermissionsHandler, and both callbacks given to it also finish.
 */
package com.tellalio.android.argus.permissions;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;

/**
 * Asks the user for the location permission and then shows the system permission dialog.
 */
public final class DialogAskForPermissionsDialogActivity extends AppCompatActivity {

   private static final String LOG_TAG = DialogAskForPermissionsDialogActivity.class.getSimpleName();

   public static void show() {
      // Started from the application context, which is why the intent carries
      // FLAG_ACTIVITY_NEW_TASK.
      Context context = AppContextProvider.getContext();
      Intent loadingActivityIntent = new Intent(context, DialogAskForPermissionsDialogActivity.class);
      loadingActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(loadingActivityIntent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      showPermissionAskDialog();
   }

   private void showPermissionAskDialog() {
      new AlertDialog.Builder(this)
         .setTitle(getString(R.string.widget_permissions_dialog_title))
         .setMessage(getString(com.tellalio.android.argus.R.string.widget_permissions_dialog_description))
         .setNegativeButton(getString(R.string.action_cancel), (dialog1, which) -> finish())
         .setOnCancelListener(dialog1 -> finish())
         .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
               showPermissionSystemDialog();
               dialog1.dismiss();
            })
         .show();
   }

   private void showPermissionSystemDialog() {
      final int requestCode = 1006;
      try {
         String[] each = new String[]{ Manifest.permission.ACCESS_FINE_LOCATION };
         // When the permission is already held, tryToObtain runs the first callback at once and
         // the activity finishes; otherwise the system request is made through this activity.
         PermissionsHandler.withContextOf(this).tryToObtain(each, requestCode,
                 () -> finish(),
                 () -> finish());
      } catch (Throwable throwable) {
         // Any error or throwable from the request is logged here, not rethrown.
         Log.e(LOG_TAG, "Error while receiving argus permissions broadcast!", throwable);
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

}
