package com.tellalio.android.argus.common

/**
 * A screen or model that can show and hide a loading indicator.
 */
interface Loadable {
    fun setLoadingVisible(visible: Boolean)

    fun showLoading() = setLoadingVisible(true)

    fun hideLoading() = setLoadingVisible(false)
}
