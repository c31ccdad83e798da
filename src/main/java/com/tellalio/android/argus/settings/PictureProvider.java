/*
 * Offers a two-item dialog for getting a photo from the camera or the gallery, hosted by either an
 * Activity or a Fragment, and hands the chosen request to EasyImage. The public
 * showTakePhotoDialog overloads load localized labels and pass them to a private showDialog for
 * the host type. That method binds the camera and gallery actions as Runnables and funnels
 * everything into a single dialog builder. Each choice first asks PermissionsHandler for the
 * needed permission and runs its action only once the permission is granted, while cancel paths
 * call an optional callback. Results come back through onActivityResult, which forwards them to
 * EasyImage along with the caller's callback.
 */
package com.tellalio.android.argus.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.permissions.IfNotGrantedThen;
import com.tellalio.android.argus.permissions.PermissionsHandler;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class PictureProvider {
    private static final String LOG_TAG = PictureProvider.class.getName();
    public static final int ACTIVITY_REQUEST_CODE_PHOTO_FROM_GALLERY = 7458;
    public static final int ACTIVITY_REQUEST_CODE_PHOTO_FROM_CAMERA = 7459;

    /**
     * Positions in the names array. These must match the camera-then-gallery order used when the
     * array is built.
     */
    private static final int DIALOG_ITEM_PHOTO_FROM_CAMERA = 0;
    private static final int DIALOG_ITEM_PHOTO_FROM_GALLERY = 1;

    private static final int REQUEST_CODE_EXTERNAL_STORAGE = 1004;
    private static final int REQUEST_CODE_SETTING_PICTURES = 1003;

    // 1 and 2 reserved for avatar and background
    public static final int ACTIVITY_REQUEST_CODE_PHOTO_TYPE_AVATAR = 1;
    public static final int ACTIVITY_REQUEST_CODE_PHOTO_TYPE_BACKGROUND = 2;

    public static final int ACTIVITY_REQUEST_CODE_PHOTO_TYPE_GENERIC_PHOTO = 4;
    protected static String mCurrentPhotoPath = "";

    public PictureProvider() {
    }

    /**
     * Convenience overload with no cancel callback, so cancelling the dialog just closes it.
     */
    public void showTakePhotoDialog(Activity activity, CharSequence title, final int photoType) {
        showTakePhotoDialog(activity, title, photoType, null);
    }

    public void showTakePhotoDialog(Fragment fragment, CharSequence title, final int photoType) {
        showTakePhotoDialog(fragment, title, photoType, null);
    }

    public void showTakePhotoDialog(Activity activity, CharSequence title, final int photoType, Runnable onCancelCallback) {

        CharSequence takeCameraName = activity.getText(R.string.activity_settings_dialog_take_photo_from_camera);
        CharSequence takeGalleryName = activity.getText(R.string.activity_settings_dialog_take_photo_from_gallery);
        CharSequence[] names = new CharSequence[]{takeCameraName, takeGalleryName};
        CharSequence cancelButton = activity.getText(R.string.action_cancel);

        showDialog(activity, title, photoType, onCancelCallback, cancelButton, names);
    }

    public void showTakePhotoDialog(Fragment fragment, CharSequence title, final int photoType, Runnable onCancelCallback) {
        // requireContext throws if the fragment is not attached, so this must be called while the
        // fragment is attached.
        Context context = fragment.requireContext();

        CharSequence takeCameraName = context.getText(R.string.activity_settings_dialog_take_photo_from_camera);
        CharSequence takeGalleryName = context.getText(R.string.activity_settings_dialog_take_photo_from_gallery);
        CharSequence[] names = new CharSequence[]{takeCameraName, takeGalleryName};
        CharSequence cancelButton = context.getText(R.string.action_cancel);

        showDialog(fragment, title, photoType, onCancelCallback, cancelButton, names);
    }

    private void showDialog(Activity activity, CharSequence title, int photoType, Runnable onCancelCallback, CharSequence cancelButton, CharSequence[] names) {
        // photoType is passed unchanged to EasyImage's open calls as their type argument.
        showDialog(activity, title, onCancelCallback, cancelButton, names, () -> takePhoto(activity, photoType), () -> chooseFromGallery(activity, photoType));
    }

    private void showDialog(Fragment fragment, CharSequence title, int photoType, Runnable onCancelCallback, CharSequence cancelButton, CharSequence[] names) {
        // The dialog and the permission request use the fragment's activity, while the EasyImage
        // actions are bound to the fragment itself.
        showDialog(fragment.requireActivity(), title, onCancelCallback, cancelButton, names, () -> takePhoto(fragment, photoType), () -> chooseFromGallery(fragment, photoType));
    }

    private void showDialog(Activity activity, CharSequence title, Runnable onCancelCallback, CharSequence cancelButton, CharSequence[] names, Runnable onTakePhoto, Runnable onChooseFromGallery) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(title);

        dialogBuilder.setItems(names, (dialog, which) -> {
            // which is the index of the tapped item and follows the order of names.
            switch (which) {
                case DIALOG_ITEM_PHOTO_FROM_CAMERA:
                    // With IfNotGrantedThen.DO_NOTHING, a refused permission leaves nothing
                    // further to happen here, and the cancel callback is not called.
                    PermissionsHandler.withContextOf(activity).tryToObtain(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_SETTING_PICTURES, () -> {
                        onTakePhoto.run();
                    }, IfNotGrantedThen.DO_NOTHING);
                    break;
                case DIALOG_ITEM_PHOTO_FROM_GALLERY:
                    PermissionsHandler.withContextOf(activity).tryToObtain(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_EXTERNAL_STORAGE, () -> {
                        onChooseFromGallery.run();
                    }, IfNotGrantedThen.DO_NOTHING);
                    break;
                // Any index other than the two items is handled as a cancel.
                default:
                    dialog.dismiss();
                    cancelRequest(onCancelCallback);
                    return;
            }
        });

        dialogBuilder.setNegativeButton(cancelButton, (dialog, id) -> cancelRequest(onCancelCallback));
        // Covers back presses and taps outside the dialog, which the negative button listener does
        // not handle.
        dialogBuilder.setOnCancelListener(dialog -> cancelRequest(onCancelCallback));
        dialogBuilder.show();
    }

    /**
     * A null callback is allowed and simply skipped.
     */
    private void cancelRequest(Runnable onCancelCallback) {
        if (onCancelCallback != null)
            onCancelCallback.run();
    }

    private void chooseFromGallery(Activity activity, int photoType) {
        EasyImage.openGallery(activity, photoType);
    }

    private void chooseFromGallery(Fragment fragment, int photoType) {
        EasyImage.openGallery(fragment, photoType);
    }

    private void takePhoto(Fragment fragment, int photoType) {
        EasyImage.openCamera(fragment, photoType);
    }

    private void takePhoto(Activity activity, int photoType) {
        EasyImage.openCamera(activity, photoType);
    }

    /**
     * Must be called from the host's onActivityResult so EasyImage can match its own requests and
     * deliver the captured or picked image to the callback.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, DefaultCallback easyImageDefaultCallback) {
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity, easyImageDefaultCallback);
    }
}
