/*
 * Shows the current cadence in steps per minute on a DetailedValue card. decorate sets a fixed
 * unit string, a capitalised description from resources and a "0" placeholder. It ignores the
 * units type and never calls retrievedProfile, so onUserRetrieved has nothing to do. Each update
 * takes only the newest step-counter detail from the array it receives.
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
 * The view holder decorator that updates a
 * title and a value of the cadence event.
 */
public class CadenceTextViewHolderDecorator extends DetailedViewDecorator {

    @Override
    public String getName() {
        return "cadence";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        // decorate units
        detailedValue.getUnitView().setText(context.getString(R.string.unit_steps_per_minute));
        // decorate the caption and description
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(context.getText(R.string.timeline_hexagon_subtitle_cadence).toString()));
        detailedValue.setValueText("0");
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // Only the last element of the array is used. A null or empty array gives null and leaves
        // the shown value unchanged. Otherwise the int cast drops any fraction of the
        // steps-per-minute value.
        final MotionProcessorStepCounterDetail detail = details != null
                && details.length > 0 ? details[details.length - 1] : null;
        // set value
        if (detail != null) {
            // update value
            detailedValue.setValueText(String.valueOf((int)detail.getStepsPerMinute()));
        }
    }

    /**
     * Left empty because decorate never depends on profile data.
     */
    @Override
    public void onUserRetrieved(UserProfile profile) {

    }
}
