/*
 * Daily dose counts with localized labels. Each constant's value is doses per day, which toString
 * formats into a string resource. The context comes from AppContextProvider when the constants are
 * created, and ONCE_A_DAY uses its own singular string instead.
 */
package com.tellalio.android.argus.medicines.model

import android.content.Context
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.AppContextProvider

enum class MedicineFrequency constructor(val value: Double, val context: Context = AppContextProvider.getContext()) {

    ONCE_A_DAY(1.0) {
        override fun toString(): String {
            return context.getString(R.string.once_a_day);
        }
    },
    TWICE_A_DAY(2.0),
    THRICE_A_DAY(3.0),
    FOUR_TIMES_A_DAY(4.0),
    FIVE_TIMES_A_DAY(5.0),
    SIX_TIMES_A_DAY(6.0);

    override fun toString(): String {
        return String.format(
            context.getString(R.string.x_times_a_day),
            value.toInt()
        )
    }
}
