/*
 * Shows the current speed from the newest step-counter sample in a detailed-value view. decorate
 * stores the context and view and builds a speed formatter. With units it fills the placeholders
 * now; otherwise it calls retrievedProfile(), and onUserRetrieved rebuilds the formatter from the
 * profile's units or their default before filling them. The unit label's visibility is not changed
 * here; updates replace only the value text.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.gps.GpsTagElementFactory;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortSpeedFormatter;
import com.tellalio.android.argus.utils.UnitsUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

public class SpeedTextViewHolderDecorator extends DetailedViewDecorator {

    /**
     * Placeholder value text "0.00", set by setDetailedValue before the first sample arrives.
     */
    private static final String INFINITY_CHARACTER = "0.00";
    protected ShortSpeedFormatter mSpeedFormatter;
    private DetailedValue detailedValue;
    private Context context;
    private UnitsType mUnitsType;

    @Override
    public String getName() {
        return "speed";
    }

    @Override
    public void decorate(Context context, DetailedValue detailedValue, UnitsType units) {
        this.context = context;
        this.detailedValue = detailedValue;
        mSpeedFormatter = new ShortSpeedFormatter(false, units);
        if (units != null) {
            setDetailedValue(units);
        } else {
            retrievedProfile();
        }
    }

    private void setDetailedValue(UnitsType units) {
        detailedValue.getUnitView().setText(UnitsUtils.getLongSpeedUnit(context, units));
        // The description comes from the factory entry keyed by "speed" for the given units.
        detailedValue.getDescriptionView().setText(GpsTagElementFactory.getInstance(units).getElement(getName()).getDescription());
        detailedValue.setValueText(INFINITY_CHARACTER);
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue,
            double steps,
            MotionProcessorStepCounterDetail[] lastFiveItems,
            ICheckIn checkIn) {
        // The last element of lastFiveItems is taken as the newest sample. A null or empty array,
        // or a formatter not yet built, leaves the view unchanged.
        MotionProcessorStepCounterDetail lastItem = null;
        if (lastFiveItems != null && lastFiveItems.length > 0) {
            lastItem = lastFiveItems[lastFiveItems.length - 1];
        }

        if (lastItem != null && mSpeedFormatter != null) {
            detailedValue.setValueText(mSpeedFormatter.format(Float.valueOf(lastItem.getSpeed()), null));
        }
    }

    @Override
    public void onUserRetrieved(UserProfile user) {
        mUnitsType = user.getUnitsOrDefault();
        // Rebuilt so values use the profile's units rather than those given to decorate, which may
        // be null.
        mSpeedFormatter = new ShortSpeedFormatter(false, mUnitsType);
        setDetailedValue(mUnitsType);
    }

}
