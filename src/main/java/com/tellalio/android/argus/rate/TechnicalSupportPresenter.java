/*
 * Collects support diagnostics and hands them to an email app. open stores the screen and a
 * subject suffix, then starts compressing check-in details, first asking for storage permissions
 * below API 33. The ZipProcessListener callbacks show and close a progress dialog. On success the
 * zip path is kept and the user profile is fetched, and onRetrieved tags premium users, exports
 * the database and starts the email intent. The fields are shared across these callbacks, so open
 * must run before any of them because they dereference screen.
 */
package com.tellalio.android.argus.rate;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.permissions.IfGrantedThen;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LogsEmailSenderManager;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.utils.ZipManager;
import com.tellalio.android.argus.workoutplan.data.Database;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TechnicalSupportPresenter implements ZipManager.ZipProcessListener, UserProfileRetriever.UserRetrieveListener  {

    private final static String LOG_TAG = TechnicalSupportPresenter.class.getSimpleName();
    private String outputFileName;
    private String emailSubjectSuffix;
    /**
     * Progress dialog shown while zipping; it is kept so the error and success callbacks can close
     * it.
     */
    private ProgressDialog dialog;
    private Screen screen;
    /**
     * Optional; when set, it hears when the progress dialog appears and when the flow ends,
     * including on error or a null zip name.
     */
    private DialogStateListener dialogStateListener;

    /**
     * Deferred action for the permission handler. It starts compressing the check-ins with the
     * outer presenter as the zip listener, so the callbacks below follow from it.
     */
    private class TechnicalSupportGrantedPermission implements IfGrantedThen {

        private List<ICheckIn> checkIns;

        public TechnicalSupportGrantedPermission(List<ICheckIn> checkIns) {
            this.checkIns = checkIns;
        }

        @Override
        public void run() {
            LogsEmailSenderManager manager = new LogsEmailSenderManager();
            manager.compressCheckInDetailsFile(TechnicalSupportPresenter.this, checkIns);
        }
    }

    /**
     * Last step after the profile is fetched. The dismiss notice goes out before the email is
     * built, and a fixed tag is appended to the subject when the current premium status counts as
     * premium. Since += runs on each call, a second call would append the tag again.
     */
    @Override
    public void onRetrieved(UserProfile user) {
        if (dialogStateListener != null) {
            dialogStateListener.onTechnicalSupportDialogDismiss();
        }
        if (PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
            emailSubjectSuffix += " - [A168]";
        }
        addDatabaseToLogsAndSendEmail(user);
    }

    private boolean hasLegacyDb() {
        Context context = AppContextProvider.getContext();
        File dbFile = context.getDatabasePath("db_healthycloud.sqlite");
        return dbFile.exists();
    }

    /**
     * Builds the email inside the export callback and fetches the activity again there; nothing is
     * sent when the screen no longer has one. outputFileName must already hold the zip path set by
     * onSuccessZipping.
     */
    private void addDatabaseToLogsAndSendEmail(final UserProfile user) {
        Database database = new Database("db_healthycloud.sqlite");
        database.exportDatabase(file -> {
            Activity activity = screen.getActivity();
            if (activity != null) {
                Intent intent = LogsEmailSenderManager.createIntent(emailSubjectSuffix, user, outputFileName, file);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * The screen and the suffix are stored before the activity check, so an early return still
     * leaves them set. From TIRAMISU on, compression starts at once; below it, storage permissions
     * are requested with code 1009, and a denial only logs without calling dialogStateListener.
     */
    public void open(Screen screen, List<ICheckIn> checkIns) {
        this.screen = screen;
        emailSubjectSuffix = getEmailSubjectSuffix(checkIns);
        final Activity activity = screen.getActivity();
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new TechnicalSupportGrantedPermission(checkIns).run();
        } else {
            final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            PermissionsHandler.withContextOf(activity)
                    .tryToObtain(
                            permissions,
                            1009,
                            new TechnicalSupportGrantedPermission(checkIns),
                            () -> Log.i("Permissions", "Storage permission denied. Cannot access files for support.")
                    );
        }
    }

    public void setDialogStateListener(DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    /**
     * Example: a null or empty list gives "Reported problem", a list whose oldest check-in has id
     * "abc" gives "abc", and an oldest check-in with no id gives "not_synced".
     */
    private String getEmailSubjectSuffix(List<ICheckIn> checkIns) {
        if (checkIns == null || checkIns.isEmpty()) {
            return "Reported problem";
        }
        ICheckIn checkIn = APIObjectUtils.getOldestCheckIn(checkIns);
        if (checkIn != null && checkIn.getId() != null) {
            return checkIn.getId();
        } else {
            return "not_synced";
        }
    }


    /**
     * Skipped when the activity is gone or finishing, since the dialog needs a live activity. The
     * progress dialog is indeterminate and cannot be cancelled by the user.
     */
    @Override
    public void onStartZipping() {
        final Activity activity = screen.getActivity();
        if (ContextUtils.isGoneOrFinishing(activity)) {
            return;
        }
        dialog = ProgressDialog.show(activity,
                activity.getString(R.string.zip_attachments_for_email_working),
                activity.getString(R.string.zip_attachments_for_email_please_wait),
                true);
        dialog.setCancelable(false);
        dialog.show();
        if (dialogStateListener != null) {
            dialogStateListener.onTechnicalSupportDialogShow();
        }
    }

    /**
     * Shows an error toast, closes the progress dialog if one was shown, and ends the flow for the
     * listener.
     */
    @Override
    public void onErrorZipping(Exception exception) {
        final Activity activity = screen.getActivity();
        if (ContextUtils.isGoneOrFinishing(activity)) {
            return;
        }
        ToastUtils.makeErrorToast(activity, "Problem with sending email", Toast.LENGTH_SHORT).show();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialogStateListener != null) {
            dialogStateListener.onTechnicalSupportDialogDismiss();
        }
    }

    @Override
    public void onSuccessZipping(String fileName) {
        final Activity activity = screen.getActivity();
        if (ContextUtils.isGoneOrFinishing(activity)) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // A null file name ends the flow after the progress dialog closes. No email is sent and
        // the dismiss listener is told straight away.
        if (fileName == null) {
            if (dialogStateListener != null) {
                dialogStateListener.onTechnicalSupportDialogDismiss();
            }
            return;
        }

        // Makes the zip readable by all so another app can open it. If setReadable fails, chmod
        // 755 is tried instead; an IOException there only logs and shows a toast, and the flow
        // still continues.
        if (!new File(fileName).setReadable(true, false)) {
            try {
                Runtime.getRuntime().exec(new String[]{"chmod", "755", fileName});
            } catch (IOException e) {
                Log.e(LOG_TAG, "Could not change zip file permissions!", e);
                ToastUtils.makeErrorToast(activity, "Problem with sending email", Toast.LENGTH_SHORT).show();
            }
        }
        // Keeps the path for the email step, then the profile fetch carries the flow on to
        // onRetrieved.
        outputFileName = fileName;
        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(this);
        retriever.retrieveCurrentProfile();
    }

    /**
     * Lets the presenter fetch the current activity at each step; open stops when this returns
     * null.
     */
    public interface Screen {
        Activity getActivity();
    }

    public interface DialogStateListener {
        void onTechnicalSupportDialogShow();
        void onTechnicalSupportDialogDismiss();
    }
}
