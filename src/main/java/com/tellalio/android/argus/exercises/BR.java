/*
 * Assigns each bindable property name a small int id, in alphabetical order after _all, numbered
 * without gaps from 0 to 18.
 */
package com.tellalio.android.argus.exercises;

/**
 * Integer ids for data-binding properties. 0 (_all) stands for every property. The ids must stay
 * unique.
 */
public class BR {
    public static final int _all = 0;

    public static final int buttonTitle = 1;

    public static final int completionPercentage = 2;

    public static final int drawerItem = 3;

    public static final int hint = 4;

    public static final int imageTint = 5;

    public static final int isCurrent = 6;

    public static final int lastDosageTaken = 7;

    public static final int logCategory = 8;

    public static final int medicineName = 9;

    public static final int name = 10;

    public static final int rightImage = 11;

    public static final int subtitle = 12;

    public static final int text = 13;

    public static final int title = 14;

    public static final int verticalValueMargin = 15;

    /**
     * A layout variable named viewModel is set and notified through this id, for example
     * setVariable(BR.viewModel, model).
     */
    public static final int viewModel = 16;

    public static final int weekDayNumber = 17;

    public static final int weekDayText = 18;
}
