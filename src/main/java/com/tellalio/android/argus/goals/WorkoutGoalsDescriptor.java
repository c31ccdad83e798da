/*
 * Describes the workout goal on top of GoalDescriptor, measured in minutes with a fixed "min"
 * suffix that is not read from resources. Every index of the inherited raw values gets a dot and a
 * label such as "30min", and captions mark indices 1 and 3. Values are shown as rounded integers,
 * and the profile-based format overload returns null.
 */
package com.tellalio.android.argus.goals;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.timeline.formatters.WeightFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkoutGoalsDescriptor extends GoalDescriptor {
    /**
     * This formatter is only written in getSelectedText, where its units are set from the current
     * profile.
     */
    private WeightFormatter mWeightFormatter = new WeightFormatter();

    public WorkoutGoalsDescriptor(Resources resouces, UserProfile profile) {
        super(resouces, R.array.goal_workout_values, profile);
    }

    /**
     * Units are read from the profile held by the base class on each call rather than cached.
     */
    private UnitsType getCurrentUnitType() {
        return getUserProfile().getUnitsOrDefault();
    }

    @Override
    public CharSequence getSelectedText(Resources resources) {
        // The formatter's units are taken from the current profile; the selected text is the
        // workout unit, which is minutes.
        mWeightFormatter.setUnitsType(getCurrentUnitType());
        return getUnits();
    }

    @Override
    public String getUnits() {
        return "min";
    }

    @Override
    public String getType() {
        return "activity";
    }

    @Override
    public List<DottedSeekBarElement<Integer>> getDotsPositions() {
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
        // Math.round gives a long, so 29.5 minutes displays as "30".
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
            // Labels join the truncated integer and the suffix with no space, so a raw 45 shows as
            // "45min".
            numbersAndDotsMap.add(new DottedSeekBarElement<>(i, String.valueOf((int) getRawValues()[i]) + getUnits()));
        }
        return numbersAndDotsMap;
    }
}
