package com.tellalio.android.argus.check_ins.timeline;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.TimelineObject;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.db.ObjectCursor;
import com.tellalio.android.argus.db.ObjectDatabase;

/**
 * Cursor over the timeline: sections (one per day, newest first) of {@link TimelineObject}s
 * built from the check-ins of that day.
 */
public interface TimelineCursor extends ObjectCursor<TimelineObject, ICheckIn> {

    void setUnitsType(UnitsType unitsType);

    UnitsType getUnitsType();

    void setUserProfile(UserProfile userProfile);

    int getSectionsCount();

    int getItemsCount(int sectionIndex);

    /** Null when the item is not available. */
    TimelineObject getObjectAtItemPath(int sectionIndex, int itemIndex);

    ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> getObjectDatabaseChangeListener();

    ObjectCursor.ObjectCursorDataObserver<TimelineObject, ICheckIn> getObjectCursorDataObserver();

    void setObjectCursorDataObserver(ObjectCursor.ObjectCursorDataObserver<TimelineObject, ICheckIn> observer);

    int getCount();

    TimelineObject getObjectAtPosition(int position);

    boolean isClosed();

    void close();
}
