/*
 * Fills a DetailedValue card with a check-in's elevation loss, rounded to a whole number. decorate
 * keeps the context and card and either sets them up at once or, with null units, defers to the
 * inherited retrievedProfile. onUserRetrieved then uses the profile's units or their default for
 * the same setup. Those units pick the short distance label and the "elev-loss" description
 * element.
 */
package com.tellalio.android.argus.check_ins.gps.decorators;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.DetailedViewDecorator;
import com.tellalio.android.argus.check_ins.gps.GpsTagElementFactory;
import com.tellalio.android.argus.utils.UnitsUtils;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

/**
 * The view holder decorator that updates a
 * title and a value of the elevation loss event.
 */
public class ElevationLossTextViewHolderDecorator extends DetailedViewDecorator {
    private UnitsType mUnitsType;
    /**
     * The card is set in decorate and written by setDetailedValue, so the two must be called in
     * that order.
     */
    private DetailedValue detailedValue;
    /**
     * Held for setDetailedValue, which resolves the unit text from it, possibly after decorate has
     * returned.
     */
    private Context context;

    @Override
    public String getName() {
        return "elev-loss";
    }

    @Override
    public void decorate(Context context, final DetailedValue detailedValue, UnitsType unitsType) {
        this.context = context;
        this.detailedValue = detailedValue;
        if (unitsType != null) {
            setDetailedValue(unitsType);
        } else {
            retrievedProfile();
        }
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(DetailedValue detailedValue, double time, MotionProcessorStepCounterDetail[] details, ICheckIn checkIn) {
        // changing the elevation value
        Double elevationLoss = checkIn.getPropertyAsDouble("elevationLoss");
        // A null property leaves the text unchanged. Otherwise the value is rounded half up to a
        // long; for example, 7.5 gives "8" and 7.49 gives "7".
        if(elevationLoss != null) {
            detailedValue.setValueText(String.valueOf(Math.round(elevationLoss)));
        }
    }

    @Override
    public void onUserRetrieved(UserProfile profile) {
        setDetailedValue(mUnitsType = profile.getUnitsOrDefault());
    }

    @SuppressLint("SetTextI18n")
    private void setDetailedValue(UnitsType unit) {
        // The short distance unit is prefixed with a space so it sits apart from the number. The
        // value is reset to "0" on every setup, including the one from onUserRetrieved.
        detailedValue.getUnitView().setText(" " + UnitsUtils.getShortDistanceUnit(context, unit));
        final String description = GpsTagElementFactory.getInstance(unit).getElement(getName()).getDescription();
        detailedValue.getDescriptionView().setText(description);
        detailedValue.setValueText(String.valueOf(0));
    }
}
