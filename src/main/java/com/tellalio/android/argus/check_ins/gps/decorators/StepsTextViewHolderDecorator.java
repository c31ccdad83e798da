/*
 * Fills a detailed-value view with the step count. decorate sets an empty unit, a capitalised
 * steps label and "0", and each step-counter update writes the running total passed in as steps.
 * The user profile, units and check-in are not used.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * This class  is responsible for "Steps" detailed view
 */
public class StepsTextViewHolderDecorator extends DetailedViewDecorator {

    @Override
    public String getName() {
        return "steps";
    }

    @Override
    public void decorate(Context context, DetailedValue detailedValue, UnitsType units) {
        detailedValue.getUnitView().setText(null);
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(context.getText(R.string.timeline_hexagon_subtitle_steps).toString()));
        detailedValue.setValueText("0");
    }

    @Override
    public void onUserRetrieved(UserProfile user) {
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue,
            double steps,
            MotionProcessorStepCounterDetail[] lastFiveItems,
            ICheckIn checkIn) {

        // The cast truncates toward zero, so 12.9 steps shows "12". NaN becomes "0", and values
        // past the int range clamp to 2147483647.
        detailedValue.setValueText(String.valueOf((int) steps));
    }


}
