/*
 * Lists the activity levels and maps each one to the display text that Jackson reads and writes,
 * with UNKNOWN for anything else.
 */
package com.tellalio.android.argus.onboarding

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class NormalLevel(@get:JsonValue val stringValue: String?) {
    UNKNOWN(null), SEDENTARY("Sedentary"), LIGHTLY_ACTIVE("Lightly Active"), ACTIVE("Active"), VERY_ACTIVE("Very Active"), EXTREME("Extreme");

    companion object {
        @JsonCreator
        fun fromStringValue(value: String?): NormalLevel = when {
            SEDENTARY.stringValue.equals(value, true) -> SEDENTARY
            LIGHTLY_ACTIVE.stringValue.equals(value, true) -> LIGHTLY_ACTIVE
            ACTIVE.stringValue.equals(value, true) -> ACTIVE
            VERY_ACTIVE.stringValue.equals(value, true) -> VERY_ACTIVE
            EXTREME.stringValue.equals(value, true) -> EXTREME
            else -> UNKNOWN
        }
    }
}
