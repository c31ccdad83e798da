/*
 * Shows the rows of one CheckInsCursor and redraws when that cursor reports changes. setCursor
 * puts this adapter's observer on the cursor; each of its three callbacks only calls
 * notifyDataSetChanged, after which count and items are read again from the cursor. changeCursor
 * takes the observer off the old cursor and closes it. Item ids are row positions.
 */
package com.tellalio.android.argus.check_ins.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInsFragmentsLoader;
import com.tellalio.android.argus.db.ObjectCursor;

import java.util.Collection;

/**
 * List adapter over a {@link CheckInsCursor}; subclasses draw the rows. When the database reports
 * changes of the cursor's check-ins the adapter tells its observers (which then query again).
 */
public abstract class CheckInsCursorListAdapter extends BaseAdapter {

    private final Context context;
    private CheckInsCursor cursor;
    private CheckInsFragmentsLoader checkInsFragmentsLoader;

    /**
     * The reported items are ignored; a redraw alone makes the list read the cursor again.
     */
    private final ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn> cursorObserver =
            new ObjectCursor.ObjectCursorDataObserver<ICheckIn, ICheckIn>() {
                @Override
                public void onDataAdded(ObjectCursor<ICheckIn, ICheckIn> changedCursor, Collection<ICheckIn> items) {
                    notifyDataSetChanged();
                }

                @Override
                public void onDataChanged(ObjectCursor<ICheckIn, ICheckIn> changedCursor, Collection<ICheckIn> items) {
                    notifyDataSetChanged();
                }

                @Override
                public void onDataRemoved(ObjectCursor<ICheckIn, ICheckIn> changedCursor, Collection<ICheckIn> items) {
                    notifyDataSetChanged();
                }
            };

    public CheckInsCursorListAdapter(Context context, CheckInsCursor cursor) {
        this.context = context;
        // Goes through setCursor so the first cursor also gets the observer; no notify is needed
        // before the list is shown.
        setCursor(cursor);
    }

    protected Context getContext() {
        return context;
    }

    public CheckInsCursor getCursor() {
        return cursor;
    }

    /** Shows the new cursor and closes the previous one. */
    public void changeCursor(CheckInsCursor newCursor) {
        CheckInsCursor old = cursor;
        setCursor(newCursor);
        // Skipped when the same cursor is passed again, which would otherwise close the cursor now
        // being shown.
        if (old != null && old != newCursor) {
            // Cleared before closing; reports already posted by the old cursor then find no
            // observer and are dropped.
            old.setObjectCursorDataObserver(null);
            old.close();
        }
        // Also runs for a null cursor, which empties the list.
        notifyDataSetChanged();
    }

    private void setCursor(CheckInsCursor newCursor) {
        cursor = newCursor;
        if (newCursor != null) {
            newCursor.setObjectCursorDataObserver(cursorObserver);
        }
    }

    /** Loader of the large (fragmented) check-in properties rows may need; null when unbound. */
    public void setCheckInsFragmentsLoader(CheckInsFragmentsLoader loader) {
        checkInsFragmentsLoader = loader;
    }

    public CheckInsFragmentsLoader getCheckInsFragmentsLoader() {
        return checkInsFragmentsLoader;
    }

    @Override
    public int getCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public ICheckIn getItem(int position) {
        // Can be null for an unreadable row, so subclasses drawing rows must allow for it.
        return cursor == null ? null : cursor.getObjectAtPosition(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across cursor changes.
        return position;
    }
}
