/*
 * Describes the sleep goal on top of GoalDescriptor. Dots and number labels are placed only on
 * even indices of the inherited raw values, and the unit suffix comes from a string resource read
 * through the application context. Values are formatted with one decimal place. Captions sit at
 * indices 2 and 6, which are both even and so line up with dotted positions.
 */
package com.tellalio.android.argus.goals;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepGoalDescriptor extends GoalDescriptor {

    /**
     * The "0.0" pattern prints one fractional digit and at least one integer digit, so 7 becomes
     * "7.0" and 7.46 becomes "7.5".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.0");

    public SleepGoalDescriptor(Resources resouces, UserProfile profile) {
        super(resouces, R.array.goal_sleep_values, profile);
    }

    @Override
    public String getSelectedText(Resources resources) {
        return resources.getString(R.string.goal_selected_unit_sleep);
    }

    @Override
    public String getUnits() {
        return AppContextProvider.getContext().getString(R.string.goal_sleep_unit);
    }

    @Override
    public String getType() {
        return "sleepreport";
    }

    @Override
    public List<DottedSeekBarElement<Integer>> getDotsPositions() {
        List<DottedSeekBarElement<Integer>> dotsPositions = new ArrayList<>();
        for (int i = 0; i < getRawValues().length; i += 2) {
            dotsPositions.add(new DottedSeekBarElement<>(i, i));
        }
        return dotsPositions;
    }

    @Override
    public List<DottedSeekBarElement<String>> getNumbers() {
        List<DottedSeekBarElement<String>> numbersAndDotsMap = new ArrayList<>();
        // Labels use the same step of two as the dots, so a seven-entry array yields labels at 0,
        // 2, 4 and 6. Each value is cast to int first, which drops any fraction.
        for (int i = 0; i < getRawValues().length; i += 2) {
            numbersAndDotsMap.add(new DottedSeekBarElement<>(i, String.valueOf((int) getRawValues()[i]) + getUnits()));
        }
        return numbersAndDotsMap;
    }

    @Override
    public List<DottedSeekBarElement<String>> getCaptions(Resources resources) {
        return Arrays.asList(
                new DottedSeekBarElement<>(2, resources.getString(R.string.goal_seekbar_good_start_caption)),
                new DottedSeekBarElement<>(6, resources.getString(R.string.goal_seekbar_recommended_caption)));
    }

    @Override
    public CharSequence getFormattedValue(double value) {
        return mDecimalFormat.format(value);
    }

    @Override
    public CharSequence getFormattedValue(double value, UserProfile userProfile) {
        return null;
    }
}
