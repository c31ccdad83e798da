/*
 * Keeps the logged-in user profile in sync across the app and finds the file where a profile is
 * stored. setLoggedUserProfile writes the profile to TestProfileRepositoryImpl and then notifies
 * every registered observer. The static initializer registers SessionUserIdSynchronizer's observer
 * when the class loads, so it receives every change. The file helpers build a path under the app's
 * files directory and create the directory and file when they are missing.
 */
package com.tellalio.android.argus.authentication;

import android.content.Context;

import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.Observer;

import java.io.File;

/**
 * Helper class for the logged user profile, its change observers and its persistence file.
 */
public class UserProfileManager {

    private static final String LOG_TAG = UserProfileManager.class.getSimpleName();
    public static final String KEY_USER_PROFILE = "userProfile";
    public static final String KEY_USER_PROFILE_NON_LOGGED = "userProfileNonLogged";

    /**
     * Caches the logged profile file after the first lookup.
     */
    private static File sDefaultUserProfileFile;
    private static final LooperAwareObservable<UserProfile> sLoggedUserProfileChangeObservable = new LooperAwareObservable<UserProfile>();

    private static final String APPLICATIONS_DIRECTORY = "/data/data/";
    private static final String PERSISTENT_PREFERENCES_FILE_EXTENSION = ".smile";
    private static final String PERSISTENT_PREFERENCES_DIRECTORY = "prefs";
    private static final String PERSISTENT_PREFERENCES_USER_PROFILE_NAME = "UserProfile";
    private static final String PERSISTENT_PREFERENCES_NON_LOGGED_USER_PROFILE_NAME = "UserProfileNonLogged";

    static {
        // Runs once at class load, before any profile is set, so SessionUserIdSynchronizer sees
        // every change.
        addLoggedUserProfileChangeObserver(SessionUserIdSynchronizer.PROFILE_OBSERVER);
    }

    /**
     * Synchronized on the class, so concurrent callers store and notify one at a time. A null
     * profile (sign-out) also clears the premium status before observers are told.
     */
    public static synchronized void setLoggedUserProfile(UserProfile userProfile) {
        if (userProfile == null) {
            UserProfile.Companion.setPremiumStatus(null);
        }
        Log.d(LOG_TAG, "setLoggedUserProfile: " + userProfile);
        TestProfileRepositoryImpl.INSTANCE.updateUser(userProfile);
        sLoggedUserProfileChangeObservable.notifyObservers(userProfile);
    }

    public static void addLoggedUserProfileChangeObserver(Observer<UserProfile> userProfileObserver) {
        sLoggedUserProfileChangeObservable.addObserver(userProfileObserver, null);
    }

    public static void deleteLoggedUserProfileChangeObserver(Observer<UserProfile> userProfileObserver) {
        sLoggedUserProfileChangeObservable.deleteObserver(userProfileObserver);
    }

    /**
     * Passes the cached file in, so the path is built only while the cache is null.
     */
    static File getLoggedUserProfileFile() {
        sDefaultUserProfileFile = getUserProfile(sDefaultUserProfileFile, PERSISTENT_PREFERENCES_USER_PROFILE_NAME);
        return sDefaultUserProfileFile;
    }

    private static File getNonLoggedUserProfileFile() {
        return getLoggedUserProfileFile();
    }


    /**
     * Returns userProfileFile unchanged when non-null. Otherwise it builds and creates
     * <filesDir>/prefs/<profileName>.smile; for example, "UserProfile" gives
     * .../prefs/UserProfile.smile. Without an app context it falls back to a fixed directory under
     * /data/data/.
     */
    static File getUserProfile(File userProfileFile, String profileName){
        if (userProfileFile == null) {
            synchronized (UserProfile.class) {
                if (userProfileFile == null) {
                    final Context context = AppContextProvider.getContext();
                    File persistentPreferencesDirectory =
                            context == null ?
                                    new File(APPLICATIONS_DIRECTORY + "com.skyhealth.fitnessbuddyandroidfree") :
                                    context.getFilesDir();
                    persistentPreferencesDirectory = new File(persistentPreferencesDirectory, PERSISTENT_PREFERENCES_DIRECTORY);
                    try {
                        persistentPreferencesDirectory.mkdirs();
                        // The true argument limits the write, read and execute permissions to the
                        // owning app.
                        persistentPreferencesDirectory.setWritable(true, true);
                        persistentPreferencesDirectory.setReadable(true, true);
                        persistentPreferencesDirectory.setExecutable(true, true);
                        userProfileFile =
                                new File(persistentPreferencesDirectory, profileName + PERSISTENT_PREFERENCES_FILE_EXTENSION);
                        if (!userProfileFile.exists()) {
                            // A failed create is only logged; the File object is still returned.
                            if (!userProfileFile.createNewFile()) {
                                Log.e(LOG_TAG, "Could not create persistent preferences file!");
                            }
                            userProfileFile.setWritable(true, true);
                            userProfileFile.setReadable(true, true);
                            userProfileFile.setExecutable(true, true);
                        }
                    } catch (Throwable t) {
                        Log.e(LOG_TAG, "Could not create persistent preferences directory!", t);
                    }
                }
            }
        }
        return userProfileFile;
    }


}
