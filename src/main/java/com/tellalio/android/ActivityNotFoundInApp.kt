package com.tellalio.android

/**
 * Thrown when a screen is asked for that this edition of the app does not have.
 */
class ActivityNotFoundInApp : RuntimeException("This app has no such activity")
