/*
 * Keeps a listener, the sync service and a food check-in, and queries the service for the
 * check-ins of that check-in's day. fetchServiceForCalories needs both the service and the
 * check-in; when either is missing it stores the profile, and setService or setCheckin retry the
 * fetch once the other arrives. The loaded cursor is reduced to steps and activity check-ins,
 * whose rounded burned calories become stubs and a total, and both listener callbacks run after
 * the cursor is closed.
 */
package com.tellalio.android.argus.calories.controllers;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the activity and steps check-ins of the day of a food check-in and reports the calories
 * they burned: an activity's calories, and the calories of steps above their basal calories.
 */
public class ConsumedCaloriesMealChartController {

    /** Receives the day's burned calories and activities. */
    public interface CheckinServiceEventListener {
        /**
         * value is the sum of the rounded calories of the day's steps and activity check-ins.
         */
        void onExerciseCaloriesUpdate(int value, UserProfile userProfile);

        void onActivitiesFromSelectedDayFetched(List<ActivityStub> activityStubs);
    }

    /** An activity of the day and its burned calories. */
    public static class ActivityStub {
        /**
         * Copied from the check-in's type and subtype; calories are already rounded and, for
         * steps, reduced by their basal calories.
         */
        public final String type;
        public final String subtype;
        public final int calories;

        public ActivityStub(String type, String subtype, int calories) {
            this.type = type;
            this.subtype = subtype;
            this.calories = calories;
        }
    }

    private final CheckinServiceEventListener listener;
    private CheckInsSyncService service;
    private CheckIn checkin;
    /**
     * The profile of a fetch requested before both service and check-in were set; only the latest
     * request is kept.
     */
    private UserProfile pendingProfile;

    public ConsumedCaloriesMealChartController(CheckinServiceEventListener listener) {
        this.listener = listener;
    }

    public CheckIn getCheckin() {
        return checkin;
    }

    /** The food check-in whose day is loaded. */
    public void setCheckin(CheckIn checkin) {
        this.checkin = checkin;
        // The pending profile is cleared before retrying because fetchServiceForCalories stores it
        // again if still not ready.
        if (service != null && checkin != null && pendingProfile != null) {
            UserProfile profile = pendingProfile;
            pendingProfile = null;
            fetchServiceForCalories(profile);
        }
    }

    public void setService(CheckInsSyncService service) {
        this.service = service;
        // Only the service is checked here; with the check-in still null, fetchServiceForCalories
        // stores the profile again and setCheckin retries later.
        if (service != null && pendingProfile != null) {
            UserProfile profile = pendingProfile;
            pendingProfile = null;
            fetchServiceForCalories(profile);
        }
    }

    public void releaseService() {
        // After release, fetches are deferred until setService supplies a service again.
        service = null;
    }

    /** Loads the day's check-ins; waits for the service when it is not bound yet. */
    public void fetchServiceForCalories(UserProfile userProfile) {
        if (service == null || checkin == null) {
            pendingProfile = userProfile;
            return;
        }
        // The query is keyed by the check-in's day number; the profile is passed through to the
        // listener along with the total.
        service.queryCheckInsByTypeAsynchronously(null, null, checkin.countTimestampInDays(),
                cursor -> onCheckInsLoaded(cursor, userProfile));
    }

    private void onCheckInsLoaded(CheckInsCursor cursor, UserProfile userProfile) {
        // A null cursor triggers no callbacks, so the listener keeps whatever it showed before.
        if (cursor == null) {
            return;
        }
        List<ActivityStub> stubs = new ArrayList<>();
        int total = 0;
        try {
            for (int i = 0; i < cursor.getCount(); i++) {
                ICheckIn item = cursor.getObjectAtPosition(i);
                if (item == null || item.isDeleted()) {
                    continue;
                }
                CheckIn checkIn = new CheckIn(item.getPrimaryValues(), item.getSecondaryValues());
                double calories = checkIn.getCalories() != null ? checkIn.getCalories() : 0;
                // Steps count only calories above basal: 320 with 250 basal gives 70, and 200 with
                // 250 basal is floored at 0 instead of lowering the total.
                if (checkIn.isTypeOf("steps")) {
                    double basal = checkIn.getBasalCalories() != null ? checkIn.getBasalCalories() : 0;
                    calories = Math.max(0, calories - basal);
                } else if (!checkIn.isTypeOf("activity")) {
                    continue;
                }
                // Each item is rounded before summing, so the total equals the sum of the stubs:
                // 10.4 and 10.4 give 20, not 21.
                int rounded = (int) Math.round(calories);
                total += rounded;
                stubs.add(new ActivityStub(checkIn.getType(), checkIn.getSubtype(), rounded));
            }
        } finally {
            // The cursor is closed even when reading throws, and in that case the listener is not
            // called.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        // The activities are reported before the total.
        listener.onActivitiesFromSelectedDayFetched(stubs);
        listener.onExerciseCaloriesUpdate(total, userProfile);
    }
}
