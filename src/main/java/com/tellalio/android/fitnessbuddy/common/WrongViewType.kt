package com.tellalio.android.fitnessbuddy.common

/** Thrown by list adapters asked for a view type they do not have. */
class WrongViewType(message: String = "Unsupported view type") : RuntimeException(message)
