package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.Observer;
import com.tellalio.android.argus.utils.TextUtils;

/**
 * This class watches user ID changes in either the session or user profile.
 * If neither the session nor profile has the user ID set, this means there is no user logged in.
 * If at least one of the session or profile have user ID set, then the user profile and
 * the session must have the same user ID set. If this is not the case, an error is logged
 * as it indicates there is a problem in the first place.
 */
public class SessionUserIdSynchronizer {
    private static final String LOG_TAG = SessionUserIdSynchronizer.class.getSimpleName();

    private static SessionUserIdSynchronizer mInstance =
            new SessionUserIdSynchronizer();

    /**
     * Pairs the changed profile with the current default session, which may trigger the first read
     * from preferences.
     */
    final static Observer<UserProfile> PROFILE_OBSERVER = (observable, userProfile) -> {
        Log.d(LOG_TAG, "Profile observer triggers user ID synchronization");
        mInstance.synchronizeUserId(SessionController.getDefaultSession(), userProfile);
    };

    /**
     * Uses the session that was just set, which is null on logout. Synchronization runs only when
     * the profile request emits.
     */
    final static Observer<Session> SESSION_OBSERVER = (observable, session) -> {
        TestProfileRepositoryImpl.INSTANCE.getUser()
                .subscribe(userProfile -> {
                    Log.d(LOG_TAG, "Session observer triggers user ID synchronization");
                    mInstance.synchronizeUserId(session, userProfile);
                });
    };

    private SessionUserIdSynchronizer() {
    }

    /**
     * Synchronized so triggers from both observers cannot interleave on the single instance.
     */
    public synchronized void synchronizeUserId(Session session, UserProfile userProfile) {
        final String sessionUserId = session != null ? session.getUserId() : null;
        final String profileUserId = userProfile != null ? userProfile.getId() : null;

        // An empty ID counts as missing, the same as null.
        final boolean hasNoSessionUserId = TextUtils.isEmpty(sessionUserId);
        final boolean hasNoProfileUserId = TextUtils.isEmpty(profileUserId);

        if (hasNoSessionUserId && hasNoProfileUserId) {
            Log.d(LOG_TAG, "Neither session nor user profile have any user ID - no data to synchronize");
            return;
        }

        if (!hasNoSessionUserId && !hasNoProfileUserId) {
            // When both have an ID, they must agree on the same ID
            if (!sessionUserId.equals(profileUserId)) {
                String message = String.format(
                        "Serious data corruption! User ID in Session " +
                                "detected to be different than in UserProfile (%s vs. %s) - " +
                                "probably an implementation error",
                        sessionUserId, profileUserId
                );
                Log.e(LOG_TAG, message);
            }
            return;
        }

        // At this point, either session or profile has no user ID, which needs
        // to be synchronized to the other one

        if (!hasNoProfileUserId && session != null) {
            Log.d(LOG_TAG, "Setting user profile ID of " + profileUserId + " on the session");
            session.setUserId(profileUserId);
        }

        // If the session has an ID but no profile object exists, nothing is copied.
        if (!hasNoSessionUserId && userProfile != null) {
            Log.d(LOG_TAG, "Setting user profile ID of " + sessionUserId + " on the user profile");
            userProfile.setId(sessionUserId);
        }
    }
}
