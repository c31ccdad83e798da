package com.tellalio.android.argus.permissions;

/**
 * The texts shown when a permission request is refused, once or for good (string resource ids).
 */
public final class PermissionRequestBehavior {
    public final int deniedTitleId;
    public final int deniedMessageId;
    public final int permanentlyDeniedTitleId;
    public final int permanentlyDeniedMessageId;

    public PermissionRequestBehavior(int deniedTitleId, int deniedMessageId,
                                     int permanentlyDeniedTitleId, int permanentlyDeniedMessageId) {
        this.deniedTitleId = deniedTitleId;
        this.deniedMessageId = deniedMessageId;
        this.permanentlyDeniedTitleId = permanentlyDeniedTitleId;
        this.permanentlyDeniedMessageId = permanentlyDeniedMessageId;
    }
}
