package com.tellalio.android.argus.permissions;

import com.tellalio.android.argus.core.R;

/**
 * Gives each permission, or set of permissions, the texts shown when it is refused. Every
 * permission uses the app's default texts.
 */
final class PermissionBehaviorProvider {
    private static final PermissionRequestBehavior DEFAULT = new PermissionRequestBehavior(
            R.string.permission_denied_default_title,
            R.string.permission_denied_default_message,
            R.string.permission_denied_default_title,
            R.string.permission_denied_permanently_default_message);

    PermissionRequestBehavior getBehavior(Permission permission) {
        return DEFAULT;
    }

    PermissionRequestBehavior getBehavior(Permissions permissions) {
        return DEFAULT;
    }
}
