package com.tellalio.android.argus.dataSource

/** Holds the DynamicUiDataProvider the application sets at start. */
object DynamicUiDataHolder {
    private var current: DynamicUiDataProvider? = null

    val provider: DynamicUiDataProvider
        get() = current ?: throw IllegalStateException("No DynamicUiDataProvider has been set")

    @JvmStatic
    fun setProvider(provider: DynamicUiDataProvider) {
        current = provider
    }
}
