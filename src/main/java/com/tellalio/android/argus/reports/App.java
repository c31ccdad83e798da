package com.tellalio.android.argus.reports;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app a report is made for; it decides which kinds of check-in the report covers.
 */
public enum App {
    /** This app: workouts and other activities, body weight. */
    FB("activity", "weight"),
    /** The glucose flavour. */
    GB("glucose", "bloodpressure", "weight", "medication", "activity");

    private final List<String> checkInTypes;

    App(String... checkInTypes) {
        this.checkInTypes = Collections.unmodifiableList(Arrays.asList(checkInTypes));
    }

    public List<String> getCheckInTypes() {
        return checkInTypes;
    }
}
