package com.tellalio.android.argus.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;

/**
 * Retrieves version information.
 *
 */
public class VersionRetriever {

    private static final String LOG_TAG = VersionRetriever.class.getSimpleName();

    /**
     * Gets the version string.
     *
     */
    @Nullable
    public static String getVersion(Context context, boolean includeCopyright) {
        PackageInfo packageInfo;
        try {
            // Looks up the app's own package. If that fails, the error is logged and null is
            // returned.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not get version string!", e);
            return null;
        }

        String version = packageInfo.versionName;
        String versionName = String.format("Version %s", version);
        // A versionCode of 0 adds a developers-build suffix after the version name.
        if (packageInfo.versionCode == 0)
            versionName += " (developers build)";

        if (includeCopyright)
            versionName += "\n" + getCopyright(context);

        return versionName;
    }

    @Keep
    public static String getCopyright(Context context){
        return context.getString(R.string.copyright_short);
    }

    @Keep
    public static String getVersionCode() {

        // Uses the global app context, so this method needs no Context argument.
        Context context = AppContextProvider.getContext();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not get version string!", e);
            // On lookup failure, a fixed literal is returned instead of null.
            return "6.3.9566";
        }

        // Returns versionName, the same value that getVersion embeds in its text.
        return packageInfo.versionName;
    }
}
