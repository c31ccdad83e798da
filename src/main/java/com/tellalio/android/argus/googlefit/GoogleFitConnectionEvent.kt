package com.tellalio.android.argus.googlefit

/** The outcome of connecting to Google Fit. */
enum class GoogleFitConnectionEvent {
    CONNECTED,
    DISCONNECTED,
    INTERNET_FAILURE,
    MISSING_ANDROID_PERMISSION,
    AUTHORIZATION_FAILURE,
    PLAY_SERVICES_FAILURE
}
