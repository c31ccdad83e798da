package com.tellalio.android.argus.main_menu;

import com.tellalio.android.argus.api.model.ActivityDefinition;

import java.util.Comparator;

/**
 * Orders activity definitions for the activity pickers: by title, ignoring case, with definitions
 * without a title (and nulls) last.
 */
public class ActivityDefinitionByPriorityComparator implements Comparator<ActivityDefinition> {
    @Override
    public int compare(ActivityDefinition first, ActivityDefinition second) {
        String firstTitle = first == null ? null : first.getTitle();
        String secondTitle = second == null ? null : second.getTitle();
        if (firstTitle == null || secondTitle == null) {
            return firstTitle == null ? (secondTitle == null ? 0 : 1) : -1;
        }
        return firstTitle.compareToIgnoreCase(secondTitle);
    }
}
