/*
 * Fills a DetailedValue card with a check-in's average heart rate. decorate stores the card. If
 * the units are known, it writes the description and a formatted zero right away. If not, it hands
 * off to the inherited retrievedProfile, and onUserRetrieved does the same setup with the
 * profile's units or their default. Later updates read the check-in's "averageHeartrate" property
 * and format it with a single HeartRateFormatter that is kept for the life of the decorator.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.gps.GpsTagElementFactory;
import com.tellalio.android.argus.check_ins.timeline.formatters.HeartRateFormatter;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * The view holder decorator that updates a
 * title and a value of the average heart rate event.
 */
public class AverageHeartRateTextViewHolderDecor extends DetailedViewDecorator {
    // heart rate formatter
    private final HeartRateFormatter mHeartRateFormatter = new HeartRateFormatter();

    /**
     * Card captured by decorate and written by setDetailedValue. It stays null until decorate
     * runs, so decorate must come before onUserRetrieved.
     */
    private DetailedValue detailedValue;

    @Override
    public String getName() {
        return "avg-HR";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        this.detailedValue = detailedValue;
        // decorate and setup the timeline hexagon
        if (unitsType != null) {
            setDetailedValue(unitsType);
        } else {
            retrievedProfile();
        }
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // The result is written into the card passed to this method, not the stored field. A null
        // property leaves the value that is already shown unchanged.
        Double averageHeartRate = checkIn.getPropertyAsDouble("averageHeartrate");

        if(averageHeartRate != null) {
            final CharSequence value = mHeartRateFormatter.format(averageHeartRate, null);
            detailedValue.setValueText(value);
        }
    }

    @Override
    public void onUserRetrieved(UserProfile profile) {
        setDetailedValue(profile.getUnitsOrDefault());
    }

    private void setDetailedValue(UnitsType unit) {
        // Heart rate has no separate unit label, so the unit view is cleared. The description
        // comes from the element registered under "avg-HR" for these units, and the value starts
        // as the formatter's output for zero.
        detailedValue.getUnitView().setText(null);
        final String description = GpsTagElementFactory.getInstance(unit).getElement(getName()).getDescription();
        detailedValue.getDescriptionView().setText(description);
        final CharSequence value = mHeartRateFormatter.format((Integer)0, null);
        detailedValue.setValueText(value);
    }
}
