package com.tellalio.android.argus.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.logs.LogsStorageService;
import com.tellalio.android.argus.logs.LogsStorageServiceImpl;
import com.tellalio.android.argus.utils.datetime.DateUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class prepares emails to the support team.
 * <p/>
 * It does the following:
 * - It purges all log files that where compressed previously.
 * - Writes check-ins to a file and compresses it together with the log files.
 * - Builds the intent for an email to the support team.
 */
public class LogsEmailSenderManager {
    //region Constants

    private static final String LOCKED_FILE_SUFFIX = ".lck";
    private static final String LOG_TAG = LogsEmailSenderManager.class.getSimpleName();
    private static final String MOTION_PROCESSOR_SENSORS_LOGS_PREFIX = "motion_processor";
    private static final String TECHNICAL_SUPPORT_PREFIX = "TS_";
    private static final String ZIP_FILE_SUFFIX = ".zip";
    /**
     * Caps only the general log files. Check-in and motion files added afterwards are not counted
     * against it.
     */
    private static final int AMOUNT_OF_FILE_TO_SEND = 10;

    //endregion Constants

    //region Variables

    public static final LogsStorageService logsStorageService = new LogsStorageServiceImpl();
    /**
     * One worker per manager instance, so compress tasks from one instance run one at a time in
     * submission order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    //endregion Variables

    //region Methods

    //region Public Methods

    public static Intent createIntent(String cue,
                                      UserProfile userProfile,
                                      String... filepaths) {
        SendEmailIntentBuilder builder       = new SendEmailIntentBuilder();
        String                 emailSubject  = builder.createSubjectText(cue, userProfile);
        String                 emailBody     = builder.createEmailMessage(userProfile);
        String                 emailAddresses = "support@support.example";

        return builder.build(emailSubject, emailBody, emailAddresses, filepaths);
    }

    /**
     * Deletes only earlier "TS_" zip archives and leaves every other log file. A failed delete is
     * logged and skipped, and any other error is logged rather than thrown.
     */
    public static void purge() {
        try {
            logsStorageService.ensureLogDirExists();
            File logsDirectory = logsStorageService.getLogsDirectory();
            if (!logsDirectory.exists() || logsDirectory.listFiles() == null) {
                return;
            }

            final File[] logs = logsDirectory.listFiles();

            if (logs != null) {
                for (File file : logs) {
                    if (file.getName().startsWith(TECHNICAL_SUPPORT_PREFIX)
                            && file.getName().endsWith(ZIP_FILE_SUFFIX)) {
                        if (!file.delete()) {
                            android.util.Log.w(LOG_TAG, "Failed to delete file: " + file.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            android.util.Log.e(LOG_TAG, "Error while attempting to purge the logs directory", e);
        }
    }

    /**
     * NOTE: This method does the following:
     * <ul>
     * <li>Writes the check-ins to a file</li>
     * <li>Compresses</li>
     * <li>Generates Files</li>
     * </ul>
     * <p/>
     * If the checkInList is not null, the check-ins and the matching motion logs are
     * added to the compressed files.
     * <p/>
     * <b>NOTE:</b> This method runs on a separated thread and calls
     * {@link com.tellalio.android.argus.utils.ZipManager.ZipProcessListener#onSuccessZipping(String)} on the UI Thread.
     */
    public void compressCheckInDetailsFile(ZipManager.ZipProcessListener listener,
                                           List<ICheckIn> checkInList) {
        // Runs on the caller's thread before the task is queued. The success and error callbacks
        // arrive later on the main thread.
        listener.onStartZipping();
        FileCompressTask task = new FileCompressTask(listener, checkInList);
        executorService.submit(task);
    }

    //endregion Public Methods

    //region Private Methods

    /**
     * Writes the check-ins to a file and collects the motion logs of the oldest check-in's day.
     *
     * @param checkInList Bulk of check-ins.
     */
    private List<File> createFilesFromCheckIns(List<ICheckIn> checkInList) throws IOException {
        List<File> files =  new ArrayList<>();

        // The check-in file is included only if it was actually written.
        final File checkInFile = logsStorageService.writeCheckInsToFileInLogsDirectory(checkInList);
        if(checkInFile != null && checkInFile.exists())
        {
            files.add(checkInFile);
        }

        // Motion logs are chosen by the day of the oldest check-in alone, even when the list spans
        // several days.
        final ICheckIn oldestCheckIn = APIObjectUtils.getOldestCheckIn(checkInList);
        long itemDate = oldestCheckIn.countTimestampInDays();

        // Loads all files available from the logs directory.
        ArrayList<File> listOfTxtFiles = getAllLogFiles();
        // Let's get the files that log the motion data.
        ArrayList<File> motionLog = getMotionLogsFile(listOfTxtFiles, itemDate);

        if(motionLog != null && !motionLog.isEmpty())
        {
            files.addAll(motionLog);
        }
        return files;
    }

    /**
     * Returns an absolute path to where the zip file will be created.
     *
     * @return An absolute path to where the zipped file will be saved.
     */
    private String createTechnicalSupportFilePath() {
        logsStorageService.ensureLogDirExists();
        // The name is "TS_" plus the current epoch milliseconds plus ".zip", the pattern purge()
        // deletes.
        return new File(logsStorageService.getLogsDirectory().getAbsolutePath(), TECHNICAL_SUPPORT_PREFIX
                + new Date().getTime() + ZIP_FILE_SUFFIX).getAbsolutePath();
    }

    /**
     * Returns a list with all files in current application logs directory.
     *
     * @return The files of the logs directory.
     */
    private ArrayList<File> getAllLogFiles() {
        logsStorageService.ensureLogDirExists();
        final File logsDirectory = logsStorageService.getLogsDirectory();
        final File[] logFilePaths = logsDirectory.listFiles();

        ArrayList<File> files = new ArrayList<>();

        if (logFilePaths != null) {
            files.addAll(Arrays.asList(logFilePaths));
        }

        return files;
    }

    /**
     * Filters a list containing all log files and returns the files whose names start with
     * {@code MOTION_PROCESSOR_SENSORS_LOGS_PREFIX} and either contain {@code itemDate} or were
     * last modified on that day.
     *
     * @param unfilteredList A list containing all log files.
     * @param itemDate The day, counted in days, the files must belong to.
     * @return A list containing the motion log files of {@code itemDate}
     */
    private ArrayList<File> getMotionLogsFile(ArrayList<File> unfilteredList, long itemDate) {
        // The day number is wrapped in underscores, e.g. day 17000 gives "_17000_", so it cannot
        // match inside a longer number.
        final String tagString = "_" + itemDate + "_";
        final ArrayList<File> motionFileList = new ArrayList<>();
        for (File file : unfilteredList) {

            // A file also counts when its last-modified time falls on the same day count. Either
            // way, its name must start with the motion prefix.
            boolean isIncludedDate = file.getName().contains(tagString)
                    || DateUtils.countTimestampInDaysFromTimestampInMilliseconds(file.lastModified(), (TimeZone) null) == itemDate;
            boolean isMotionLogFile = file.getName().startsWith(MOTION_PROCESSOR_SENSORS_LOGS_PREFIX) && isIncludedDate;

            if (isMotionLogFile) {
                motionFileList.add(file);
            }
        }

        return motionFileList;
    }

    private ArrayList<File> filesToZip(List<File> allCachedLogs, int maxFiles) {
        ArrayList<File> fileList = new ArrayList<>();

        for (File file : allCachedLogs) {
            if (!shouldFileBeZipped(file)) {
                continue;
            }

            fileList.add(file);

            // Checked after adding, so the list stops at exactly maxFiles eligible files, taken in
            // the order of allCachedLogs. A maxFiles below 1 never triggers the stop.
            if (fileList.size() == maxFiles) {
                break;
            }
        }

        return fileList;
    }

    /**
     * Verifies if the file passed should be zipped on compression.
     *
     * @param entry The file to be considered.
     * @return A boolean that indicates if the file should be zipped or not.
     */
    private boolean shouldFileBeZipped(File entry) {
        // Lock files, motion logs and zips are skipped. Motion logs enter only through the
        // check-in path, and excluding zips keeps earlier archives out of the new one.
        return !(entry.getName().endsWith(LOCKED_FILE_SUFFIX)
                || entry.getName().startsWith(LogsEmailSenderManager.MOTION_PROCESSOR_SENSORS_LOGS_PREFIX)
                || entry.getName().endsWith(LogsEmailSenderManager.ZIP_FILE_SUFFIX));
    }

    //endregion Private Methods

    //endregion Methods

    //region inner classes

    private class FileCompressTask implements Runnable {
        //region Variables

        private final ZipManager.ZipProcessListener listener;
        private final List<ICheckIn>                checkInsFile;
        private final String                        zipFilePath = createTechnicalSupportFilePath();

        //endregion Variables

        //region Constructors

        public FileCompressTask(ZipManager.ZipProcessListener listener,
                                List<ICheckIn> checkInList) {
            this.listener = listener;
            this.checkInsFile = checkInList;
        }

        //endregion Constructors

        //region Public Methods

        @Override
        public void run() {
            try {
                final List<File> allCachedLogs = logsStorageService.getSortedByLastModifiedLogFiles();
                ArrayList<File> logs = filesToZip(allCachedLogs, AMOUNT_OF_FILE_TO_SEND);

                if (checkInsFile != null) {
                    // Added after the cap was applied, so check-in and motion files are always
                    // included when check-ins are given.
                    logs.addAll(createFilesFromCheckIns(checkInsFile));
                }

                ZipManager zipManager = new ZipManager(null); // this task reports to the listener itself, on the UI thread
                zipManager.zip(logs, zipFilePath);

                notifySuccess();
            } catch (Exception e) {
                // Only Exception is caught. An Error ends the task without notifying the listener.
                android.util.Log.e(LOG_TAG, "Error attempting to compress files", e);
                notifyError(e);
            }
        }

        //endregion Public Methods

        //region Private Methods

        /**
         * Calls listener's {@link com.tellalio.android.argus.utils.ZipManager.ZipProcessListener#onSuccessZipping(String)} using the
         * UI Thread. Always call this method from the non UI Thread.
         */
        private void notifySuccess() {
            // Posted to the main looper, so the listener runs on the UI thread whichever thread
            // finished the zip.
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccessZipping(zipFilePath));
        }

        private void notifyError(final Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onErrorZipping(e));
        }

        //endregion Private Methods
    }

    //endregion inner classes

}
