/*
 * Downloads a zip archive with the API's HTTP client and unpacks it into the program audio
 * directory given by WorkoutPlanCache, on an AsyncTask's background thread. doInBackground takes
 * the url and the handler from the first Pair, passes the response body through CountingStream
 * into unzip, and turns any IOException into a failed Result. unzip publishes a percentage after
 * each file, which onProgressUpdate shows on the handler's progress bar and text on the main
 * thread. onPostExecute then closes the handler's activity.
 */
package com.tellalio.android.argus.workoutplan.utils;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Download of the program audio archive into the program audio directory. */
public final class DownloadUtils {

    private static final String TAG = DownloadUtils.class.getSimpleName();

    private DownloadUtils() {
    }

    /** Outcome of a download: the error, or none on success. */
    public static class Result {
        /**
         * Null means success; isSuccess tests only this field.
         */
        public final Exception error;

        Result(Exception error) {
            this.error = error;
        }

        public boolean isSuccess() {
            return error == null;
        }
    }

    /**
     * Downloads the archive at the url and unpacks it into the program audio directory, showing the
     * percentage on the handler; the handler's activity closes when it is done.
     */
    public static class DownloadProgramAudioTask extends AsyncTask<Pair<String, IDownloadHandler>, Integer, Result> {

        /**
         * Set from the task's parameters in doInBackground and read later by the progress and
         * post-execute callbacks.
         */
        private IDownloadHandler handler;

        @SafeVarargs
        @Override
        protected final Result doInBackground(Pair<String, IDownloadHandler>... params) {
            // Only the first Pair is used; any further parameters are ignored.
            handler = params[0].second;
            Request request = new Request.Builder().url(params[0].first).build();
            // try-with-resources closes the response, and with it the body stream, once unzipping
            // ends or fails.
            try (Response response = API.getInstance().getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("Download failed: " + response.code());
                }
                // contentLength is -1 when the server sends no length, and unzip then publishes no
                // progress.
                unzip(body.byteStream(), body.contentLength(), new File(WorkoutPlanCache.getProgramAudioPath()));
                return new Result(null);
            } catch (IOException e) {
                Log.e(TAG, "Could not download the program audio", e);
                return new Result(e);
            }
        }

        private void unzip(InputStream in, long length, File dir) throws IOException {
            // A directory that exists already is reused, so files of the same name are
            // overwritten.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            // Counts the compressed bytes taken from the network, so the percentage follows the
            // download rather than the unpacked sizes.
            CountingStream counted = new CountingStream(in);
            try (ZipInputStream zip = new ZipInputStream(counted)) {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                // Cancelling stops before the next entry, but the task still returns a success
                // Result for the files written so far.
                while ((entry = zip.getNextEntry()) != null && !isCancelled()) {
                    File file = new File(dir, entry.getName());
                    // Entries whose resolved path falls outside the audio directory, such as names
                    // with "..", stop the whole unpack with an error.
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Bad entry " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = zip.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // Example: 2,500,000 of 10,000,000 bytes read gives 25; progress moves once
                    // per file, not during a large file.
                    if (length > 0) {
                        publishProgress((int) (counted.count * 100 / length));
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (handler.getProgressBar() != null) {
                handler.getProgressBar().setProgress(values[0]);
            }
            if (handler.getProgressText() != null) {
                handler.getProgressText().setText(values[0] + "%");
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            // The activity is closed whatever the result; AsyncTask calls onCancelled instead of
            // this method after a cancel.
            Activity activity = handler != null ? handler.getActivity() : null;
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Keeps the running total of bytes read in count, which unzip reads for the percentage.
     */
    private static class CountingStream extends java.io.FilterInputStream {
        long count;

        CountingStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) {
                count++;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            // A result of -1 at the end of the stream adds nothing.
            int n = super.read(b, off, len);
            if (n > 0) {
                count += n;
            }
            return n;
        }
    }
}
