package com.tellalio.android.argus.workoutplan.globals;

import android.graphics.Bitmap;

import com.tellalio.android.argus.utils.FileUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.TPprogramsExercisesImagesStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Files of the workout programs kept on the device: cached images, program videos and audio. */
public final class WorkoutPlanCache {

    private static final String TAG = WorkoutPlanCache.class.getSimpleName();

    private WorkoutPlanCache() {
    }

    /** The cached image file of that name; it may not exist yet. */
    public static File loadFromCache(String fileName) {
        return new File(TPprogramsExercisesImagesStorage.getStoragePath(fileName));
    }

    /** Writes the image to the path (PNG for ".png" names, JPEG otherwise), making its directory. */
    public static void saveToCache(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "Could not create " + dir);
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "Could not cache " + path, e);
        }
    }

    /** Directory of the program videos, ending with a separator. */
    public static String getProgramVideoPath() {
        return programDir("videos");
    }

    /** Directory of the program audio files, ending with a separator. */
    public static String getProgramAudioPath() {
        return programDir("audio");
    }

    private static String programDir(String name) {
        File dir = new File(new File(FileUtils.getCacheDir().getRootDir(), TPprogramsExercisesImagesStorage.Companion.getBASE_DIR()), name);
        return dir.getPath() + File.separator;
    }
}
