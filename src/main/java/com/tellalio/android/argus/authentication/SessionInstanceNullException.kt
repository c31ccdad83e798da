package com.tellalio.android.argus.authentication

/**
 * Flags that Session instance required for check for premium status has not been passed.
 */
public class SessionInstanceNullException(message: String): RuntimeException(message)
