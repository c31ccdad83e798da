/*
 * Keeps what is needed to react to a permission request: a context, the request behavior with its
 * dialog string ids, and separate runnables for the granted and denied cases.
 */
package com.tellalio.android.argus.permissions;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

final class PermissionRequestOutcomeListener {

    private static final String LOG_TAG =
            PermissionRequestOutcomeListener.class.getSimpleName();

    private final Context mContext;
    private final PermissionRequestBehavior mBehavior;
    private final Runnable mOnPermissionGranted;
    private final Runnable mOnPermissionDenied;

    /**
     * All four values are stored as given, with no null checks, and are final, so they never
     * change afterwards.
     */
    PermissionRequestOutcomeListener(Context context,
                                     PermissionRequestBehavior behavior,
                                     Runnable onPermissionGranted,
                                     Runnable onPermissionDenied) {
        mContext = context;
        mBehavior = behavior;
        mOnPermissionGranted = onPermissionGranted;
        mOnPermissionDenied = onPermissionDenied;
    }

    private void onPermissionDenied(boolean permanentlyDenied) {
        mOnPermissionDenied.run();
        int title = permanentlyDenied ?
                mBehavior.permanentlyDeniedTitleId
                : mBehavior.deniedTitleId;
        int message = permanentlyDenied ?
                mBehavior.permanentlyDeniedMessageId
                : mBehavior.deniedMessageId;
        DialogActivity.show(title, message, permanentlyDenied);
    }

    private static void appendList(StringBuilder builder,
                                   List<String> list, String type) {
        builder.append(list.size()).append(" ").append(type);
        if (!list.isEmpty()) {
            String listMessage =
                    " (" + TextUtils.join(", ", list) + ")";
            builder.append(listMessage);
        }
        builder.append(". ");
    }

}
