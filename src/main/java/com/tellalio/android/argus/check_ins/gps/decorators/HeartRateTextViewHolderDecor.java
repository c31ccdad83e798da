/*
 * Shows the heart rate reported on a check-in inside a detailed-value view. decorate keeps the
 * view and creates the formatter. With units it sets the placeholder at once; otherwise it calls
 * the inherited retrievedProfile() and leaves setup to onUserRetrieved, which uses the profile's
 * units or their default. Step-counter updates read the "heartrate" property and replace the value
 * text. Units only select the description from GpsTagElementFactory; the value itself is formatted
 * without them.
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

public class HeartRateTextViewHolderDecor extends DetailedViewDecorator {

    private HeartRateFormatter mHeartRateFormatter;
    /**
     * View captured by decorate and written by setDetailedValue; it is null until decorate runs.
     */
    private DetailedValue detailedValue;
    private UnitsType mUnitsType;

    @Override
    public String getName() {
        return "heartrate2";
    }

    @Override
    public void decorate(Context context, DetailedValue detailedValue, UnitsType units) {
        this.detailedValue = detailedValue;
        mHeartRateFormatter = new HeartRateFormatter();
        if (units != null) {
            setDetailedValue(units);
        } else {
            retrievedProfile();
        }
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue,
                                                       double steps,
                                                       MotionProcessorStepCounterDetail[] lastFiveItems,
                                                       ICheckIn checkIn) {
        CharSequence heartRateText;
        // A check-in without this property leaves the last shown value in place, and the formatter
        // check skips updates that arrive before decorate has created it.
        if (checkIn.getPropertyAsDouble("heartrate") != null) {
            double heartRate = checkIn.getPropertyAsDouble("heartrate");
            if (mHeartRateFormatter != null) {
                heartRateText = mHeartRateFormatter.format(Double.valueOf(heartRate), null);
                detailedValue.setValueText(heartRateText);
            }
        }
    }

    @Override
    public void onUserRetrieved(UserProfile user) {
        mUnitsType = user.getUnitsOrDefault();
        setDetailedValue(mUnitsType);
    }

    private void setDetailedValue(UnitsType mUnitsType) {
        detailedValue.getUnitView().setText(null);
        // The description comes from the factory entry keyed by this decorator's name,
        // "heartrate2", for the given units.
        detailedValue.getDescriptionView().setText(GpsTagElementFactory.getInstance(mUnitsType).getElement(getName()).getDescription());
        detailedValue.setValueText(mHeartRateFormatter.format(Integer.valueOf(0), null));
    }
}
