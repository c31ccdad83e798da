/*
 * A base activity that makes every screen fullscreen when it is created. It also reads an app-open
 * count from a nested counter map stored in AZB.
 */
package com.tellalio.android.argus.common

import android.os.Bundle
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity

abstract class BaseCommonActivity: DisposableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this);
    }



    /**
     * Returns 0 when the map, the "countdown-last-chance" entry or its "NumberOfOpens" key is
     * missing.
     */
    fun getNumberOfAppOpens() : Int {
        val lastChanceCounterData = AZB.getLastChanceCounterData()
        if(lastChanceCounterData != null && lastChanceCounterData.containsKey("countdown-last-chance")) {
            val lastChanceCountdownData = lastChanceCounterData["countdown-last-chance"] as HashMap<*,*>

            if(lastChanceCountdownData.containsKey("NumberOfOpens")) {
                // The value is converted through its string form, so 5 and "5" both give 5. A
                // non-numeric value throws NumberFormatException.
                val numberOfOpens = lastChanceCountdownData["NumberOfOpens"].toString().toInt()
                return numberOfOpens
            }
        }
        return 0
    }
}
