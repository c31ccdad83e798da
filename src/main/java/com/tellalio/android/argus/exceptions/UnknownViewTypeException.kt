package com.tellalio.android.argus.exceptions

/**
 * Thrown by adapters asked for a view type they do not know.
 */
class UnknownViewTypeException : IllegalStateException("Unknown view type")
