/*
 * Grid cell handler for the alarm ring time. isSupported checks that the first sleep report
 * check-in holds a number under "alarmRingTime", and getCaptionAndValue formats it as a short
 * local time of day.
 */
package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

/**
 * Supplies the "Alarm rang" grid cell: the time the alarm rang, from the sleep report's "alarmRingTime" entry.
 */
public class AlarmRingHandler implements GridElementHandler {
    public static final String TAG = AlarmRingHandler.class.getSimpleName();
    private final GridElementHandlerHelper mGridElementHandlerHelper = new GridElementHandlerHelper();

    @Override
    public boolean isSupported(List<? extends ICheckIn> checkIns) {
        // A missing report, a missing key or a non-number value gives false, so the cell is left
        // out.
        return mGridElementHandlerHelper.getNumber(checkIns, "alarmRingTime") != null;
    }

    @Override
    public GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns) {
        GridElement gridElement = new GridElement();
        gridElement.setName("Alarm rang");
        // formatTime needs a non-null number, which is why callers must check isSupported first.
        gridElement.setValue(mGridElementHandlerHelper.formatTime(mGridElementHandlerHelper.getNumber(checkIns, "alarmRingTime")));
        return gridElement;
    }

    @Override
    public String getName() {
        // Returns the simple class name, "AlarmRingHandler", which is the registered tag.
        return TAG;
    }
}
