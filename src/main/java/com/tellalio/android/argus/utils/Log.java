package com.tellalio.android.argus.utils;

import com.google.common.base.Strings;

import java.util.HashMap;

/**
 * Wrapper around <code>android.util.Log</code> that also forwards every logged message to the
 * {@link Logger}s registered with {@link #setLogger(String, Logger)}.
 * <p>Optionally a pretty printed stack trace is appended to messages whose level reaches
 * {@link #getLoggableStackTraceLevel()}.
 */
public final class Log
{

    /**
     * Receives every message that passes the level check, with the optional stack trace already
     * appended, and also any failure raised while logging.
     */
    public static interface Logger
    {
        /**
         * Called while the registry lock is held. Implementations must not register loggers from
         * inside this method.
         */
        public void log(byte level, String tag, String msg, Throwable e);
    }


    //region Constants

    /**
     * Logging Level ASSERT
     */
    public static final byte LOG_LEVEL_ASSERT = android.util.Log.ASSERT;
    /**
     * Logging Level DEBUG
     */
    public static final byte LOG_LEVEL_DEBUG = android.util.Log.DEBUG;
    /**
     * Logging Level ERROR
     */
    public static final byte LOG_LEVEL_ERROR = android.util.Log.ERROR;
    /**
     * Logging Level INFO.
     */
    public static final byte LOG_LEVEL_INFO = android.util.Log.INFO;
    /**
     * Logging Level: Do not log anything the it is verbose, debug, error or warnings.
     */
    public static final byte LOG_LEVEL_NONE = 0x08;//greater than everything.
    /**
     * Logging Level VERBOSE. Logging Level by default.
     */
    public static final byte LOG_LEVEL_VERBOSE = android.util.Log.VERBOSE;
    /**
     * Logging Level WARN.
     */
    public static final byte LOG_LEVEL_WARN = android.util.Log.WARN;
    //endregion Constants

    //region Variables

    private static final StackTraceService stackTraceService = new StackTraceServiceImpl();
    /**
     * Guarded by its own monitor: every read and write of the map synchronizes on it. Keyed by
     * name, so registering a second logger under the same name replaces the first.
     */
    private static final HashMap<String, Logger> sLoggers = new HashMap<>();
    /**
     * Volatile, so a change made on one thread is seen by logging calls on other threads without
     * locking.
     */
    private static volatile String sDefaultTag = "Logger";
    /**
     * Starts at VERBOSE, so every level is printed until setLoggableLevel raises the floor.
     */
    private static volatile byte sLoggableLevel = LOG_LEVEL_VERBOSE;
    /**
     * Also starts at VERBOSE, so by default every printed message carries the stack trace unless
     * the caller passes print = false.
     */
    private static volatile byte sLoggableStackTrackLevel = LOG_LEVEL_VERBOSE;

    //endregion Variables

    //region Methods

    /**
     * Changes default tag for use across all methods of this class that sets tag to null.
     *
     * @param defaultTag the new default tag instead "Logger" (note that null sets this to "Logger").
     */
    public static void setDefaultTag(final String defaultTag)
    {
        // Null falls back to "Logger", so callLogger can substitute this tag for a null TAG
        // without a further check.
        sDefaultTag = defaultTag == null ? "Logger" : defaultTag;
    }

    /**
     * Gets the default tag value for logging.
     *
     * @return an String containing the logging default tag value, "Logger" by default.
     */
    public static String getDefaultTag()
    {
        return sDefaultTag;
    }

    /**
     * Sets a minimum log level.
     * Levels lower than this will be considered 'not loggable'.
     *
     * @param desiredLevel the minimum log level to accept from logging requests.
     *                     <p>invalid values will be set to the closest acceptable level.
     * @see #isLevelLoggable(byte)
     * @see #isStackTraceLoggable(byte)
     * @see #getLoggableLevel()
     * @see #getLoggableStackTraceLevel()
     */
    public static void setLoggableLevel(byte desiredLevel)
    {
        // Clamps into VERBOSE..NONE, which is 2..8 with Android's level numbers. A request of 0
        // becomes 2 and a request of 20 becomes 8.
        if (desiredLevel < LOG_LEVEL_VERBOSE)
        {
            desiredLevel = LOG_LEVEL_VERBOSE;
        }
        else if(desiredLevel > LOG_LEVEL_NONE)
        {
            desiredLevel = LOG_LEVEL_NONE;
        }

        sLoggableLevel = desiredLevel;
    }

    /**
     * Gets the defined log level for this logger.
     *
     * @return the log level currently defined.
     * @see #isLevelLoggable(byte)
     * @see #setLoggableLevel(byte)
     */
    public static byte getLoggableLevel()
    {
        return sLoggableLevel;
    }

    /**
     * Sets a minimum log level at which stack track info is added to the message.
     * Levels lower than this will not have the stack trace added.
     *
     * @param desiredLevel the minimum log level that will have the stack trace added to
     *                     the message.
     *                     <p>invalid values will be set to the closest acceptable level.
     * @see #isStackTraceLoggable(byte)
     * @see #setLoggableLevel(byte)
     */
    public static void setLoggableStackTraceLevel(byte desiredLevel)
    {
        // Same clamp as setLoggableLevel, but the two thresholds are independent. Stack traces can
        // be limited to ERROR while DEBUG messages still print.
        if (desiredLevel < LOG_LEVEL_VERBOSE)
        {
            desiredLevel = LOG_LEVEL_VERBOSE;
        }
        else if(desiredLevel > LOG_LEVEL_NONE)
        {
            desiredLevel = LOG_LEVEL_NONE;
        }

        sLoggableStackTrackLevel = desiredLevel;
    }

    /**
     * Gets the defined log level for adding the stack trace to log messages.
     *
     * @return the log level currently defined.
     * @see #isStackTraceLoggable(byte)
     * @see #setLoggableStackTraceLevel(byte)
     */
    public static byte getLoggableStackTraceLevel()
    {
        return sLoggableStackTrackLevel;
    }

    /**
     * Tests if an message level is within current 'loggable' level.
     *
     * @param testLevel logging level to test.
     * @return true if {@code testLevel} is loggable, false otherwise.
     * @see #isStackTraceLoggable(byte)
     * @see #getLoggableLevel()
     */
    public static boolean isLevelLoggable(byte testLevel)
    {
        // Higher means more severe. With the floor at WARN (5), ERROR (6) and ASSERT (7) pass and
        // DEBUG (3) does not.
        return testLevel >= sLoggableLevel;
    }

    /**
     * Tests if an message level is within 'loggable' level for adding stack traces.
     *
     * @param testLevel logging level to test.
     * @return true if {@code testLevel} is loggable, false otherwise.
     * @see #isLevelLoggable(byte)
     * @see #getLoggableStackTraceLevel()
     */
    public static boolean isStackTraceLoggable(byte testLevel)
    {
        // Consulted only after the message has passed isLevelLoggable and print is true.
        return testLevel >= sLoggableStackTrackLevel;
    }

    /**
     * Send a verbose message using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}
     *
     * @param msg The message you would like logged.
     */
    public static void v(final String msg)
    {
        // The default-tag overloads read sDefaultTag at call time, so a later setDefaultTag
        // affects them immediately.
        callLogger(LOG_LEVEL_VERBOSE, sDefaultTag, msg, null);
    }

    /**
     * Send a verbose exception using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}
     *
     * @param ex An exception to log
     */
    public static void v(final Throwable ex)
    {
        callLogger(LOG_LEVEL_VERBOSE, sDefaultTag, null, ex);
    }

    /**
     * Send a verbose message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     */
    public static void v(final String TAG, final String msg)
    {
        callLogger(LOG_LEVEL_VERBOSE, TAG, msg, null);
    }

    /**
     * Send a verbose exception using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param ex  An exception to log
     */
    public static void v(final String TAG, final Throwable ex)
    {
        callLogger(LOG_LEVEL_VERBOSE, TAG, null, ex);
    }

    /**
     * Send a verbose message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     * @param ex  An exception to log
     */
    public static void v(final String TAG, final String msg, final Throwable ex)
    {
        callLogger(LOG_LEVEL_VERBOSE, TAG, msg, ex);
    }

    /**
     * Sets logger to accept logging requests.
     *
     * @param name   string identifier representing current {@link Logger}.
     * @param logger the instance of the Logger that extends {@link Logger}.
     *               <p>Note: a null {@code logger} is ignored.
     */
    public static void setLogger(String name, Logger logger)
    {
        //synchronizing to avoid concurrent access to the HashMap<String, Logger> sLoggers.
        synchronized (sLoggers)
        {
            // A null logger is dropped silently, so passing null cannot unregister an existing
            // entry.
            if (logger != null)
            {
                sLoggers.put(name, logger);
            }
        }
    }

    /**
     * Send a debug message using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param msg The message you would like logged.
     */
    public static void d(final String msg)
    {
        callLogger(LOG_LEVEL_DEBUG, sDefaultTag, msg, null);
    }

    /**
     * Send a debug exception using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param ex An exception to log
     */
    public static void d(final Throwable ex)
    {
        callLogger(LOG_LEVEL_DEBUG, sDefaultTag, null, ex);
    }

    /**
     * Send a debug message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     */
    public static void d(final String TAG, final String msg)
    {
        callLogger(LOG_LEVEL_DEBUG, TAG, msg, null);
    }

    /**
     * Send a debug exception using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param ex  An exception to log
     */
    public static void d(final String TAG, final Throwable ex)
    {
        callLogger(LOG_LEVEL_DEBUG, TAG, null, ex);
    }

    /**
     * Send a debug message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     * @param ex  An exception to log
     */
    public static void d(final String TAG, final String msg, final Throwable ex)
    {
        callLogger(LOG_LEVEL_DEBUG, TAG, msg, ex);
    }

    /**
     * Send a info message using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param msg The message you would like logged.
     */
    public static void i(final String msg)
    {
        callLogger(LOG_LEVEL_INFO, sDefaultTag, msg, null);
    }

    /**
     * Send a information exception using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param ex An exception to log
     */
    public static void i(final Throwable ex)
    {
        callLogger(LOG_LEVEL_INFO, sDefaultTag, null, ex);
    }

    /**
     * Send a info message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     */
    public static void i(final String TAG, final String msg)
    {
        callLogger(LOG_LEVEL_INFO, TAG, msg, null);
    }

    /**
     * Send a information exception using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param ex  An exception to log
     */
    public static void i(final String TAG, final Throwable ex)
    {
        callLogger(LOG_LEVEL_INFO, TAG, null, ex);
    }

    /**
     * Send a information message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     * @param ex  An exception to log
     */
    public static void i(final String TAG, final String msg, final Throwable ex)
    {
        callLogger(LOG_LEVEL_INFO, TAG, msg, ex);
    }

    /**
     * Send a warning message using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param msg The message you would like logged.
     */
    public static void w(final String msg)
    {
        callLogger(LOG_LEVEL_WARN, sDefaultTag, msg, null);
    }

    /**
     * Send a warning exception using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param ex An exception to log
     */
    public static void w(final Throwable ex)
    {
        callLogger(LOG_LEVEL_WARN, sDefaultTag, null, ex);
    }

    /**
     * Send a warning message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     */
    public static void w(final String TAG, final String msg)
    {
        callLogger(LOG_LEVEL_WARN, TAG, msg, null);
    }

    /**
     * Send a warning exception using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param ex  An exception to log
     */
    public static void w(final String TAG, final Throwable ex)
    {
        callLogger(LOG_LEVEL_WARN, TAG, null, ex);
    }

    /**
     * Send a warning message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     * @param ex  An exception to log
     */
    public static void w(final String TAG, final String msg, final Throwable ex)
    {
        callLogger(LOG_LEVEL_WARN, TAG, msg, ex);
    }

    //  Error

    /**
     * Send a error message using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param msg The message you would like logged.
     */
    public static void e(final String msg)
    {
        callLogger(LOG_LEVEL_ERROR, sDefaultTag, msg, null);
    }

    /**
     * Send a error exception using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     *
     * @param ex An exception to log
     */
    public static void e(final Throwable ex)
    {
        callLogger(LOG_LEVEL_ERROR, sDefaultTag, null, ex);
    }

    /**
     * Send an error message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     */
    public static void e(final String TAG, final String msg)
    {
        if (msg != null)
        {
            // The RuntimeException is created here, so the appended trace points at this call. A
            // null msg logs nothing at all. The default-tag e(String) passes no exception instead.
            callLogger(LOG_LEVEL_ERROR, TAG, msg, new RuntimeException(msg));
        }

    }

    /**
     * Send an error message using a custom LOG TAG.
     *
     * @param TAG               A String containing the message tag identifier like "TAG" or null for default.
     * @param msg               A String containing the message you would like logged.
     * @param showingStackTrace set to true to show stack trace.
     */
    public static void e(final String TAG, final String msg, final boolean showingStackTrace)
    {
        if (msg != null)
        {
            // Same as above, but the caller decides whether the trace is appended. With false, the
            // exception still reaches the registered loggers.
            callLogger(LOG_LEVEL_ERROR, TAG, msg, new RuntimeException(msg), showingStackTrace);
        }
    }

    /**
     * Send a error exception using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param ex  An exception to log
     */
    public static void e(final String TAG, final Throwable ex)
    {
        callLogger(LOG_LEVEL_ERROR, TAG, null, ex);
    }

    /**
     * Send an error message using a custom LOG TAG.
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     * @param ex  An exception to log
     */
    public static void e(final String TAG, final String msg, final Throwable ex)
    {
        callLogger(LOG_LEVEL_ERROR, TAG, msg, ex);
    }

    //End Error


    // Assert

    /**
     * Send a 'wtf' message using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     * <p>note: the name is "What a Terrible Failure".
     *
     * @param msg The message you would like logged.
     */
    public static void wtf(final String msg)
    {
        callLogger(LOG_LEVEL_ASSERT, sDefaultTag, msg, null);
    }

    /**
     * Send a 'wtf' exception using the DEFAULT TAG which can be modified by
     * {@link #setDefaultTag(String)}.
     * <p>note: the name is "What a Terrible Failure".
     *
     * @param ex An exception to log
     */
    public static void wtf(final Throwable ex)
    {
        callLogger(LOG_LEVEL_ASSERT, sDefaultTag, null, ex);
    }

    /**
     * Send a 'wtf' message using a custom LOG TAG.
     * <p>note: the name is "What a Terrible Failure".
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     */
    public static void wtf(final String TAG, final String msg)
    {
        callLogger(LOG_LEVEL_ASSERT, TAG, msg, null);
    }

    /**
     * Send a 'wtf' exception using a custom LOG TAG.
     * <p>note: the name is "What a Terrible Failure".
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param ex  An exception to log
     */
    public static void wtf(String TAG, Throwable ex)
    {
        callLogger(LOG_LEVEL_ASSERT, TAG, null, ex);
    }

    /**
     * Send a 'wtf' message using a custom LOG TAG.
     * <p>note: the name is "What a Terrible Failure".
     *
     * @param TAG A String containing the message tag identifier like "TAG" or null for default.
     * @param msg A String containing the message you would like logged.
     * @param ex  An exception to log
     */
    public static void wtf(final String TAG, final String msg, final Throwable ex)
    {
        callLogger(LOG_LEVEL_ASSERT, TAG, msg, ex);
    }

    //End Assert

    /**
     * Prints the message and calls the registered loggers so they could handle the request.
     *
     * @param LEVEL  The Level can be any of the following:
     *               <ul>
     *               <li>{@link #LOG_LEVEL_ASSERT}</li>
     *               <li>{@link #LOG_LEVEL_DEBUG}</li>
     *               <li>{@link #LOG_LEVEL_ERROR}</li>
     *               <li>{@link #LOG_LEVEL_INFO}</li>
     *               <li>{@link #LOG_LEVEL_NONE}</li>
     *               <li>{@link #LOG_LEVEL_VERBOSE}</li>
     *               <li>{@link #LOG_LEVEL_WARN}</li>
     *               </ul>
     * @param TAG    A String containing the message tag identifier like "TAG" or null for default.
     * @param msg    A String containing the message you would like logged.
     * @param ex     An exception to log.
     * @param print  Appends the stack traces to the message if set to true.
     */
    public static void callLogger(byte LEVEL, final String TAG, final String msg, final Throwable ex, boolean print)
    {
        //cropping to 0x02-0x08
        if (LEVEL < LOG_LEVEL_VERBOSE)
        {
            // Out-of-range levels are clamped the same way the thresholds are, so println and the
            // loggers only ever receive 2..8.
            LEVEL = LOG_LEVEL_VERBOSE;
        }
        else if(LEVEL > LOG_LEVEL_NONE)
        {
            LEVEL = LOG_LEVEL_NONE;
        }

        // Anything thrown while building, printing or dispatching the message lands in the catch
        // below rather than in the caller.
        try
        {
            if (isLevelLoggable(LEVEL))
            {
                // A null tag becomes the default tag and a null message becomes an empty string,
                // so println and the loggers never see null for either.
                String fixedTag     = (TAG == null) ? sDefaultTag : TAG;
                String fixedMessage = (msg == null) ? "" : msg;

                if(print)
                {
                    // The trace is added before printing, so the system log and every registered
                    // logger receive identical text.
                    fixedMessage = applyStackTraceTo(fixedMessage, LEVEL, ex);
                }
                android.util.Log.println(LEVEL, fixedTag, fixedMessage);

                // Dispatch holds the registry lock, so setLogger on another thread waits until
                // every logger has returned.
                synchronized (sLoggers)
                {
                    for (Logger logger : sLoggers.values())
                    {
                        // ex is passed on untouched even when its trace is already in the message.
                        logger.log(LEVEL, fixedTag, fixedMessage, ex);
                    }
                }

            }
        }

        // Logging itself failed; report the failure to the registered loggers.
        catch (Throwable e)
        {
            synchronized (sLoggers)
            {
                for (Logger logger : sLoggers.values())
                {
                    // Reported at ASSERT with an empty message, so the original text is dropped.
                    // The tag falls back exactly as above. Nothing goes to the system log on this
                    // path.
                    logger.log(LOG_LEVEL_ASSERT, (TAG == null) ? sDefaultTag : TAG, "", e);
                }
            }
        }
    }

    public static void callLogger(byte LEVEL, final String TAG, final String msg, final Throwable ex)
    {
        // Every level method goes through this overload, which is why stack traces are appended by
        // default.
        callLogger(LEVEL, TAG, msg, ex, true);
    }

    /**
     * Returns msg unchanged when LEVEL is below the stack-trace threshold.
     */
    private static String applyStackTraceTo(String msg, byte LEVEL, Throwable ex)
    {
        if (isStackTraceLoggable(LEVEL))
        {
            try
            {
                // Order matters: the trace of ex comes first, then the current one under its own
                // heading. If the second step throws, msg keeps the first trace. The failure is
                // only printed, never rethrown.
                msg = applyNormalStackTraceTo(msg, ex);
                msg = applyExceptionHandlingStackTrace(msg);
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        return msg;
    }

    private static String applyExceptionHandlingStackTrace(String msg)
    {
        // Put on a new line after a fixed heading, so it stays apart from the trace of ex.
        msg += "\nException handling stacktrace:\n" + stackTraceService.prettyPrintedStackTrace();
        return msg;
    }

    private static String applyNormalStackTraceTo(String msg, Throwable ex)
    {
        // A null or empty message is replaced by the trace. Otherwise the trace follows after one
        // space, e.g. "boom" becomes "boom <trace>".
        if (Strings.isNullOrEmpty(msg))
        {
            msg = stackTraceService.prettyPrintedStackTrace(ex);
        }
        else
        {
            msg += " " + stackTraceService.prettyPrintedStackTrace(ex);
        }
        return msg;
    }
    //endregion Methods
}
