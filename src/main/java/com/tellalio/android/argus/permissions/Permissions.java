package com.tellalio.android.argus.permissions;

import com.tellalio.android.argus.utils.AndroidVersionUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Represents the concept of one or more permissions.
 */
public final class Permissions implements Iterable<Permission> {

    /**
     * Built once during class initialization. FIT_DATA therefore reflects the OS version of the
     * running device.
     */
    public static class Preset {

        public static final Permissions EXTERNAL_STORAGE =
                combined(Permission.READ_STORAGE, Permission.WRITE_STORAGE);

        public static final Permissions SETTING_PICTURES =
                combined(Permission.CAMERA, Permission.READ_STORAGE, Permission.WRITE_STORAGE);

        public static final Permissions WIDGET = combined(Permission.ACCESS_FINE_LOCATION,
                Permission.STEP_COUNTS_CHANGED);

        public static final Permissions FIT_DATA = createFitPermissions();

        public static final Permissions LOCATION_PERMISSION =
                combined(Permission.ACCESS_FINE_LOCATION);

        /**
         * GET_ACCOUNTS is added only below Marshmallow. ACTIVITY_RECOGNITION is added only on
         * Android 10 and above. ACTIVITY_RECOGNITION_GMS is always present, and insertion order
         * does not matter because the result is a set.
         */
        private static Permissions createFitPermissions() {
            List<Permission> list = new ArrayList<>();
            if (AndroidVersionUtilsKt.isBelowMarshmallow()) {
                list.add(Permission.GET_ACCOUNTS);
            }
            list.add(Permission.BODY_SENSORS);
            if (AndroidVersionUtilsKt.is10OrAbove()) {
                list.add(Permission.ACTIVITY_RECOGNITION_GMS);
                list.add(Permission.ACTIVITY_RECOGNITION);
            } else {
                list.add(Permission.ACTIVITY_RECOGNITION_GMS);
            }
            Permission[] matrix = list.toArray(new Permission[list.size()]);
            return Permissions.combined(matrix);
        }
    }

    private static final PermissionBehaviorProvider PROVIDER =
            new PermissionBehaviorProvider();

    /**
     * Duplicates collapse, so combined(CAMERA, CAMERA) equals combined(CAMERA). Iteration order is
     * not defined.
     */
    private final Set<Permission> permissions = new HashSet<>();

    private Permissions(Permission... permissions) {
        Collections.addAll(this.permissions, permissions);
    }

    /**
     * Resolves a combination of individual permissions.
     *
     * @param permissions the individual permissions
     * @return an instance of combined permissions
     */
    public static Permissions combined(Permission... permissions) {
        return new Permissions(permissions);
    }

    /**
     * Checks, if the permissions of this instance are exactly the specified permissions.
     *
     * @param permissions the permissions to check against
     * @return true, if the specified permissions equal the current instance, false otherwise
     */
    public boolean are(Permission... permissions) {
        return this.equals(Permissions.combined(permissions));
    }

    /**
     * Resolves the string-based identifiers of the permissions.
     *
     * @return collection of identifiers
     */
    public Collection<String> getIdentifiers() {
        // A new list on each call, in the set's iteration order.
        List<String> identifiers = new ArrayList<>();
        for (Permission permission : this.permissions) {
            identifiers.add(permission.permissionId);
        }
        return identifiers;
    }

    /**
     * Determines, how the application behaves when requesting the permission.
     *
     * @return the behavior
     */
    public PermissionRequestBehavior behavingAsUsual() {
        return PROVIDER.getBehavior(this);
    }

    @Override
    public int hashCode() {
        // For an empty set the result is 0, the hash of any empty set.
        if (permissions.isEmpty()) {
            // For empty sets, return the hash code of an empty set.
            return Collections.emptySet().hashCode();
        }

        List<Integer> hashCodes = new ArrayList<>(permissions.size());
        for (Permission permission : permissions) {
            hashCodes.add(permission.hashCode());
        }
        // It is important, that the hash codes are sorted and
        // correctly ordered, otherwise a collection of permissions
        // with the same elements
        // might come up with different hash codes!
        Collections.sort(hashCodes);

        // For example, element hashes 7 and 3 sort to [3, 7], giving 31 * 3 + 7 = 100. Enum hash
        // codes are identity-based, so this value changes between process runs and must not be
        // persisted.
        int result = 0;
        for (Integer hashCode : hashCodes) {
            result = 31 * result + hashCode;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Permissions other = (Permissions) o;
        // Two instances are equal exactly when they contain the same permissions.
        return permissions.equals(other.permissions);
    }

    @Override
    public Iterator<Permission> iterator() {
        return permissions.iterator();
    }

}
