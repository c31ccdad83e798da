/*
 * Shows the current wall-clock time on a DetailedValue card. decorate clears the unit, uses the
 * capitalised element name as the description and shows "0". Every update replaces that with the
 * present time, which does not depend on the check-in or the step details. Units and the profile
 * play no part.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

import java.util.Date;

/**
 * The view holder decorator that updates a
 * title and a value of the clock event.
 */
public class ClockTextViewHolderDecorator extends DetailedViewDecorator {
    @Override
    public String getName() {
        return "clock";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        // decorate units
        detailedValue.getUnitView().setText(null);
        // decorate the caption and description
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(getName()));
        // This placeholder stays until the first update arrives.
        detailedValue.setValueText("0");
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // update value
        final CharSequence value = DateUtils.
                getSimpleLocaleHourWithTimeZoneFormat(detailedValue.getContext()).format(new Date());
        // The time and details arguments are ignored. Each call formats the current system time
        // with DateUtils' locale hour format, which takes the card's own context.
        detailedValue.setValueText(value);
    }

    /**
     * Nothing here depends on the profile, and decorate never asks for one.
     */
    @Override
    public void onUserRetrieved(UserProfile profile) {

    }
}
