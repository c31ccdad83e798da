// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** A named time interval of user activity, such as a workout. */
public final class Session {
    private final String name;
    private final String identifier;
    private final String activity;
    private final long startMillis;
    private final long endMillis;

    private Session(Builder builder) {
        name = builder.name;
        identifier = builder.identifier;
        activity = builder.activity;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return "Session{" + name + ":" + identifier + ":" + activity + " [" + startMillis + ", " + endMillis + "]}";
    }

    public static final class Builder {
        private String name;
        private String identifier;
        private String activity;
        private long startMillis;
        private long endMillis;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endMillis = unit.toMillis(time);
            return this;
        }

        public Session build() {
            // An end time equal to the start time passes this check, while the library's builder
            // throws unless the end time is 0 or later than the start.
            if (startMillis <= 0 || (endMillis != 0 && endMillis < startMillis)) {
                throw new IllegalStateException("Session needs a start time, and an end time not before it");
            }
            return new Session(this);
        }
    }
}
