/*
 * A fragment for insights, built through the two newInstance factories. They pack the type,
 * optional subtype, statistics, list binder and report flag into the fragment arguments with
 * newArguments. The second factory also passes an overlay flag.
 */
package com.tellalio.android.argus.insights

import kotlin.jvm.JvmStatic

class MainInsightsFragment: BaseInsightFragment() {

    companion object {
        private val LOG_TAG = "MainInsightsFragment"

        /**
         * Arguments, unlike constructor parameters, are kept by the platform when it recreates the
         * fragment.
         */
        @JvmStatic
        fun newInstance(type: String,
                        subtype: String?,
                        statistics: List<InsightsStatistic>?,
                        binder: CheckInListViewBinder?,
                        showReport: Boolean): MainInsightsFragment =
                MainInsightsFragment().apply {
                    arguments = newArguments(type, subtype, statistics, binder, showReport)
                }

        @JvmStatic
        fun newInstance(type: String,
                        subtype: String?,
                        statistics: List<InsightsStatistic>?,
                        binder: CheckInListViewBinder?,
                        showReport: Boolean,
                        showOverlay: Boolean): MainInsightsFragment =
                MainInsightsFragment().apply {
                    arguments = newArguments(type, subtype, statistics, binder, showReport, showOverlay)
                }
    }
}
