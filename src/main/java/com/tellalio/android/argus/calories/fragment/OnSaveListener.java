package com.tellalio.android.argus.calories.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A fragment whose content the hosting screen's save button saves.
 */
public interface OnSaveListener {

    /**
     * @param saveView    the save button, hidden by the fragment while saving
     * @param progressBar shown while saving; may be null
     */
    void save(TextView saveView, ProgressBar progressBar);
}
