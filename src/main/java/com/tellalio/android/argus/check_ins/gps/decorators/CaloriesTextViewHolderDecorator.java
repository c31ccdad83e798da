/*
 * Fills a DetailedValue card with a check-in's calories as a whole number. decorate stores the
 * card and either sets it up with the given units or, when the units are null, defers to the
 * inherited retrievedProfile. onUserRetrieved then finishes the setup with the profile's units or
 * their default. The units only select the description element, since calories get no unit label.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.gps.GpsTagElementFactory;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * The view holder decorator that updates a
 * title and a value of the calories event.
 */
public class CaloriesTextViewHolderDecorator extends DetailedViewDecorator {
    private UnitsType mUnitsType;
    /**
     * Card captured by decorate and written by setDetailedValue, so decorate must come first.
     */
    private DetailedValue detailedValue;

    @Override
    public String getName() {
        return "calories";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        this.detailedValue = detailedValue;
        if (unitsType != null) {
            setDetailedValue(unitsType);
        } else {
            retrievedProfile();
        }
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // Rounds the calories to the nearest whole number; Math.round on a float returns an int,
        // so 212.5 becomes 213. Nothing here checks for null, so getCalories must return a value
        // whenever this runs.
        detailedValue.setValueText(String.valueOf(Math.round(checkIn.getCalories().floatValue())));
    }

    @Override
    public void onUserRetrieved(UserProfile profile) {
        setDetailedValue(mUnitsType = profile.getUnitsOrDefault());
    }

    private void setDetailedValue(UnitsType unit) {
        // The unit label is empty and the description comes from the "calories" element for these
        // units. The value starts at "0".
        detailedValue.getUnitView().setText("");
        final String description = GpsTagElementFactory.getInstance(unit).getElement(getName()).getDescription();
        detailedValue.getDescriptionView().setText(description);
        detailedValue.setValueText(String.valueOf(0));
    }
}
