package com.tellalio.android.argus.mealplans;

/**
 * A recipe tag the recipes can be filtered by.
 */
public interface MealTag {

    /** True when the filter keeps recipes without the tag instead of those with it. */
    boolean isInverted();

    /** The tag name as recipes list it, lower case. */
    String filterValue();

    String displayName();
}
