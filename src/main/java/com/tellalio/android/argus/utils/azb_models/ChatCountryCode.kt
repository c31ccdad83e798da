package com.tellalio.android.argus.utils.azb_models

/**
 * A country code from the chat settings; [value] is compared with the device's country.
 */
data class ChatCountryCode(val name: String, val id: Int, val value: String)
