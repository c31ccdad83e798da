/*
 * Shows a check-in's maximum speed in a detailed-value view, formatted in the user's units.
 * decorate stores the context and view and builds a speed formatter from the given units. With
 * units it fills the placeholders at once; otherwise it calls retrievedProfile(), and
 * onUserRetrieved rebuilds the formatter from the profile's units before filling them. Each
 * step-counter update reads the "maxSpeed" property, formats it, and hides the unit label whenever
 * the result is the infinity sign.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;
import android.view.View;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.gps.GpsTagElementFactory;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortSpeedFormatter;
import com.tellalio.android.argus.utils.UnitsUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

public class MaxSpeedTextViewHolderDecorator extends DetailedViewDecorator {

    /**
     * Shown as the initial value text, and compared with each formatted result to decide whether
     * the unit label is visible.
     */
    private static final String INFINITY_CHARACTER = "\u221E";
    protected ShortSpeedFormatter mSpeedFormatter;
    private DetailedValue detailedValue;
    private Context context;
    private UnitsType mUnitsType;

    @Override
    public String getName() {
        return "max-speed";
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

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue,
            double steps,
            MotionProcessorStepCounterDetail[] lastFiveItems,
            ICheckIn checkIn) {

        // Without a "maxSpeed" property the view keeps its last value, and the formatter check
        // skips updates that arrive before decorate.
        if (checkIn.getPropertyAsDouble("maxSpeed") != null) {
            double maxSpeed = checkIn.getPropertyAsDouble("maxSpeed");
            if (mSpeedFormatter != null) {
                CharSequence speedValue = mSpeedFormatter.format(Double.valueOf(maxSpeed), null);
                detailedValue.setValueText(speedValue);
                // A result equal to the infinity sign gets no unit beside it: "∞" hides the label,
                // while any other text such as "12.3" shows it.
                detailedValue.getUnitView()
                             .setVisibility(INFINITY_CHARACTER.equals(speedValue.toString()) ? View.GONE
                                                                                             : View.VISIBLE);
            }
        }
    }

    @Override
    public void onUserRetrieved(UserProfile user) {
        mUnitsType = user.getUnitsOrDefault();
        // Replaces the formatter built in decorate, which may have been created with null units.
        mSpeedFormatter = new ShortSpeedFormatter(false, mUnitsType);
        setDetailedValue(mUnitsType);
    }

    private void setDetailedValue(UnitsType units) {
        detailedValue.getUnitView().setText(UnitsUtils.getLongSpeedUnit(context, units));
        detailedValue.getDescriptionView().setText(GpsTagElementFactory.getInstance(units).getElement(getName()).getDescription());
        detailedValue.setValueText(INFINITY_CHARACTER);
    }
}
