/*
 * Handles a loaded user profile after a check-in query. With no cursor, it reruns the query up to
 * three times. With a cursor, it reloads check-ins into the existing adapter's state, builds the
 * adapter when a list view exists, or closes the cursor. It may then ask the sync service for
 * older check-ins. The retry count lives on the listener and resets whenever a cursor arrives.
 */
package com.tellalio.android.argus.insights

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.readCheckIns

internal class ProfileQueryResultsCallback(
        private val checkInsCursor: CheckInsCursor?,
        private val implementation: BaseInsightFragment.OnQueryResultsListenerImplementation,
        private val fragment: BaseInsightFragment
) : (UserProfile) -> Unit {

    override fun invoke(userProfile: UserProfile) {
        if (checkInsCursor == null) {
            // No cursor yet: retry the query a limited number of times
            if (implementation.mRetryCount < 3) {
                fragment.runAsyncQuery()
                implementation.mRetryCount++
            }
        } else {
            implementation.mRetryCount = 0
            fragment.cursor = checkInsCursor
            if (fragment.insightsAdapter != null) {
                // The flag stays true only while the cursor is read, filtered by tags and mapped.
                fragment.ignoreOnDataSetChanged = true
                fragment.cursor!!
                        .readCheckIns()
                        .let { fragment.filterCheckinsByTags(it) }
                        .let {
                            // If there is no state, nothing loads and onCheckinItemsLoaded is
                            // skipped.
                            fragment.graphOrListState?.run {
                                val filteringData = fragment.timeSpanFilteringInputOrDefault
                                loadItems(it, filteringData, userProfile.glucoseUnitsOrDefault)
                                implementation.onCheckinItemsLoaded(it)
                            }
                        }
                fragment.ignoreOnDataSetChanged = false
                // The prompt is skipped only when both flags are true.
                if (!fragment.isFitnessBuddy || !fragment.isFitnessBuddyPlus) {
                    fragment.refreshUnsyncedItemsPrompt()
                }
            } else if (fragment.insightsListView != null) {
                fragment.cachedCanLoadOlder = true
                fragment.insightsAdapter = fragment.createCheckInsAdapter(fragment.cursor, userProfile.glucoseUnitsOrDefault)
                if (!fragment.isFitnessBuddy || !fragment.isFitnessBuddyPlus) {
                    fragment.refreshUnsyncedItemsPrompt()
                }
            } else {
                // With neither an adapter nor a list view, the cursor is dropped, and the null
                // check below then ends the call.
                if (!fragment.cursor!!.isClosed) {
                    fragment.cursor!!.close()
                }
                fragment.cursor = null
            }
            fragment.removeEmptyView()
            if (fragment.refreshInProgress) {
                return
            }
            if (fragment.cursor == null) {
                return
            }
            val syncService = fragment.syncService ?: return
            fragment.cachedCanLoadOlder = syncService.canLoadOlder()
            if (!fragment.cachedCanLoadOlder) {
                return
            }
            if (fragment.swipeRefreshLayout != null) {
                // refreshInProgress is always false here because true returned earlier, so this
                // stops the spinner.
                fragment.swipeRefreshLayout!!.isRefreshing = fragment.refreshInProgress
            }
            syncService.loadOlder(fragment.onLoadMoreResultsListener)
        }
    }
}
