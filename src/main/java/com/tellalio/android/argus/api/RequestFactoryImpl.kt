/*
 * Builds OkHttp request builders that carry the device's time zone id, local time and hour offset,
 * plus OAuth headers when a session is given. Every overload funnels into the builder-and-headers
 * variant, which replaces all headers on the builder with the given set before adding the time
 * headers. The session overloads add the credentials afterwards.
 */
package com.tellalio.android.argus.api

import com.tellalio.android.argus.api.model.Session
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import okhttp3.Headers
import okhttp3.Request

class RequestFactoryImpl : RequestFactory {

    companion object {
        private const val HTTP_HEADER_AUTHENTICATION = "Authentication"
        private const val HTTP_HEADER_AUTHORIZATION = "Authorization"
        private const val HTTP_HEADER_X_TIMEZONE = "X-Timezone"
        private const val HTTP_HEADER_X_LOCAL_TIME = "X-Local-Time"
        private const val HTTP_HEADER_X_TIMEZONE_OFFSET = "X-Timezone-Offset"
    }

    private val mLocalTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    override fun createCommonRequestBuilder(): Request.Builder {
        return createCommonRequestBuilder(Request.Builder())
    }

    override fun createCommonRequestBuilder(session: Session?): Request.Builder {
        // The inner call already adds the time headers, and the outer one resets the headers and
        // adds them again, so each time header still appears only once.
        return createCommonRequestBuilder(session, createCommonRequestBuilder())
    }

    override fun createCommonRequestBuilder(session: Session?,
            builder: Request.Builder): Request.Builder {
        return createCommonRequestBuilder(builder).apply {
            addRequestHeaders(this, session)
        }
    }

    override fun createCommonRequestBuilder(builder: Request.Builder,
            headers: Headers): Request.Builder {
        builder.headers(headers)

        val calendar = GregorianCalendar.getInstance(Locale.getDefault())
        val date = calendar.time
        builder.addHeader(HTTP_HEADER_X_TIMEZONE, calendar.timeZone.id)
        builder.addHeader(HTTP_HEADER_X_LOCAL_TIME, mLocalTimeFormat.format(date))

        // Offset in hours, including daylight saving: a +5:30 zone gives 19,800,000 ms / 3,600,000
        // = 5.5, and a -3 zone gives -3.0.
        val value = calendar.timeZone.getOffset(date.time).toDouble() / (60 * 60 * 1000)

        // Whole offsets print as integers, so -3.0 becomes "-3". Fractional ones go through %f, so
        // 5.5 becomes "5.500000" and is then trimmed to "5.5".
        if (value.toLong().toDouble() == value) {
            builder.addHeader(HTTP_HEADER_X_TIMEZONE_OFFSET,
                    // whole numbers do not have decimal patterns(44.00->44)
                    String.format(Locale.US, "%d", value.toLong()))
        } else {
            builder.addHeader(HTTP_HEADER_X_TIMEZONE_OFFSET,
                    // we need this so, that the number has dot’.’ separator (//44,5->44.5)
                    trimTrailingZeros(String.format(Locale.US, "%f", value)))
        }

        return builder
    }

    /**
     * trim trailing zeros after the decimal point
     */
    private fun trimTrailingZeros(number: String): String {
        // The regex strips trailing zeros and any dot left dangling, so "5.500000" becomes "5.5".
        // Strings without a dot are returned unchanged.
        return if (!number.contains(".")) {
            number
        } else number.replace("\\.?0*$".toRegex(), "")

    }

    private fun addRequestHeaders(builder: Request.Builder,
            session: Session?) {
        // A null session adds nothing. Otherwise both headers carry the same "OAuth <token>"
        // value.
        if (session != null) {
            builder.addHeader(HTTP_HEADER_AUTHENTICATION,
                    String.format(Locale.US, "OAuth %s", session.accessToken))

            builder.addHeader(HTTP_HEADER_AUTHORIZATION,
                    String.format(Locale.US, "OAuth %s", session.accessToken))
        }
    }
}
