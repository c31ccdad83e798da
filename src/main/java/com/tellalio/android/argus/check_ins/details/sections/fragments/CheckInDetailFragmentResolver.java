/*
 * Maps a detail section tag to a new section that holds no arguments yet; the caller still has to
 * set them. The tag is compared with equals against each section's TAG constant in turn. A null or
 * unknown tag gives null.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import com.tellalio.android.argus.check_ins.details.sections.fragments.workouts.WorkoutExercisesListFragment;

/**
 * Creates the detail section registered under a tag; unknown tags give null.
 */
public class CheckInDetailFragmentResolver {

    public static CheckInDetailFragmentResolver newInstance() {
        return new CheckInDetailFragmentResolver();
    }

    /**
     * Each call builds a new fragment, so two calls with the same tag never share an instance.
     */
    public CheckinDetailFragment get(String tag) {
        if (tag == null) {
            return null;
        }
        if (tag.equals(TagFragment.TAG)) {
            return new TagFragment();
        } else if (tag.equals(BloodPressureFragment.TAG)) {
            return new BloodPressureFragment();
        } else if (tag.equals(BloodGlucoseFragment.TAG)) {
            return new BloodGlucoseFragment();
        } else if (tag.equals(HeartRateFragment.TAG)) {
            return new HeartRateFragment();
        } else if (tag.equals(PpgFragment.TAG)) {
            return new PpgFragment();
        } else if (tag.equals(GlucoseContinuousGraphFragment.Companion.getTAG())) {
            return new GlucoseContinuousGraphFragment();
        } else if (tag.equals(WorkoutExercisesListFragment.TAG)) {
            return new WorkoutExercisesListFragment();
        } else if (tag.equals(BarGraphFragment.TAG)) {
            return new BarGraphFragment();
        } else if (tag.equals(LabelWithGoalFragment.TAG)) {
            return new LabelWithGoalFragment();
        } else if (tag.equals(HeaderStatsFragment.TAG)) {
            return new HeaderStatsFragment();
        } else if (tag.equals(DetailsGridFragment.TAG)) {
            return new DetailsGridFragment();
        }
        return null;
    }
}
