package com.tellalio.android.argus.utils;

import com.tellalio.android.argus.files.ExternalStorageFileDirectory;
import com.tellalio.android.argus.files.FileDirectory;
import com.tellalio.android.argus.files.FileDirectoryImpl;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers: quiet closing, directory creation and the app's cache location.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Closes the stream, ignoring a null stream and any error. */
    public static void quietCloseStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.w("FileUtils", "Could not close stream", e);
        }
    }

    public static void quietCloseReader(Closeable reader) {
        quietCloseStream(reader);
    }

    /** Creates the directories that the file at this path would be in. */
    public static void ensureDirectoriesExists(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    /**
     * Where downloaded content is kept: the app's external files directory, or its private files
     * directory when external storage is not available.
     */
    public static FileDirectory getCacheDir() {
        FileDirectory external = ExternalStorageFileDirectory.create();
        return external != null ? external : new FileDirectoryImpl();
    }

    public static File getCachePath(String fileName) {
        return new File(getCacheDir().getRootDir(), fileName);
    }

    public static File getCachePath(String fileName, String relativeDirectory) {
        return new File(new File(getCacheDir().getRootDir(), relativeDirectory), fileName);
    }
}
