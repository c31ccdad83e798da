package com.tellalio.android.argus.check_ins.gps;

import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * Fills one recorder tile ({@link DetailedValue}) with one value: {@link #decorate} sets its
 * caption and unit, and each new motion processor output updates the value.
 */
public abstract class DetailedViewDecorator {

    /** Name of the value, as used by {@link TextViewDecoratorsFactory}. */
    public abstract String getName();

    /** Sets caption, unit and a start value; a null unit type makes the decorator fetch the user's. */
    public abstract void decorate(Context context, DetailedValue detailedValue, UnitsType unitsType);

    /**
     * @param totalSteps steps counted so far
     * @param details    the new motion processor outputs, oldest first (may be null)
     * @param checkIn    the check-in being recorded
     */
    public abstract void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double totalSteps,
                                                                MotionProcessorStepCounterDetail[] details,
                                                                ICheckIn checkIn);

    /** Receives the user profile asked for with {@link #retrievedProfile()}. */
    public abstract void onUserRetrieved(UserProfile userProfile);

    /** Reads the current user profile and hands it to {@link #onUserRetrieved}. */
    protected void retrievedProfile() {
        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(userProfile -> {
            if (userProfile != null) {
                onUserRetrieved(userProfile);
            }
        });
        retriever.retrieveCurrentProfile();
    }
}
