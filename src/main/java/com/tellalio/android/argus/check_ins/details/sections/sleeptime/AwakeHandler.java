/*
 * Grid cell handler for time spent awake. It reads the number under "awakeDuration" in the first
 * sleep report check-in and shows it as hours and minutes.
 */
package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

/**
 * Supplies the "Awake" grid cell: the time spent awake, from the sleep report's "awakeDuration" entry.
 */
public class AwakeHandler implements GridElementHandler {
    public static final String TAG = AwakeHandler.class.getSimpleName();
    private final GridElementHandlerHelper mGridElementHandlerHelper = new GridElementHandlerHelper();

    @Override
    public boolean isSupported(List<? extends ICheckIn> checkIns) {
        // The cell is offered only when the report holds a numeric "awakeDuration".
        return mGridElementHandlerHelper.getNumber(checkIns, "awakeDuration") != null;
    }

    @Override
    public GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns) {
        GridElement gridElement = new GridElement();
        gridElement.setName("Awake");
        // formatDuration treats the number as seconds; a null value here would reach the
        // formatter, hence the isSupported precondition.
        gridElement.setValue(mGridElementHandlerHelper.formatDuration(mGridElementHandlerHelper.getNumber(checkIns, "awakeDuration")));
        return gridElement;
    }

    @Override
    public String getName() {
        // The tag is the simple class name, "AwakeHandler".
        return TAG;
    }
}
