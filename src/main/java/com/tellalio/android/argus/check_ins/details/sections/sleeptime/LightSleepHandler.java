/*
 * Grid cell handler for light sleep time. It shows the number under "lightSleepDuration" in the
 * first sleep report check-in, formatted from seconds as hours and minutes.
 */
package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

/**
 * Supplies the "Light sleep" grid cell: the time in light sleep, from the sleep report's "lightSleepDuration" entry.
 */
public class LightSleepHandler implements GridElementHandler {
    public static final String TAG = LightSleepHandler.class.getSimpleName();
    private final GridElementHandlerHelper mGridElementHandlerHelper = new GridElementHandlerHelper();

    @Override
    public boolean isSupported(List<? extends ICheckIn> checkIns) {
        // Only a numeric "lightSleepDuration" makes the cell available; a missing report or a
        // value of another type gives false.
        return mGridElementHandlerHelper.getNumber(checkIns, "lightSleepDuration") != null;
    }

    @Override
    public GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns) {
        GridElement gridElement = new GridElement();
        gridElement.setName("Light sleep");
        // The value is fetched again rather than cached, so it relies on isSupported having
        // confirmed it.
        gridElement.setValue(mGridElementHandlerHelper.formatDuration(mGridElementHandlerHelper.getNumber(checkIns, "lightSleepDuration")));
        return gridElement;
    }

    @Override
    public String getName() {
        // The tag is the simple class name, "LightSleepHandler".
        return TAG;
    }
}
