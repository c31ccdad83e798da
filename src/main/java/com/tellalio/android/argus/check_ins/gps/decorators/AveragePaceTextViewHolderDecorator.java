/*
 * Fills a DetailedValue card with a check-in's average pace. decorate stores the card and builds a
 * ShortPaceFormatter for the given units, then sets up the card right away or defers to the
 * inherited retrievedProfile when the units are null. onUserRetrieved rebuilds the formatter from
 * the profile's units, or their default, and repeats the setup. Each update formats the check-in's
 * "averageSpeed" property with the current formatter, so the formatter and the card are state
 * shared by every method.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.gps.GpsTagElementFactory;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortPaceFormatter;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * The view holder decorator that updates a
 * title and a value of the average pace event.
 */
public class AveragePaceTextViewHolderDecorator extends DetailedViewDecorator {
    /**
     * Card captured by decorate. setDetailedValue writes to it, so decorate must run first.
     */
    private DetailedValue detailedValue;
    // the pace formatter
    ShortPaceFormatter mShortPaceFormatter;

    @Override
    public String getName() {
        return "avg-pace";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        this.detailedValue = detailedValue;
        // changing the pace based on the units
        mShortPaceFormatter = new ShortPaceFormatter(unitsType,false);

        // decorate and setup the timeline hexagon
        if (unitsType != null) {
            setDetailedValue(unitsType);
        } else {
            retrievedProfile();
        }
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // changing the pace value
        Double averageSpeed = checkIn.getPropertyAsDouble("averageSpeed");


        if(averageSpeed != null) {
            // Updates are skipped until a formatter exists or when the property is null, leaving
            // the current text in place.
            if (mShortPaceFormatter != null) {
                final CharSequence value = mShortPaceFormatter.format(averageSpeed, null);
                detailedValue.setValueText(value);
            }
        }
    }

    @Override
    public void onUserRetrieved(UserProfile profile) {
        UnitsType unitsOrDefault = profile.getUnitsOrDefault();
        // The formatter is rebuilt before setDetailedValue is called, because that method reads
        // both the unit label and the starting value from it.
        mShortPaceFormatter =  new ShortPaceFormatter(unitsOrDefault, false);
        setDetailedValue(unitsOrDefault);
    }

    private void setDetailedValue(UnitsType unit) {
        final String paceUnit = mShortPaceFormatter.getUnit();
        detailedValue.getUnitView().setText(paceUnit);
        final String description = GpsTagElementFactory.getInstance(unit).getElement(getName()).getDescription();
        detailedValue.getDescriptionView().setText(description);
        // Until the first update, the card shows the constant 2 passed through the pace formatter.
        final CharSequence value = mShortPaceFormatter.format((double) 2, null);
        detailedValue.setValueText(value);
    }
}
