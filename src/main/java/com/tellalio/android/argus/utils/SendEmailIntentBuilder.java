package com.tellalio.android.argus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.files.FileDirectory;
import com.tellalio.android.argus.files.FileDirectoryImpl;

import java.io.File;
import java.util.ArrayList;

/**
 * This builder class allows to create {@link Intent} object to send email with subject, text,
 * optional address and attachments.
 */
public final class SendEmailIntentBuilder {
    private static final String LOG_TAG = SendEmailIntentBuilder.class.getSimpleName();

    private static final String SUBJECT_PREFIX = "com.skyhealth.fitnessbuddyandroidfree" +
            " - release";

    private final FileDirectory fileDirectory = new FileDirectoryImpl();

    private static String getVersionText() {
        final Context context = AppContextProvider.getContext();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not file package name!", e);
        }
        if (packageInfo == null) {
            // When package info cannot be read, a fixed version string is reported instead of
            // failing.
            return "6.3.9566";
        } else {
            final String versionName = packageInfo.versionName;
            // A versionCode of 0 marks a developers build, e.g. "1.2 (developers build)"; any
            // other code yields just the version name.
            return packageInfo.versionCode == 0 ? String.format("%s (developers build)",
                    versionName) : String.format("%s", versionName);
        }
    }

    /**
     * Create default email intent with specified subject and text.
     * @param subject Email's subject.
     * @param emailText Email's text.
     * @return Created intent.
     */
    public Intent build(final String subject, final String emailText) {
        // The null paths reach the varargs parameter as a null array, so neither EXTRA_EMAIL nor
        // EXTRA_STREAM is set.
        return build(subject, emailText, null, null);
    }

    /**
     * Create default email intent with specified email and subject.
     * @param subject Email's subject.
     * @param emailText Email's text.
     * @param emailAddress Email's address.
     * @param paths Attached file paths.
     * @return Created intent.
     */
    public Intent build(final String subject, final String emailText, final String emailAddress,
                        final String... paths) {

        // ACTION_SEND_MULTIPLE lets EXTRA_STREAM carry a list of URIs. The body is parsed as HTML,
        // so the <br/> tags from createEmailMessage become line breaks.
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("plain/text")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText));

        if(emailAddress != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
        }
        if(paths != null) {
            addFileAttachment(intent, paths);
        }

        return intent;
    }

    private void addFileAttachment(final Intent intent, final String... paths) {
        final ArrayList<Uri> uris = new ArrayList<>();
        // The read grant lets the receiving mail app open the attached content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        for (final String path : paths) {
            final File logFile = new File(path);
            // Missing files are skipped silently, so EXTRA_STREAM can be an empty list.
            if (logFile.exists())
                uris.add(fileDirectory.getUriForFile(logFile));
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    }

    /**
     * Creates subject text with user's profile.
     * @param id User id.
     * @param profile Tellalio user profile.
     * @return Created text.
     */
    public String createSubjectText(final String id, final UserProfile profile) {
        // profile must be non-null. Example result: the prefix followed by " - Version: 1.2 -
        // UserId: not_synced Id: abc" for a profile with no id yet.
        return new StringBuilder(SUBJECT_PREFIX)
                .append(" - Version: ")
                .append(getVersionText())
                .append(" - UserId: ")
                .append(profile.getId() == null ? "not_synced" : profile.getId())
                .append(" Id: ")
                .append(id)
                .toString();
    }

    /**
     * Creates message text.
     * @param userProfile User profile.
     * @return Created message.
     */
    public String createEmailMessage(final UserProfile userProfile) {
        String message = "Note: This is for bug submissions only.<br/> \n";
        message += "Please refer to the knowledge base for any other issues.<br/> <br/>\n";
        message += "Device name: " + DeviceInformation.getInstance().getDeviceName() + "<br/> \n";
        message += "Device model: " + DeviceInformation.getInstance().getDeviceModel() + "<br/> \n";
        message += "Application version: " + getVersionText() + "<br/> \n";
        message += "Android SDK: " + getAndroidVersion() + "<br/>\n";
        // userProfile must be non-null; a null id is written as the text "null".
        message += "User id: " + userProfile.getId();
        return message;
    }

    private String getAndroidVersion() {
        final String release = Build.VERSION.RELEASE;
        final int sdkVersion = Build.VERSION.SDK_INT;
        // Example: SDK 30 with release "11" gives "30 (11)".
        return sdkVersion + " (" + release + ")";
    }
}
