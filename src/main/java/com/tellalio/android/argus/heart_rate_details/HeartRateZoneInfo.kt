package com.tellalio.android.argus.heart_rate_details

/**
 * One page of the heart-rate zones explanation; [index] is its place in the pager (see
 * [ZonesInfoAdapter]).
 */
data class HeartRateZoneInfo(val index: Int)
