/*
 * How check-ins are bucketed by date: not at all, daily, or monthly.
 */
package com.tellalio.android.argus.insights

enum class GroupingType {
    NONE, BY_DAY, BY_MONTH
}
