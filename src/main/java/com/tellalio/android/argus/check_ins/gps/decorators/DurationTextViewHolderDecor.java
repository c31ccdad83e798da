/*
 * Shows a check-in's active duration on a DetailedValue card. decorate builds a fresh
 * DurationFormatter, clears the unit, sets a capitalised description from resources and shows a
 * formatted zero. Each update reformats the check-in's active duration. Units and the profile are
 * never used, so onUserRetrieved has nothing to do.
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

/**
 * The view holder decorator that updates a
 * title and a value of the duration event.
 */
public class DurationTextViewHolderDecor extends DetailedViewDecorator {
    // duration formatter
    private  DurationFormatter mDurationFormatter;

    @Override
    public String getName() {
        return "duration";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        // A new formatter is built on each decorate. Updates rely on it, so decorate must run
        // before any update.
        mDurationFormatter = new DurationFormatter(false);
        detailedValue.getUnitView().setText(null);
        // decorate the caption and description
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(context.getText(R.string.timeline_hexagon_subtitle_duration).toString()));
        detailedValue.setValueText(mDurationFormatter.format((double) 0, null));
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // A null active duration counts as 0, so the card shows a formatted zero instead of
        // keeping the previous value. The duration getter is called twice when it is not null.
        double duration = checkIn.getActiveDuration() != null?
                checkIn.getActiveDuration().doubleValue() : 0;
        // update value
        final CharSequence value = mDurationFormatter.format(duration, null);
        detailedValue.setValueText(value);
    }

    /**
     * Left empty because no part of this card depends on the profile or units.
     */
    @Override
    public void onUserRetrieved(UserProfile profile) {

    }
}
