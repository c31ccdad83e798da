/*
 * Maps each named app permission to the string id passed to the Android permission checks, and
 * gives each constant a request behavior from one shared provider.
 */
package com.tellalio.android.argus.permissions;

import android.Manifest;

public enum Permission {

    CAMERA                      (Manifest.permission.CAMERA),
    ACCESS_FINE_LOCATION        (Manifest.permission.ACCESS_FINE_LOCATION),
    BACKGROUND_LOCATION_PERMISSION        (Manifest.permission.ACCESS_BACKGROUND_LOCATION),
    READ_STORAGE                (Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_STORAGE               (Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_MEDIA_IMAGES             (Manifest.permission.READ_MEDIA_IMAGES),
    READ_MEDIA_VIDEO            (Manifest.permission.READ_MEDIA_VIDEO),
    READ_MEDIA_AUDIO          (Manifest.permission.READ_MEDIA_AUDIO),
    RECORD_AUDIO                (Manifest.permission.RECORD_AUDIO),
    GET_ACCOUNTS                (Manifest.permission.GET_ACCOUNTS),
    READ_CONTACTS               (Manifest.permission.READ_CONTACTS),
    /**
     * A custom id, not a framework Manifest constant; it is checked exactly as written.
     */
    STEP_COUNTS_CHANGED         ("com.skyhealth.fitnessbuddyandroidfree.intents.STEPS_COUNT_CHANGED"),
    BODY_SENSORS                (Manifest.permission.BODY_SENSORS),
    ACCESS_COARSE_LOCATION      (Manifest.permission.ACCESS_COARSE_LOCATION),
    BLUETOOTH                   (Manifest.permission.BLUETOOTH),
    NOTIFICATION                (Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE),
    ACTIVITY_RECOGNITION        (Manifest.permission.ACTIVITY_RECOGNITION),
    ACTIVITY_RECOGNITION_GMS    ("com.google.android.gms.permission.ACTIVITY_RECOGNITION");

    /**
     * Package-private: PermissionsHandler and Permissions read it directly to check or list
     * permission ids.
     */
    final String permissionId;

    /**
     * One provider instance serves every constant; behavingAsUsual passes the constant itself to
     * it.
     */
    private static final PermissionBehaviorProvider PROVIDER =
            new PermissionBehaviorProvider();

    Permission(String permissionId) {
        this.permissionId = permissionId;
    }

    public PermissionRequestBehavior behavingAsUsual() {
        return PROVIDER.getBehavior(this);
    }

    @Override
    public String toString() {
        // Example: CAMERA prints as Permission{android.permission.CAMERA}.
        return String.format("Permission{%s}", permissionId);
    }
}
