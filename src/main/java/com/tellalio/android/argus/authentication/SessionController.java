/*
 * Keeps one default Session in memory, loading it lazily from private SharedPreferences in the
 * main process, persisting every change and notifying registered observers. Reads and writes both
 * hold the shared monitor, so loading, storing and notifying never interleave. Class
 * initialization registers the user ID synchronizer as an observer.
 */
package com.tellalio.android.argus.authentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.Observer;
import com.tellalio.android.argus.utils.ProcessUtils;

public class SessionController {
    private static final String LOG_TAG = SessionController.class.getSimpleName();

    private static final String SHARED_PREFERENCES_SESSION_NAME = "Session";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static volatile Session sDefaultSession;
    /**
     * Set once a load was attempted or a session was set; it stays false outside the main process,
     * so each such call retries.
     */
    private static volatile boolean sDefaultSessionInitialLoadCompleted;
    private static final LooperAwareObservable<Session> sDefaultSessionChangeObservable = new LooperAwareObservable<>();
    private static final Object monitor = "";

    static {
        // Registered at class load, so every later session change also reaches the user ID
        // synchronizer.
        addDefaultSessionChangeObserver(SessionUserIdSynchronizer.SESSION_OBSERVER);
    }

    public static Session getDefaultSession() {
        synchronized (monitor) {
            if (sDefaultSessionInitialLoadCompleted) {
                return sDefaultSession;
            }

            Context context = AppContextProvider.getContext();

            // Session data is only available in the main process
            if (!ProcessUtils.isMainProcess(context)) {
                // Returns before the load flag is set, so the stored values are never read here.
                return null;
            }

            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_SESSION_NAME, Context.MODE_PRIVATE);

            String userId = preferences.getString(KEY_USER_ID, null);
            String accessToken = preferences.getString(KEY_ACCESS_TOKEN, null);

            // Both keys must be present; with only a user ID stored, the session stays null.
            if (userId != null && accessToken != null) {
                sDefaultSession = new Session(userId, accessToken);
            }

            sDefaultSessionInitialLoadCompleted = true;

            return sDefaultSession;
        }
    }

    public static void setDefaultSession(Session session) {
        synchronized (monitor) {
            // An equal session skips the write and the notification, but setting null while
            // already null still clears the keys and notifies observers.
            if (sDefaultSession != null && sDefaultSession.equals(session)) {
                return;
            }

            sDefaultSession = session;

            SharedPreferences preferences =
                    AppContextProvider.getContext().getSharedPreferences(SHARED_PREFERENCES_SESSION_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();

            if (sDefaultSession != null) {
                editor.putString(KEY_USER_ID, sDefaultSession.getUserId());
                editor.putString(KEY_ACCESS_TOKEN, sDefaultSession.getAccessToken());
            } else {
                editor.remove(KEY_USER_ID);
                editor.remove(KEY_ACCESS_TOKEN);
            }

            // commit writes synchronously, so the stored values are on disk before observers run.
            editor.commit();

            // Marks the load done so a later getDefaultSession returns this value instead of
            // reloading it from storage.
            sDefaultSessionInitialLoadCompleted = true;

            // Observers are notified while the monitor is still held.
            sDefaultSessionChangeObservable.notifyObservers(session);
        }
    }


    public static boolean isUserLoggedIn() {
        return getDefaultSession() != null;
    }

    public static void addDefaultSessionChangeObserver(Observer<Session> observer) {
        sDefaultSessionChangeObservable.addObserver(observer, null);
    }

    public static void addDefaultSessionChangeObserver(Observer<Session> observer, Looper looper) {
        sDefaultSessionChangeObservable.addObserver(observer, looper);
    }

    public static void deleteDefaultSessionChangeObserver(Observer<Session> observer) {
        sDefaultSessionChangeObservable.deleteObserver(observer);
    }
}
