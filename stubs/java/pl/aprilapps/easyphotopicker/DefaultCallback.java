// Stand-in for EasyImage 1.x (pl.aprilapps.easyphotopicker), a small local replacement: the library is not served.
package pl.aprilapps.easyphotopicker;

/** Callbacks with errors and cancels ignored; subclasses handle the picked image. */
public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
