/*
 * Fills a DetailedValue card with the distance covered so far. decorate stores the context and
 * card and builds a DynamicDistanceFormatter for the given units. It then sets up the card right
 * away or defers to the inherited retrievedProfile when the units are null. onUserRetrieved
 * rebuilds the formatter from the profile's units, or their default, and repeats the setup. Each
 * update shows the cumulative distance of the newest step-counter detail.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.timeline.formatters.DistanceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.DynamicDistanceFormatter;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.UnitsUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * The view holder decorator that updates a
 * title and a value of the distance event.
 */
public class DistanceTextViewHolderDecorator extends DetailedViewDecorator {
    /**
     * Units taken from the profile. This field is set only in onUserRetrieved.
     */
    private UnitsType mUnitsType;
    private DetailedValue detailedValue;
    /**
     * Kept so setDetailedValue can resolve the unit label and the description string after
     * decorate has returned.
     */
    private Context context;
    // the distance formatter
    protected DistanceFormatter mDistanceFormatter;


    @Override
    public String getName() {
        // Unlike the other decorators that use GpsTagElementFactory, this one takes its
        // description from a string resource rather than an element lookup under this name.
        return "distance2";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        this.context = context;
        this.detailedValue = detailedValue;
        // changing the distance based on the units
        mDistanceFormatter = new DynamicDistanceFormatter(unitsType, false);

        // decorate and setup the timeline hexagon
        if (unitsType != null) {
            setDetailedValue(unitsType);
        } else {
            retrievedProfile();
        }
    }

    /**
     * The unit label is the long distance unit for these units, and the description is a
     * capitalised resource string. The value starts as the constant 2 passed through the current
     * formatter, so the formatter must be built before this runs.
     */
    @SuppressLint("SetTextI18n")
    private void setDetailedValue(UnitsType unit) {
        // decorate units
        detailedValue.getUnitView().setText(UnitsUtils.getLongDistanceUnit(context, unit));
        // decorate the caption and description
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(context.getText(R.string.timeline_hexagon_subtitle_distance).toString()));
        detailedValue.setValueText(mDistanceFormatter.format((double) 2, null));
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // the last detail
        final MotionProcessorStepCounterDetail detail = details != null
                && details.length > 0 ? details[details.length - 1] : null;

        checkIn.getPropertyAsDouble("averageSpeed");

        // The newest detail's cumulative distance is shown. The update is skipped when the array
        // is null or empty, or when no formatter exists yet.
        if(detail != null && mDistanceFormatter != null) {
            // update the distance
            final CharSequence value = mDistanceFormatter.format(detail.getCumulativeDistance(), null);
            detailedValue.setValueText(value);
        }
    }

    @Override
    public void onUserRetrieved(UserProfile profile) {
        mUnitsType = profile.getUnitsOrDefault();
        // Rebuilt before setDetailedValue, which formats its placeholder with it.
        mDistanceFormatter = new DynamicDistanceFormatter(mUnitsType, false);
        setDetailedValue(mUnitsType);
    }
}
