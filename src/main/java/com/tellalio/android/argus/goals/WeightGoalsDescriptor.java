/*
 * Describes the weight goal on top of GoalDescriptor, taking values as SI units and converting
 * them for display only when the units are imperial. The unit label and the one-argument format
 * read units from the descriptor's own profile. The two-argument format reads them from the
 * profile passed in. The seek-bar lists return null.
 */
package com.tellalio.android.argus.goals;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.timeline.formatters.WeightFormatter;
import com.tellalio.android.argus.utils.ConvertersUtils;

import java.text.DecimalFormat;
import java.util.List;

public class WeightGoalsDescriptor extends GoalDescriptor {

    private DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    private WeightFormatter mWeightFormatter = new WeightFormatter();

    public WeightGoalsDescriptor(Resources resources, UserProfile profile) {
        super(resources, R.array.goal_weight_values, profile);
    }

    @Override
    public CharSequence getSelectedText(Resources resources) {
        // The shared formatter is reset to the profile's current units on each call, so the label
        // follows a units change made after construction.
        mWeightFormatter.setUnitsType(getCurrentUnitType());
        return mWeightFormatter.getUnit();
    }

    @Override
    public List<DottedSeekBarElement<Integer>> getDotsPositions() {
        return null;
    }

    @Override
    public List<DottedSeekBarElement<String>> getCaptions(Resources resources) {
        return null;
    }

    @Override
    public String getUnits() {
        return "";
    }

    @Override
    public String getType() {
        return "weight";
    }

    @Override
    public CharSequence getFormattedValue(double value) {
        UnitsType unitsType = getCurrentUnitType();
        // Metric values are printed unchanged with one decimal, so 72 becomes "72.0"; imperial
        // values go through the converter first.
        if (unitsType.equals(UnitsType.IMPERIAL)) {
            value = ConvertersUtils.getWeightConverter(unitsType).convertFromSIUnits(value);
        }
        return mDecimalFormat.format(value);
    }

    @Override
    public CharSequence getFormattedValue(double value, UserProfile ownerProfile) {
        UnitsType unitsType = ownerProfile.getUnitsOrDefault();
        if (unitsType.equals(UnitsType.IMPERIAL)) {
            value = ConvertersUtils.getWeightConverter(unitsType).convertFromSIUnits(value);
        }

        return mDecimalFormat.format(value);
    }

    @Override
    public List<DottedSeekBarElement<String>> getNumbers() {
        return null;
    }

    private UnitsType getCurrentUnitType() {
        return getUserProfile().getUnitsOrDefault();
    }

}
