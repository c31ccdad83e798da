package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

/**
 * Supplies one cell of the sleep details grid from the sleep report of the check-ins.
 */
public interface GridElementHandler {

    /** True when the check-ins hold the value this cell shows. */
    boolean isSupported(List<? extends ICheckIn> checkIns);

    /** The cell; call only when {@link #isSupported} is true. */
    GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns);

    /** The tag the handler is registered under. */
    String getName();
}
