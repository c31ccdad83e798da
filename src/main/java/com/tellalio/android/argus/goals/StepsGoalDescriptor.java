/*
 * Describes the step-count goal on top of GoalDescriptor. Dots and labels go on every second index
 * of the inherited raw values, and labels are scaled to thousands with a unit suffix from a string
 * resource. Captions mark indices 2 and 6, and the formatted value is the full rounded step count.
 */
package com.tellalio.android.argus.goals;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepsGoalDescriptor extends GoalDescriptor {

    public StepsGoalDescriptor(Resources resouces, UserProfile profile) {
        super(resouces, R.array.goal_steps_values, profile);
    }

    @Override
    public String getSelectedText(Resources resources) {
        return resources.getString(R.string.goal_selected_unit_steps);
    }

    @Override
    public String getUnits() {
        return AppContextProvider.getContext().getString(R.string.goal_steps_unit);
    }

    @Override
    public String getType() {
        return "steps";
    }

    @Override
    public List<DottedSeekBarElement<Integer>> getDotsPositions() {
        List<DottedSeekBarElement<Integer>> dotsPositions = new ArrayList<>();
        // Stepping by two gives dots at indices 0, 2, 4 and so on. getNumbers uses the same step,
        // so each label pairs with a dot.
        for (int i = 0; i < getRawValues().length; i += 2) {
            dotsPositions.add(new DottedSeekBarElement<>(i, i));
        }
        return dotsPositions;
    }

    @Override
    public List<DottedSeekBarElement<String>> getNumbers() {
        List<DottedSeekBarElement<String>> numbersAndDotsMap = new ArrayList<>();
        // The cast binds before the division, so integer division truncates: a raw 7500 gives the
        // label "7" followed by the unit.
        for (int i = 0; i < getRawValues().length; i += 2) {
            // labels are shown in thousands of steps
            numbersAndDotsMap.add(new DottedSeekBarElement<>(i, String.valueOf((int) getRawValues()[i] / 1000) + getUnits()));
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
        // Unlike the labels, this shows the full value rounded half up, so 7500.4 displays as
        // "7500".
        return String.valueOf(Math.round(value));
    }

    @Override
    public CharSequence getFormattedValue(double value, UserProfile userProfile) {
        return null;
    }

}
