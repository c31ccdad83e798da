/*
 * Grid cell handler for the alarm time that was set. It reads the number under "alarmSetTime" from
 * the first sleep report check-in and shows it as a short local time of day.
 */
package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

/**
 * Supplies the "Alarm set" grid cell: the time the alarm was set for, from the sleep report's "alarmSetTime" entry.
 */
public class AlarmSetHandler implements GridElementHandler {
    public static final String TAG = AlarmSetHandler.class.getSimpleName();
    private final GridElementHandlerHelper mGridElementHandlerHelper = new GridElementHandlerHelper();

    @Override
    public boolean isSupported(List<? extends ICheckIn> checkIns) {
        // False when there is no sleep report or when "alarmSetTime" is absent or not a number.
        return mGridElementHandlerHelper.getNumber(checkIns, "alarmSetTime") != null;
    }

    @Override
    public GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns) {
        GridElement gridElement = new GridElement();
        gridElement.setName("Alarm set");
        // The value is looked up again here, so it must still be a number; formatTime reads it as
        // epoch milliseconds.
        gridElement.setValue(mGridElementHandlerHelper.formatTime(mGridElementHandlerHelper.getNumber(checkIns, "alarmSetTime")));
        return gridElement;
    }

    @Override
    public String getName() {
        // The simple class name, "AlarmSetHandler", serves as the registration tag.
        return TAG;
    }
}
