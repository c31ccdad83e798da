package com.tellalio.android.argus.db;

import java.util.Collection;

/**
 * Read access to the result of a query: objects of type T by position, built from the stored
 * items of type U. An observer hears about the items added, changed or removed meanwhile.
 */
public interface ObjectCursor<T, U> {

    int getCount();

    T getObjectAtPosition(int position);

    boolean isClosed();

    void close();

    ObjectCursorDataObserver<T, U> getObjectCursorDataObserver();

    void setObjectCursorDataObserver(ObjectCursorDataObserver<T, U> observer);

    /** Listener through which the cursor learns about database changes. */
    ObjectDatabase.OnObjectDatabaseChangeListener<U> getObjectDatabaseChangeListener();

    interface ObjectCursorDataObserver<T, U> {

        void onDataAdded(ObjectCursor<T, U> cursor, Collection<U> addedItems);

        void onDataChanged(ObjectCursor<T, U> cursor, Collection<U> changedItems);

        void onDataRemoved(ObjectCursor<T, U> cursor, Collection<U> removedItems);
    }
}
