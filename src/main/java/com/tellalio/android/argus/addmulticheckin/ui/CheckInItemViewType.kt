/*
 * The row kinds a CheckInItem can have, one per check-in type the list displays.
 */
package com.tellalio.android.argus.addmulticheckin.ui

enum class CheckInItemViewType {
    STEPS_ITEM,
    WEIGHT_ITEM,
    GLUCOSE_ITEM,
    MEDICINE_ITEM,
    BLOOD_PRESSURE_ITEM,
    VALUE_CHECKIN_ITEM,
    A1C_ITEM,
    CONSUMED_CALORIES_ITEM,
    FOOD_ITEM,
    MULTI_FOOD_ITEM,
    KETONES_ITEM
}
