/*
 * Shows the current pace, taken from the newest step-counter sample, in a detailed-value view.
 * decorate stores the context and view and builds a pace formatter. With units it fills the
 * placeholders now; otherwise it calls retrievedProfile(), and onUserRetrieved rebuilds the
 * formatter from the profile's units or their default before filling them. Updates format the
 * speed of the last sample in lastFiveItems, ignore the check-in, and hide the unit label when the
 * text is the infinity sign.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.content.Context;
import android.view.View;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortPaceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.SpeedFormatter;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.UnitsUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

public class PaceTextViewHolderDecorator extends DetailedViewDecorator {

    private static final String INFINITY_CHARACTER = "\u221E";
    /**
     * Declared with the general SpeedFormatter type, but both decorate and onUserRetrieved assign
     * a ShortPaceFormatter.
     */
    protected SpeedFormatter mSpeedFormatter;
    private DetailedValue detailedValue;
    private Context context;
    private UnitsType mUnitsType;

    @Override
    public String getName() {
        return "pace";
    }

    @Override
    public void decorate(Context context, DetailedValue detailedValue, UnitsType units) {
        this.context = context;
        this.detailedValue = detailedValue;
        mSpeedFormatter = new ShortPaceFormatter(units, false);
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
        // The newest sample is the array's last element; a null or empty array leaves the shown
        // value untouched.
        MotionProcessorStepCounterDetail lastItem = null;
        if (lastFiveItems != null && lastFiveItems.length > 0) {
            lastItem = lastFiveItems[lastFiveItems.length - 1];
        }

        if (lastItem != null && mSpeedFormatter != null) {
            CharSequence speedValue = mSpeedFormatter.format(Float.valueOf(lastItem.getSpeed()), null);
            detailedValue.setValueText(speedValue);
            // When the text is the infinity sign the "/unit" label is hidden, so "∞" appears with
            // no per-distance unit.
            detailedValue.getUnitView()
                    .setVisibility(INFINITY_CHARACTER.equals(speedValue.toString()) ? View.GONE
                            : View.VISIBLE);
        }
    }

    @Override
    public void onUserRetrieved(UserProfile user) {
        mUnitsType = user.getUnitsOrDefault();
        mSpeedFormatter = new ShortPaceFormatter(mUnitsType, false);
        setDetailedValue(mUnitsType);
    }

    private void setDetailedValue(UnitsType units) {
        // The unit reads as a slash followed by the long distance unit. It is resolved with the
        // application context from AppContextProvider, while the description uses the context
        // passed to decorate.
        detailedValue.getUnitView().setText("/" + UnitsUtils.getLongDistanceUnit(AppContextProvider.getContext(), units));
        detailedValue.getDescriptionView().setText(TextUtils.capitalise(context.getText(R.string.timeline_hexagon_subtitle_pace).toString()));
        detailedValue.setValueText(INFINITY_CHARACTER);
    }
}
