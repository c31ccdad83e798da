/*
 * Describes the consumed-calories goal on top of GoalDescriptor, built on its own values array. It
 * supplies a selected-text string, an empty unit suffix and a type key, and formats values as
 * whole numbers; the seek-bar lists and the profile-based format overload return null.
 */
package com.tellalio.android.argus.goals;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;

import java.util.List;

public class ConsumedCaloriesGoalsDescriptor extends GoalDescriptor {

    public ConsumedCaloriesGoalsDescriptor(Resources resouces, UserProfile profile) {
        super(resouces, R.array.goal_consumed_calories_values, profile);
    }

    @Override
    public CharSequence getSelectedText(Resources resources) {
        return resources.getString(R.string.format_calories);
    }

    @Override
    public String getUnits() {
        return "";
    }

    @Override
    public String getType() {
        return "consumedcalories";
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
    public CharSequence getFormattedValue(double value) {
        // The %.0f pattern rounds to a whole number with no decimals in the default locale, so
        // 1234.6 becomes "1235".
        return String.format("%.0f", value);
    }

    @Override
    public CharSequence getFormattedValue(double value, UserProfile userProfile) {
        return null;
    }

    @Override
    public List<DottedSeekBarElement<String>> getNumbers() {
        return null;
    }
}
