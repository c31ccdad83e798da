package com.tellalio.android.argus.db;

import java.util.List;

/**
 * A store of objects. The single-object operations tell whether the object was stored; the
 * list operations answer the objects that were.
 */
public interface ObjectDatabase<T> {

    /** Inserts or replaces. */
    boolean put(T value);

    List<T> put(List<T> values);

    boolean insert(T value);

    List<T> insert(List<T> values);

    boolean update(T value);

    List<T> update(List<T> values);

    boolean delete(T value);

    List<T> delete(List<T> values);

    /** Removes all objects. */
    void clear();

    ObjectCursor<T, T> queryAll();

    /** One value per statistic, over all objects. */
    Number[] queryStatistics(Statistic[] statistics);

    /** Told about objects added to, changed in or removed from a database. */
    interface OnObjectDatabaseChangeListener<T> {

        void onObjectsAdded(List<T> objects);

        void onObjectsChanged(List<T> objects);

        void onObjectsRemoved(List<T> objects);
    }
}
