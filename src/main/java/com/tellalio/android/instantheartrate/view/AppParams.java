/*
 * Holds process-wide app settings in static fields. initInstance runs once per process: it loads
 * the default shared preferences, the asset manager, the package name, the version name, the build
 * variant, the store link and the device id. It then copies the preference values into the static
 * flags. A change listener re-runs updatePreferenceCache on every preference change, so the flags
 * follow the stored values. initInstance must run before isShopAndroidMarket, setManualClickStatus
 * or any use of preferences, since those rely on fields it sets.
 */
package com.tellalio.android.instantheartrate.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.tellalio.android.argus.utils.DeviceIdServiceImpl;
import com.tellalio.android.argus.utils.Log;

public class AppParams
{
    public static final int MEDIUM_QUALITY = 3;
    public static final int GOOD_QUALITY = 5;
    public static final int TOTAL_MEASURE_TIME = 15;

    public static boolean heartAnimationEnabled = true;
    public static boolean progressAnimationEnabled = true;
    public static boolean newAlgorithmEnabled = true;
    public static boolean ppgEnabled = true;
    public static boolean manualClickStatus = false;
    /**
     * Stays this placeholder until initInstance replaces it with the id from DeviceIdServiceImpl.
     */
    public static String deviceId = "BLANK";

    enum Variant {
        FREE,
        FULL,
        RESEARCH
    }

    public static String mmKey = "27236";

    public static String appPackage;
    public static AssetManager assets;
    public static String version;
    /**
     * Stays FULL unless initInstance finds that the package name equals one of the two ids checked
     * there.
     */
    public static Variant variant = Variant.FULL;
    public static Uri storeLink;

    private final static String LOG_TAG = AppParams.class.getName();
    public static SharedPreferences preferences;

    public static void initInstance(Context context)
    {
        // A non-null preferences field marks init as done, so repeat calls return at once and
        // never register a second change listener.
        if(preferences != null) return;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        assets = context.getAssets();

        appPackage = context.getPackageName();
        try
        {
            version = context.getPackageManager().getPackageInfo(appPackage,0).versionName;
        }
        catch(PackageManager.NameNotFoundException ignored)
        {
            // Reached when the package manager cannot find this package, so version gets a fixed
            // fallback string.
            version = "2.x.x";
        }

        if(context.getPackageName().equals("si.modula.android.instantheartrate")) {
            variant = Variant.FREE;
        }

        if (context.getPackageName().equals("com.tellalio.instantheartrate.research")) {
            variant = Variant.RESEARCH;
        }


        // Reads all keys once now; the listener below re-reads every key on each later change, not
        // only the key that changed.
        updatePreferenceCache();
        preferences.registerOnSharedPreferenceChangeListener( (prefs, key) -> updatePreferenceCache());

        // Relies on version having been set above, so this must stay after the version lookup.
        if(isShopAndroidMarket())
            storeLink = Uri.parse("market://details?id=com.skyhealth.fitnessbuddyandroidfree");


        deviceId = new DeviceIdServiceImpl().getUUID();
    }

    public static void updatePreferenceCache()
    {
        try{
            // Each field's current value is the default, so a key missing from preferences leaves
            // that flag unchanged; manualClickStatus instead falls back to false.
            heartAnimationEnabled = preferences.getBoolean("heartAnimationEnabled", heartAnimationEnabled);
            progressAnimationEnabled = preferences.getBoolean("progressAnimationEnabled", progressAnimationEnabled);
            newAlgorithmEnabled = preferences.getBoolean("useImprovedAlgorithm", newAlgorithmEnabled);
            ppgEnabled = preferences.getBoolean("ppgEnabled", ppgEnabled);
            mmKey = preferences.getString("mmKey", mmKey);
            manualClickStatus = preferences.getBoolean("manualclick", false);
        }catch(Exception ex){
            Log.e(LOG_TAG,ex);
        }
    }

    public static void setManualClickStatus(boolean status) {
        // Updates the cached field at once, because apply writes asynchronously; the change
        // listener later reads back the same value.
        manualClickStatus = status;
        preferences.edit().putBoolean("manualclick",status).apply();
    }

    public static boolean isShopAndroidMarket()
    {
        // True only when the version name's last character is m. Needs initInstance first, because
        // version is null until then.
        return version.endsWith("m");
    }

    public static SharedPreferences getPreferences(){
        return preferences;
    }

}
