/*
 * Fills a DetailedValue card with a check-in's average speed. decorate stores the context and
 * card, and builds a ShortSpeedFormatter for the given units. It then sets the unit label, the
 * description and an infinity-sign placeholder, or defers to the inherited retrievedProfile when
 * the units are null. onUserRetrieved rebuilds the formatter from the profile's units and repeats
 * that setup. Each update formats the "averageSpeed" property and hides the unit label whenever
 * the formatted text is exactly the infinity sign.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.annotation.SuppressLint;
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

/**
 * The view holder decorator that updates a
 * title and a value of the average speed event.
 */
public class AverageSpeedTextViewHolderDecorator extends DetailedViewDecorator {
    // infinity symbol for undefined value
    private static final String INFINITY_CHARACTER = "\u221E";
    // the moving speed formatter
    protected ShortSpeedFormatter mSpeedFormatter;
    /**
     * Kept so setDetailedValue can resolve the long speed unit text when it runs later from
     * onUserRetrieved.
     */
    private Context context;
    private DetailedValue detailedValue;

    @Override
    public String getName() {
        return "avg-speed";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        this.context = context;
        this.detailedValue = detailedValue;
        // changing the speed based on the units
        mSpeedFormatter = new ShortSpeedFormatter(false, unitsType);

        // decorate and setup the timeline hexagon
        if (unitsType != null) {
            setDetailedValue(unitsType);
        } else {
            retrievedProfile();
        }
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // changing the speed value
        Double averageSpeed = checkIn.getPropertyAsDouble("averageSpeed");

        if(averageSpeed != null) {
            final CharSequence value = mSpeedFormatter.format(averageSpeed, null);
            detailedValue.setValueText(value);
            // The unit view is set to GONE, so it takes no space, when the formatted speed equals
            // the infinity sign. Any other value makes it VISIBLE again. For example, a formatted
            // "12.3" shows the unit, and "∞" hides it.
            String valueStirng = value.toString();
            final boolean hide = INFINITY_CHARACTER.equals(valueStirng);
            detailedValue.getUnitView().setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onUserRetrieved(UserProfile profile) {
        UnitsType unitsOrDefault = profile.getUnitsOrDefault();
        // The formatter is replaced so that later updates use the profile's units rather than the
        // null units given to decorate.
        mSpeedFormatter = new ShortSpeedFormatter(false, unitsOrDefault);
        setDetailedValue(unitsOrDefault);
    }

    @SuppressLint("SetTextI18n")
    private void setDetailedValue(UnitsType unit) {
        // The unit label uses the long speed unit for these units. The description comes from the
        // "avg-speed" element. The value starts as the infinity sign, and the unit view's
        // visibility is not changed here.
        detailedValue.getUnitView().setText(UnitsUtils.getLongSpeedUnit(context, unit));
        final String description = GpsTagElementFactory.getInstance(unit).getElement(getName()).getDescription();
        detailedValue.getDescriptionView().setText(description);
        detailedValue.setValueText(INFINITY_CHARACTER);
    }
}
