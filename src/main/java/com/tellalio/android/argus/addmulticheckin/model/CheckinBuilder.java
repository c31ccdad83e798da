package com.tellalio.android.argus.addmulticheckin.model;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UserProfile;

/**
 * Fills the properties of one check-in, new or existing, for the given user. A builder counts as
 * completed once it holds a value: the check-in came with one, or one was set.
 */
public class CheckinBuilder {

    private final CheckIn checkIn;
    private final UserProfile profile;
    private boolean completed;

    /** A new check-in of the type (and subtype, may be null). */
    public CheckinBuilder(String type, UserProfile profile, String subtype) {
        this(new CheckIn(type, subtype), profile);
        completed = false;
    }

    /** Edits the given check-in in place. */
    public CheckinBuilder(CheckIn checkIn, UserProfile profile) {
        this.checkIn = checkIn;
        this.profile = profile;
        this.completed = checkIn.containsProperty("value");
    }

    public Object getValue(String valueId) {
        return checkIn.getProperty(valueId);
    }

    /** Sets a property; "timestamp" sets the check-in's time. A null value removes it. */
    public void setValue(String valueId, Object value) {
        checkIn.setProperty(valueId, value);
        if (value != null) {
            completed = true;
        }
    }

    public void removeValue(String valueId) {
        checkIn.removeProperty(valueId);
    }

    public boolean isCompleted() {
        return completed;
    }

    /** The check-in, marked with the user's id when the profile has one. */
    public CheckIn build() {
        if (profile != null && profile.getId() != null) {
            checkIn.setProperty("user_id", profile.getId());
        }
        return checkIn;
    }
}
