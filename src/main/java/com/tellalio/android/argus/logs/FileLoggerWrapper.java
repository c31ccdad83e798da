package com.tellalio.android.argus.logs;

import com.tellalio.android.argus.utils.Log;

/**
 * The movement monitor's file logger, also usable as a logger of the app's own {@link Log}. Both
 * logger interfaces declare the same log method, which the superclass implements.
 */
public class FileLoggerWrapper extends com.tellalio.android.movementmonitor.log.FileLoggerWrapper
        implements Log.Logger {

    public FileLoggerWrapper(java.util.logging.Logger javaLogger, String processName, String logPathFormat) {
        super(javaLogger, processName, logPathFormat);
    }
}
