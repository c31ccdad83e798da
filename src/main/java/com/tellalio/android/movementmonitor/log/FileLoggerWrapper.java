/*
 * Sends each Log entry to a java.util.logging logger that writes to a file through a FileHandler.
 * The constructor cleans up the process name and installs the first handler. swapFileHandler can
 * later replace it with a new file path built from the format, a timestamp and System.nanoTime.
 * The log method only converts the byte level and forwards the message text; the throwable
 * argument is not forwarded.
 */
package com.tellalio.android.movementmonitor.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

/**
 * Logger wrapper that writes log to a file named after the process and the current time.
 *
 */
public class FileLoggerWrapper implements Log.Logger {
    private final String PROCESS_NAME;
    private final String LOG_PATH_FORMAT;

    /**
     * Byte levels 0 to 7 map to java.util.logging levels. Keys 0 and 1 both give FINEST, and 6 and
     * 7 both give SEVERE; any other byte is absent from the map.
     */
    protected static final HashMap<Byte, Level> LOG_LEVEL_TO_LOGGER_LEVEL = new HashMap<>();

    static {
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 0, Level.FINEST);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 1, Level.FINEST);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 2, Level.FINER);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 3, Level.FINE);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 4, Level.INFO);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 5, Level.WARNING);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 6, Level.SEVERE);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 7, Level.SEVERE);
    }

    private final java.util.logging.Logger mJavaLogger;
    private FileHandler mFileHandler;

    public FileLoggerWrapper(java.util.logging.Logger javaLogger, String processName, String logPathFormat) {
        LOG_PATH_FORMAT = logPathFormat;
        mJavaLogger = javaLogger;
        // Replaces every character outside ASCII letters and digits with an underscore so the name
        // can go into a file path, for example "com.app:svc" becomes "com_app_svc".
        PROCESS_NAME = processName.replaceAll("[^a-zA-Z0-9]", "_");
        swapFileHandler();
    }

    /**
     * The old handler is removed from the logger before it is closed, so the logger never writes
     * to a closed handler.
     */
    public void swapFileHandler() {
        if (mFileHandler != null) {
            mJavaLogger.removeHandler(mFileHandler);
            mFileHandler.close();
        }
        String dateTimeFormatPattern = "yyyyMMddHHmmssSSS";
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateTimeFormatPattern, Locale.US);
        // The format receives three arguments in this order: the cleaned process name, a 17-digit
        // local timestamp from the pattern above, and the nanoTime long. String.format ignores
        // arguments the format does not use.
        String logPath = String.format(Locale.US, LOG_PATH_FORMAT, PROCESS_NAME, dateTimeFormat.format(new Date()), System.nanoTime());
        File file = new File(logPath);
        try {
            // Creates any missing parent directories so the FileHandler can open the file.
            file.getParentFile().mkdirs();
            String absoluteLogPath = file.getAbsolutePath();
            // Passing true opens the file in append mode, so an existing file with the same path
            // is extended rather than truncated.
            mFileHandler = new FileHandler(absoluteLogPath, true);
            mFileHandler.setFormatter(new SimpleFormatter());
            mJavaLogger.addHandler(mFileHandler);
            // The level is set to ALL because filtering already happens in Log.callLogger before
            // any Logger is reached.
            mJavaLogger.setLevel(java.util.logging.Level.ALL);
        } catch (Throwable anyError) {
            anyError.printStackTrace();
        }
    }

    @Override
    public void log(byte level, String tag, String msg, Throwable t) {
        // The source method is passed as an empty string. The message already contains any stack
        // trace that Log.callLogger appended.
        mJavaLogger.logp(LOG_LEVEL_TO_LOGGER_LEVEL.get(level), tag, "", msg);
    }
}
