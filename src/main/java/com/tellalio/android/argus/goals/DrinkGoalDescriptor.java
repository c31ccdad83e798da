/*
 * Describes the drink goal on top of GoalDescriptor. Every entry of the inherited raw values gets
 * a seek-bar dot and a number label at its own index, two captions mark indices 1 and 3, and
 * values are shown as rounded integers with an empty unit suffix.
 */
package com.tellalio.android.argus.goals;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrinkGoalDescriptor extends GoalDescriptor {

    public DrinkGoalDescriptor(Resources resouces, UserProfile profile) {
        super(resouces, R.array.goal_drink_values, profile);
    }

    @Override
    public String getSelectedText(Resources resources) {
        return resources.getString(R.string.goal_selected_unit_drink);
    }

    @Override
    public String getUnits() {
        return "";
    }

    @Override
    public String getType() {
        return "drink";
    }

    @Override
    public List<DottedSeekBarElement<Integer>> getDotsPositions() {
        // Each index becomes one dot whose value is the index itself, so a five-entry array yields
        // dots 0 through 4, and the captions at 1 and 3 fall on dotted positions.
        List<DottedSeekBarElement<Integer>> dotsPositions = new ArrayList<>();
        for (int i = 0; i < getRawValues().length; i++) {
            dotsPositions.add(new DottedSeekBarElement<>(i, i));
        }
        return dotsPositions;
    }

    @Override
    public List<DottedSeekBarElement<String>> getCaptions(Resources resources) {
        return Arrays.asList(
                new DottedSeekBarElement<>(1, resources.getString(R.string.goal_seekbar_good_start_caption)),
                new DottedSeekBarElement<>(3, resources.getString(R.string.goal_seekbar_recommended_caption)));
    }

    @Override
    public CharSequence getFormattedValue(double value) {
        // Math.round rounds half up to a long, so 2.5 shows as "3" and 2.4 as "2".
        return String.valueOf(Math.round(value));
    }

    @Override
    public CharSequence getFormattedValue(double value, UserProfile userProfile) {
        return null;
    }

    @Override
    public List<DottedSeekBarElement<String>> getNumbers() {
        List<DottedSeekBarElement<String>> numbersAndDotsMap = new ArrayList<>();
        for (int i = 0; i < getRawValues().length; i++) {
            // The cast drops any fraction before printing, so 1.9 would show as "1"; getUnits adds
            // nothing here.
            numbersAndDotsMap.add(new DottedSeekBarElement<>(i, String.valueOf((int) getRawValues()[i]) + getUnits()));
        }
        return numbersAndDotsMap;
    }
}
