/*
 * Takes a screenshot of the current activity window with the status bar cropped off and saves it
 * through a FileDirectory rooted in the app's external pictures directory. It then offers the
 * saved image, with a text message, through the system share chooser. shareWithPermissions is the
 * entry point: once storage permissions are obtained it takes the screenshot and hands its Uri to
 * shareIt, which builds the intent with buildSharingIntent and starts the chooser. The screenshot
 * is taken and saved whatever shareScreenshot says; that flag only decides whether its Uri is
 * attached.
 */
package com.tellalio.android.argus.calories.utils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.files.FileDirectory;
import com.tellalio.android.argus.files.FileDirectoryImpl;
import com.tellalio.android.argus.permissions.IfNotGrantedThen;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.ShareIntentBuilder;

public class ShareDetails {

    /**
     * Timestamp pattern handed to compressBitmapAndSave along with each screenshot.
     */
    private static final String DATE_PATTERN = "yyyyMMdd_HHmmss";

    /**
     * Built when each ShareDetails is constructed, so AppContextProvider must already hold a
     * context by then.
     */
    private final FileDirectory fileDirectory = new FileDirectoryImpl(AppContextProvider.getContext(),
            AppContextProvider.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));

    public void shareWithPermissions(final int streakCount,
                                     final Activity activity,
                                     final String subject,
                                     final String message,
                                     final boolean shareScreenshot) {

        final String[] permissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        // The lambda holds back both the capture and the sharing until the permission handler runs
        // it; with DO_NOTHING as the refusal policy, a denied request shares nothing.
        PermissionsHandler.withContextOf(activity)
                .tryToObtain(
                        permissions,
                        1009,
                        () -> shareIt(takeScreenshot(activity), streakCount, activity, subject, message, shareScreenshot),
                        IfNotGrantedThen.DO_NOTHING);
    }

    public Uri takeScreenshot(final Activity activity) {
        final Bitmap bitmap = getCurrentViewAsBitmap(activity);
        // A missing bitmap yields a null Uri, and shareIt still goes on to build and show the
        // share intent with it.
        if (null != bitmap) {
            return fileDirectory.compressBitmapAndSave(bitmap, DATE_PATTERN);
        } else {
            return null;
        }
    }

    public Bitmap getCurrentViewAsBitmap(final Activity activity) {
        final View currentView = activity.getWindow().getDecorView();

        // The drawing cache has to be enabled and built before getDrawingCache can return a
        // rendered bitmap of the decor view.
        currentView.setDrawingCacheEnabled(true);
        currentView.buildDrawingCache();
        final Bitmap fullScreenBitmap = currentView.getDrawingCache();

        final Rect rect = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        // The visible display frame starts below the status bar, so its top edge gives the bar
        // height to crop. For example, top 63 on a 1920-high screen crops from row 63 and keeps
        // 1857 rows.
        final int statusBarHeight = rect.top;

        final Point sizeOfScreen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(sizeOfScreen);

        // Bitmap.createBitmap throws IllegalArgumentException if the decor bitmap is narrower than
        // sizeOfScreen.x or shorter than sizeOfScreen.y.
        final Bitmap screenWithoutStatusBar = Bitmap.createBitmap(
                fullScreenBitmap, /* bitmap */
                0, /* x top */
                statusBarHeight, /* y top */
                sizeOfScreen.x, /* destination width */
                sizeOfScreen.y - statusBarHeight /* destination height */);

        // Releases the cache once the crop has been made, so later captures rebuild it from the
        // current content.
        currentView.destroyDrawingCache();

        return screenWithoutStatusBar;
    }

    /**
     * Builds custom sharing intent.
     *
     * @param streaksCount streaks count
     * @param activityContext Activity context
     * @param messageSubject Subject of the message
     * @param messageBody Body of the message
     * @param shareImage Share the image
     *
     * @return Sharing intent
     */
    public Intent buildSharingIntent(final Uri uri,
                                     final int streaksCount,
                                     final Context activityContext,
                                     final String messageSubject,
                                     final String messageBody,
                                     final boolean shareImage) {

        String shareMessage = messageBody;

        // A nonzero streak count replaces messageBody entirely. A count of 1 picks the singular
        // string, and any other value, negatives included, picks the plural one formatted with the
        // count; for example, 5 gives streaks_msg with 5 and 0 keeps messageBody.
        if (0 != streaksCount) {
            if (1 == streaksCount) {
                shareMessage = activityContext.getString(R.string.streak_msg, streaksCount);
            } else {
                shareMessage = activityContext.getString(R.string.streaks_msg, streaksCount);
            }
        }

        // The image Uri is attached only when shareImage is set. Subject and message are set the
        // same way in both branches.
        if (shareImage) {
            return new ShareIntentBuilder()
                    .setMessage(shareMessage)
                    .setImageUri(uri)
                    .setSubject(messageSubject)
                    .build();
        } else {
            return new ShareIntentBuilder()
                    .setMessage(shareMessage)
                    .setSubject(messageSubject)
                    .build();
        }
    }

    /**
     * Opens share chooser activity with custom sharing options.
     *
     * @param streaksCount streaks count
     * @param activityContext Activity context
     * @param messageSubject Subject of the message
     * @param messageBody Body of the message
     * @param shareImage Share the image
     */
    public void shareIt(final Uri uri,
                        final int streaksCount,
                        final Context activityContext,
                        final String messageSubject,
                        final String messageBody,
                        final boolean shareImage) {

        final Intent customSharingIntent  = buildSharingIntent(uri, streaksCount, activityContext,
                messageSubject, messageBody, shareImage);
        final String shareChose = activityContext.getString(R.string.sharing_share_via_caption);
        // Wrapping the intent in a chooser makes the user pick the target app every time, under
        // the sharing_share_via_caption title.
        activityContext.startActivity(Intent.createChooser(customSharingIntent, shareChose));
    }

}
