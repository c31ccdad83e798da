package com.tellalio.android.argus.api.model;

import android.net.Uri;

import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.utils.DeviceIdServiceImpl;
import com.tellalio.android.argus.utils.Log;

import java.util.Collection;
import java.util.UUID;

/**
 * Helpers for check-in ids and values.
 */
public final class APIObjectUtils {

    private static final String LOG_TAG = "APIObjectUtils";

    /** Check-in property holding the address of its photo. */
    static final String PHOTO_PROPERTY = "image";

    private APIObjectUtils() {
    }

    /**
     * Prefix of the remote ids this device creates, so its own check-ins can be told apart:
     * "android-&lt;device id&gt;-".
     */
    public static String getDeviceSpecificRemoteIdPrefix() {
        String deviceId = null;
        try {
            deviceId = new DeviceIdServiceImpl().getUUID();
        } catch (Throwable e) {
            Log.w(LOG_TAG, "Could not read the device id!", e);
        }
        return "android-" + (deviceId != null ? deviceId : "unknown") + "-";
    }

    /** A new remote id: the device prefix and a random UUID. */
    public static String generateNewRemoteId() {
        return getDeviceSpecificRemoteIdPrefix() + UUID.randomUUID();
    }

    /** The remote id of this device's steps check-in of the given day, the same on every call. */
    public static String generateStepsRemoteId(long timestampInDays) {
        return getDeviceSpecificRemoteIdPrefix() + "steps-" + timestampInDays;
    }

    /** The check-in with the lowest timestamp, null for none. */
    public static ICheckIn getOldestCheckIn(Collection<? extends ICheckIn> checkIns) {
        ICheckIn oldest = null;
        if (checkIns != null) {
            for (ICheckIn checkIn : checkIns) {
                if (checkIn != null && (oldest == null || checkIn.getTimeStamp() < oldest.getTimeStamp())) {
                    oldest = checkIn;
                }
            }
        }
        return oldest;
    }

    /** Gives a check-in without a user the signed-in user's id. */
    public static void tryAttachCurrentUserIdToCheckIn(CheckIn checkIn) {
        Session session = SessionController.getDefaultSession();
        if (session != null && checkIn.getUserId() == null) {
            checkIn.setProperty("user_id", session.getUserId());
        }
    }

    /** Address of the check-in's photo, null when it has none. */
    public static Uri getPhotoUri(ICheckIn checkIn) {
        String photo = checkIn.getPropertyAsString(PHOTO_PROPERTY);
        return photo != null ? Uri.parse(photo) : null;
    }
}
