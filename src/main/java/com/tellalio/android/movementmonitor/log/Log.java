/*
 * Static logging facade. Each v, d, i, w, e and wtf overload passes its level to callLogger.
 * callLogger clamps the level, drops it if it is below the loggable threshold, and fills in a null
 * tag or message. It then appends the throwable's stack trace and can prefix the caller's class,
 * method and line. The message is printed through android.util.Log and then handed to every Logger
 * registered with setLogger. The settings live in volatile static fields. The logger registry is a
 * plain HashMap, and every access to it locks on the map itself.
 */
package com.tellalio.android.movementmonitor.log;

import java.util.HashMap;
import java.util.logging.Level;

public final class Log
{
    /**
     * Values 2 to 7 equal android.util.Log's priority constants, because callLogger passes the
     * level straight to android.util.Log.println. NONE (8) is above all of them, so setting it as
     * the threshold filters out every v to wtf call.
     */
    public static final byte LOG_LEVEL_VERBOSE = 2;
    public static final byte LOG_LEVEL_DEBUG = 3;
    public static final byte LOG_LEVEL_INFO = 4;
    public static final byte LOG_LEVEL_WARN = 5;
    public static final byte LOG_LEVEL_ERROR = 6;
    public static final byte LOG_LEVEL_ASSERT = 7;
    public static final byte LOG_LEVEL_NONE = 8;

    /**
     * There is no entry for NONE (8), so a lookup for that level returns null.
     */
    private static final HashMap<Byte, Level> LOG_LEVEL_TO_LOGGER_LEVEL = new HashMap<>();

    static
    {
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 0, Level.FINEST);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 1, Level.FINEST);
        LOG_LEVEL_TO_LOGGER_LEVEL.put(LOG_LEVEL_VERBOSE, Level.FINER);
        LOG_LEVEL_TO_LOGGER_LEVEL.put(LOG_LEVEL_DEBUG, Level.FINE);
        LOG_LEVEL_TO_LOGGER_LEVEL.put(LOG_LEVEL_INFO, Level.INFO);
        LOG_LEVEL_TO_LOGGER_LEVEL.put(LOG_LEVEL_WARN, Level.WARNING);
        LOG_LEVEL_TO_LOGGER_LEVEL.put(LOG_LEVEL_ERROR, Level.SEVERE);
        LOG_LEVEL_TO_LOGGER_LEVEL.put(LOG_LEVEL_ASSERT, Level.SEVERE);
    }

    /**
     * The defaults for these three fields are assigned in the second static block.
     */
    private static volatile String sDefaultTag;
    private static volatile byte sLoggableLevel;
    private static volatile byte sLoggableStackTrackLevel;

    /**
     * Registered loggers keyed by id. Reads and writes lock on this map because callLogger may
     * iterate it from any thread.
     */
    private static final HashMap<String, Logger> sLoggers = new HashMap<>();

    public static interface Logger
    {
        void log(byte level, String tag, String msg, Throwable t);
    }

    /**
     * Forwards entries to an existing java.util.logging logger using the same level table as
     * FileLoggerWrapper. Only the message text is passed on.
     */
    public static class JavaLoggerWrapper implements Logger
    {
        private java.util.logging.Logger mJavaLogger;

        public JavaLoggerWrapper(java.util.logging.Logger javaLogger)
        {
            if (javaLogger == null)
            {
                throw new NullPointerException("Java logger cannot be null!");
            }
            mJavaLogger = javaLogger;
        }

        @Override
        public void log(byte level, String tag, String msg, Throwable t)
        {
            mJavaLogger.logp(LOG_LEVEL_TO_LOGGER_LEVEL.get(level), tag, "", msg);
        }

    }

    /**
     * Index into the stack array captured in callLogger. It assumes a fixed number of frames
     * between the top of that array and the code that called a level method. Calling callLogger
     * directly removes one frame, so the reported frame moves one step further out.
     */
    private static volatile byte sDepth = 4;

    static
    {
        sDefaultTag = "Logger";
        sLoggableLevel = LOG_LEVEL_VERBOSE;
        sLoggableStackTrackLevel = LOG_LEVEL_VERBOSE;
    }

    public static void setDefaultTag(String defaultTag)
    {
        // Passing null restores the built-in default tag "Logger".
        sDefaultTag = defaultTag == null ? "Logger" : defaultTag;
    }

    public static String getDefaultTag()
    {
        return sDefaultTag;
    }

    public static void setLoggableLevel(byte level)
    {
        // Clamps into the range 2 to 8, for example 0 becomes 2, 10 becomes 8, and 5 stays 5.
        sLoggableLevel = level < LOG_LEVEL_VERBOSE ? LOG_LEVEL_VERBOSE : (level > LOG_LEVEL_NONE ? LOG_LEVEL_NONE : level);
    }

    public static byte getLoggableLevel()
    {
        return sLoggableLevel;
    }

    public static void setLoggableStackTraceLevel(byte level)
    {
        sLoggableStackTrackLevel = level < LOG_LEVEL_VERBOSE ? LOG_LEVEL_VERBOSE : (level > LOG_LEVEL_NONE ? LOG_LEVEL_NONE : level);
    }

    public static byte getLoggableStackTraceLevel()
    {
        return sLoggableStackTrackLevel;
    }

    /**
     * An entry passes when its level is at or above the threshold. With WARN (5) set, i (4) is
     * dropped and e (6) passes.
     */
    public static boolean isLevelLoggable(byte level)
    {
        return level >= sLoggableLevel;
    }

    public static boolean isStackTraceLoggable(byte level)
    {
        return level >= sLoggableStackTrackLevel;
    }

    public static void v(String msg)
    {
        callLogger(LOG_LEVEL_VERBOSE, sDefaultTag, msg, null);
    }

    public static void v(Throwable t)
    {
        callLogger(LOG_LEVEL_VERBOSE, sDefaultTag, null, t);
    }

    public static void v(String tag, String msg)
    {
        callLogger(LOG_LEVEL_VERBOSE, tag, msg, null);
    }

    public static void v(String tag, Throwable t)
    {
        callLogger(LOG_LEVEL_VERBOSE, tag, null, t);
    }

    public static void v(String tag, String msg, Throwable t)
    {
        callLogger(LOG_LEVEL_VERBOSE, tag, msg, t);
    }

    /**
     * The same id replaces any earlier logger, a null logger is ignored, and no removal exists
     * here.
     */
    public static void setLogger(String id, Logger logger)
    {
        synchronized (sLoggers)
        {
            if (logger != null)
            {
                sLoggers.put(id, logger);
            }
        }
    }

    public static void d(String msg)
    {
        callLogger(LOG_LEVEL_DEBUG, sDefaultTag, msg, null);
    }

    public static void d(Throwable t)
    {
        callLogger(LOG_LEVEL_DEBUG, sDefaultTag, null, t);
    }

    public static void d(String tag, String msg)
    {
        callLogger(LOG_LEVEL_DEBUG, tag, msg, null);
    }

    public static void d(String tag, Throwable t)
    {
        callLogger(LOG_LEVEL_DEBUG, tag, null, t);
    }

    public static void d(String tag, String msg, Throwable t)
    {
        callLogger(LOG_LEVEL_DEBUG, tag, msg, t);
    }

    public static void i(String msg)
    {
        callLogger(LOG_LEVEL_INFO, sDefaultTag, msg, null);
    }

    public static void i(Throwable t)
    {
        callLogger(LOG_LEVEL_INFO, sDefaultTag, null, t);
    }

    public static void i(String tag, String msg)
    {
        callLogger(LOG_LEVEL_INFO, tag, msg, null);
    }

    public static void i(String tag, Throwable t)
    {
        callLogger(LOG_LEVEL_INFO, tag, null, t);
    }

    public static void i(String tag, String msg, Throwable t)
    {
        callLogger(LOG_LEVEL_INFO, tag, msg, t);
    }

    public static void w(String msg)
    {
        callLogger(LOG_LEVEL_WARN, sDefaultTag, msg, null);
    }

    public static void w(Throwable t)
    {
        callLogger(LOG_LEVEL_WARN, sDefaultTag, null, t);
    }

    public static void w(String tag, String msg)
    {
        callLogger(LOG_LEVEL_WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable t)
    {
        callLogger(LOG_LEVEL_WARN, tag, null, t);
    }

    public static void w(String tag, String msg, Throwable t)
    {
        callLogger(LOG_LEVEL_WARN, tag, msg, t);
    }

    public static void e(String msg)
    {
        callLogger(LOG_LEVEL_ERROR, sDefaultTag, msg, null);
    }

    public static void e(Throwable t)
    {
        callLogger(LOG_LEVEL_ERROR, sDefaultTag, null, t);
    }

    /**
     * A null message logs nothing. Otherwise the message is wrapped in a RuntimeException so that
     * a stack trace, starting with this method's frame, is appended to the output.
     */
    public static void e(String tag, String msg)
    {
        if (msg != null)
        {
            callLogger(LOG_LEVEL_ERROR, tag, msg, new RuntimeException(msg));
        }
    }

    public static void e(String tag, Throwable t)
    {
        callLogger(LOG_LEVEL_ERROR, tag, null, t);
    }

    public static void e(String tag, String msg, Throwable t)
    {
        callLogger(LOG_LEVEL_ERROR, tag, msg, t);
    }

    public static void wtf(String msg)
    {
        callLogger(LOG_LEVEL_ASSERT, sDefaultTag, msg, null);
    }

    public static void wtf(Throwable t)
    {
        callLogger(LOG_LEVEL_ASSERT, sDefaultTag, null, t);
    }

    public static void wtf(String tag, String msg)
    {
        callLogger(LOG_LEVEL_ASSERT, tag, msg, null);
    }

    public static void wtf(String tag, Throwable t)
    {
        callLogger(LOG_LEVEL_ASSERT, tag, null, t);
    }

    public static void wtf(String tag, String msg, Throwable t)
    {
        callLogger(LOG_LEVEL_ASSERT, tag, msg, t);
    }

    public static void callLogger(byte level, String tag, String msg, Throwable t)
    {
        // Uses the same clamp as the setters, so levels 0 and 1 are logged as VERBOSE.
        level = level < LOG_LEVEL_VERBOSE ? LOG_LEVEL_VERBOSE : (level > LOG_LEVEL_NONE ? LOG_LEVEL_NONE : level);
        try
        {
            if (isLevelLoggable(level))
            {
                if (tag == null)
                {
                    tag = sDefaultTag;
                }

                if (msg == null)
                {
                    msg = "";
                }

                if (t != null)
                {
                    // The throwable's stack trace goes after a newline, so the text looks like
                    // "msg\n<trace>".
                    msg += '\n' + android.util.Log.getStackTraceString(t);
                }
                // Prefix format is "[Class][method][line] ", for example
                // "[MainActivity][onCreate][42] hello". If capturing the stack fails, the message
                // is sent without the prefix.
                if (isStackTraceLoggable(level))
                {
                    try
                    {
                        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
                        msg = getTrace(stack) + msg;
                    }
                    catch (Throwable any)
                    {
                        any.printStackTrace();
                    }
                }
                // Android prints its own copy before the registered loggers get theirs.
                android.util.Log.println(level, tag, msg);

                // Each registered logger receives the already prefixed and extended message
                // together with t. A logger that also renders t itself would print the trace
                // twice.
                synchronized (sLoggers)
                {
                    for (Logger logger : sLoggers.values())
                    {
                        logger.log(level, tag, msg, t);
                    }
                }
            }
        }
        catch (Throwable anyError)
        {
            // Any failure above, including one thrown by a registered logger, is reported to every
            // logger at ASSERT with an empty message and the caught error.
            synchronized (sLoggers)
            {
                for (Logger logger : sLoggers.values())
                {
                    logger.log(LOG_LEVEL_ASSERT, tag, "", anyError);
                }
            }
        }
    }

    protected static String getTrace(StackTraceElement[] stack)
    {
        return '[' + getClassName(stack) + "][" + getMethodName(stack) + "][" + getLineNumber(stack) + "] ";
    }

    protected static String getClassPackage(StackTraceElement[] stack)
    {
        return stack[sDepth].getClassName();
    }

    protected static String getClassName(StackTraceElement[] stack)
    {
        // Keeps the text after the last dot, for example "a.b.Outer$Inner" gives "Outer$Inner".
        String[] pathBlocks = stack[sDepth].getClassName().split("\\.");
        return pathBlocks[pathBlocks.length - 1];
    }

    protected static String getMethodName(StackTraceElement[] stack)
    {
        return stack[sDepth].getMethodName();
    }

    protected static int getLineNumber(StackTraceElement[] stack)
    {
        return stack[sDepth].getLineNumber();
    }
}
