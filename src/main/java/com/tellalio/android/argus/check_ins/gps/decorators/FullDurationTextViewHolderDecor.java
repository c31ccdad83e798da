/*
 * Fills a detailed-value view with the check-in's active duration. decorate clears the unit, sets
 * a capitalised duration label and shows the formatter's rendering of zero. Each step-counter
 * update then reformats the check-in's active duration into the same view. The units argument and
 * the user profile play no part, so setup does not depend on a profile.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

public class FullDurationTextViewHolderDecor extends DetailedViewDecorator {

    /**
     * Built once per decorator and shared by the zero placeholder in decorate and by every later
     * update, so both render with the same settings.
     */
    private final DurationFormatter mDurationFormatter = new DurationFormatter(true);

    @Override
    public String getName() {
        return "argus-gps-duration-full";
    }

    @Override
    public void decorate(Context context, DetailedValue detailedValue, UnitsType units) {
        detailedValue.getUnitView().setText(null);
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(context.getText(R.string.timeline_hexagon_subtitle_duration).toString()));
        detailedValue.setValueText(mDurationFormatter.format(Double.valueOf(0.0), null));
    }

    @Override
    public void onUserRetrieved(UserProfile user) {
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue,
                                                       double steps,
                                                       MotionProcessorStepCounterDetail[] lastFiveItems,
                                                       ICheckIn checkIn) {
        // A null active duration falls back to 0.0, so the view shows zero time instead of keeping
        // whatever was shown before.
        double res = 0.0;
        if (checkIn.getActiveDuration() != null) {
            res = checkIn.getActiveDuration().doubleValue();
        }
        detailedValue.setValueText(mDurationFormatter.format(Double.valueOf(res), null));
    }
}
