/*
 * Grid cell handler for deep sleep time. The "Deep/REM" caption shows the single
 * "deepSleepDuration" number from the first sleep report check-in, formatted as hours and minutes.
 */
package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

/**
 * Supplies the "Deep/REM" grid cell: the time in deep and REM sleep, from the sleep report's "deepSleepDuration" entry.
 */
public class DeepRemHandler implements GridElementHandler {
    public static final String TAG = DeepRemHandler.class.getSimpleName();
    private final GridElementHandlerHelper mGridElementHandlerHelper = new GridElementHandlerHelper();

    @Override
    public boolean isSupported(List<? extends ICheckIn> checkIns) {
        // False unless the report holds a numeric "deepSleepDuration", which keeps the cell out of
        // the grid otherwise.
        return mGridElementHandlerHelper.getNumber(checkIns, "deepSleepDuration") != null;
    }

    @Override
    public GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns) {
        GridElement gridElement = new GridElement();
        gridElement.setName("Deep/REM");
        // The number is read as seconds by formatDuration; call only after isSupported returned
        // true.
        gridElement.setValue(mGridElementHandlerHelper.formatDuration(mGridElementHandlerHelper.getNumber(checkIns, "deepSleepDuration")));
        return gridElement;
    }

    @Override
    public String getName() {
        // Registered under its simple class name, "DeepRemHandler".
        return TAG;
    }
}
