package com.tellalio.android.argus.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive, each under its own name, and reports progress to the listener
 * given at construction (which may be null). Files that do not exist are left out.
 */
public class ZipManager {
    private static final int BUFFER_SIZE = 8192;

    public interface ZipProcessListener {
        void onStartZipping();

        void onSuccessZipping(String zippedFile);

        void onErrorZipping(Exception exception);
    }

    private final ZipProcessListener listener;

    public ZipManager(ZipProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the archive on the calling thread. An error is reported to the listener and thrown.
     */
    public void zip(List<File> files, String outputPath) throws IOException {
        if (listener != null) {
            listener.onStartZipping();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outputPath))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onErrorZipping(e);
            }
            throw e;
        }
        if (listener != null) {
            listener.onSuccessZipping(outputPath);
        }
    }
}
