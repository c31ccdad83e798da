package com.tellalio.android.argus.api.model;

import java.util.List;

/**
 * One entry of the timeline: what it shows is decided by the factory that made it, and it may
 * stand for one or several check-ins.
 */
public interface TimelineObject {

    String getId();

    String getType();

    String getSubtype();

    long getTimestamp();

    /** Day of the entry, counted in days since 1970-01-01. */
    long getTimestampInDays();

    /** Id of the factory that created the entry and renders it. */
    int getFactoryId();

    boolean isEnabled();

    ICheckIn getAssociatedCheckIn();

    List<ICheckIn> getAssociatedCheckIns();
}
