package com.tellalio.android.argus.workoutplan.utils;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A screen that shows the progress of a program download and closes when it ends. */
public interface IDownloadHandler {
    ProgressBar getProgressBar();

    TextView getProgressText();

    Activity getActivity();
}
