// Stand-in for EasyImage 1.x (pl.aprilapps.easyphotopicker), a small local replacement: the library is not served.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image through the system gallery or camera intents. The caller passes its onActivityResult to
 * handleActivityResult, which copies the picked image (or the camera's returned bitmap) to a file in the
 * app's cache and reports it with the type given when opening.
 */
public class EasyImage {
    static final int REQ_PICK_PICTURE_FROM_GALLERY = 1 << 12;
    static final int REQ_TAKE_PICTURE = 1 << 11;
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_TYPE = "type";

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static void storeType(Context context, int type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_TYPE, type).apply();
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    public static void openGallery(Activity activity, int type) {
        storeType(activity, type);
        activity.startActivityForResult(galleryIntent(), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openGallery(Fragment fragment, int type) {
        storeType(fragment.requireContext(), type);
        fragment.startActivityForResult(galleryIntent(), REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        storeType(activity, type);
        // No EXTRA_OUTPUT file is passed, so the camera app returns only its small preview bitmap
        // in the "data" extra, which saveResult writes as a JPEG. EasyImage 1.x gives the camera a
        // file to write the full-size photo to.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_TAKE_PICTURE);
    }

    public static void openCamera(Fragment fragment, int type) {
        storeType(fragment.requireContext(), type);
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_TAKE_PICTURE);
    }

    /**
     * Does nothing for request codes other than those of openGallery / openCamera, nor for a result already
     * handled: a screen and its fragments may all pass the same result on, and the pick is reported once.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        ImageSource source;
        if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) {
            source = ImageSource.GALLERY;
        } else if (requestCode == REQ_TAKE_PICTURE) {
            source = ImageSource.CAMERA;
        } else {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_TYPE)) {
            return;
        }
        int type = prefs.getInt(KEY_TYPE, 0);
        prefs.edit().remove(KEY_TYPE).apply();
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            callbacks.onImagePicked(saveResult(activity, data, source), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static File saveResult(Context context, Intent data, ImageSource source) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (source == ImageSource.GALLERY) {
                Uri uri = data != null ? data.getData() : null;
                if (uri == null) {
                    throw new IOException("No image was returned");
                }
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("Cannot read " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                Object bitmap = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
                if (!(bitmap instanceof Bitmap)) {
                    throw new IOException("The camera returned no picture");
                }
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file;
    }
}
