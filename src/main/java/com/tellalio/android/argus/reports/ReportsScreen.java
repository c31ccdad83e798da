package com.tellalio.android.argus.reports;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.settings.SettingsFragment;
import com.tellalio.android.argus.view.EdgeDetectingScrollView;

/**
 * The reports screen as seen by {@link ReportsPresenter}.
 */
public interface ReportsScreen {
    Context getContext();

    /** The rows with the user's details and the month of the report; null before it exists. */
    SettingsFragment getSettingsFragment();

    RecyclerView getReportsList();

    EdgeDetectingScrollView getMainScrollView();

    TextView getNoArchivedReportsCaption();

    void showReportSuccessfullyRequested();

    void showInsightsPrompt(String title, String message, boolean cancelable);

    void postDelayed(Runnable action, long delayMs);
}
