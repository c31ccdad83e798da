package com.tellalio.android.argus.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.utils.Log;

/**
 * Shares the link of a report made before through the apps that can send text.
 */
public class ArchivedReportSharer {

    private static final String LOG_TAG = "ArchivedReportSharer";

    private final Context context;

    /** The app is that of the report; the link alone identifies it. */
    public ArchivedReportSharer(Context context, App app) {
        this.context = context;
    }

    /** A report without a link has nothing to share and is skipped. */
    public void share(ReportData report) {
        String link = report.getShareLink();
        if (link == null || link.isEmpty()) {
            Log.w(LOG_TAG, "Report " + report.getId() + " has no share link");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.insight_reports))
                .putExtra(Intent.EXTRA_TEXT, link);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
