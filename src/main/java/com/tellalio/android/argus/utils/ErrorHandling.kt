package com.tellalio.android.argus.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import java.io.File
import java.io.IOException

private const val ERROR_LOG_TAG = "ErrorHandling"

/**
 * Error consumer for subscriptions whose failures need no handling beyond the log.
 */
@get:JvmName("logOnErrorConsumer")
val logOnError: (Throwable) -> Unit = { throwable -> Log.e(ERROR_LOG_TAG, "Unhandled error", throwable) }

fun Throwable.logOnError() = logOnError.invoke(this)

fun getLogOnError(): (Throwable) -> Unit = logOnError

/**
 * Logs [throwable] and tells the user that the action failed with the message [messageId].
 */
fun toastOnError(throwable: Throwable, context: Context, @StringRes messageId: Int) {
    logOnError(throwable)
    Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
}

/**
 * For recursive file copies: a file that fails is logged and skipped, the rest is still copied.
 */
val logAndSkipOnFileError: (File, IOException) -> OnErrorAction = { file, exception ->
    Log.w(ERROR_LOG_TAG, "Skipping file $file", exception)
    OnErrorAction.SKIP
}
