/*
 * An ArrayList that keeps its elements ordered by a required comparator, and add rejects nulls and
 * any element that compares equal to one already present. Every constructor sorts through init,
 * and add inserts at the position found by binary search. Lookups through indexOf, contains and
 * remove also use binary search, so they match by comparator rather than by equals. Positional
 * insertion and set throw UnsupportedOperationException so that callers cannot break the order.
 */
package com.tellalio.android.argus.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class SortedList<E> extends ArrayList<E> {

    private Comparator<E> comparator;
    
    public SortedList(Comparator<E> comparator, int initialCapacity) {
        super(initialCapacity);
        init(comparator);
    }

    public SortedList(Comparator<E> comparator) {
        init(comparator);
    }

    public SortedList(Comparator<E> comparator, Collection<? extends E> collection) {
        super(collection);
        init(comparator);
    }

    private void init(Comparator<E> comparator) {
        if (comparator == null) {
            throw new NullPointerException("Comparator cannot be null!");
        }
        this.comparator = comparator;
        // Sorting here matters for the collection constructor: copied elements get sorted but are
        // not deduplicated.
        Collections.sort(this, comparator);
    }

    @Override
    public boolean add(E object) {
        if (object == null) return false;

        // binarySearch returns -(insertionPoint) - 1 when the element is absent; for example, -3
        // gives Math.abs(-2) = 2 as the insertion index. A non-negative result means an equal
        // element exists, so nothing is added.
        int indx = Collections.binarySearch(this, object, comparator);
        if (indx < 0) {
            super.add(Math.abs(indx + 1), object);
            return true;
        }

        return false;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        boolean added = false;
        // A null or empty collection returns false.
        if (collection != null && !collection.isEmpty()) {
            for (E el : collection) {
                // add is called first, so every element is tried even after one succeeds; the
                // result is true if at least one element was inserted.
                added = add(el) || added;
            }
        }

        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException("addAll(int, Collection<? extends E>) is not " +
                "supported in SortedList!");
    }

    @Override
    public void add(int index, E object) {
        throw new UnsupportedOperationException("add(int, E) is not supported in SortedList!");
    }

    @Override
    public boolean contains(Object object) {
        // Because it relies on binary search, this is true for any element that compares equal,
        // even when equals would say otherwise.
        return (object != null && indexOf(object) >= 0);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        boolean contains = true;
        if (collection != null && !collection.isEmpty()) {
            for (Object obj : collection) {
                // A null or empty collection counts as fully contained and returns true.
                contains = contains(obj) && contains;
            }
        }
        return contains;
    }

    @Override
    public boolean remove(Object object) {
        if (object == null) return false;

        int indx = indexOf(object);
        if (indx >= 0) {
            remove(indx);

            return true;
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int indexOf(Object object) {
        // When the object is absent, this returns binarySearch's negative insertion code rather
        // than -1; the callers here only test for a value of at least 0.
        return Collections.binarySearch(this, (E) object, comparator);
    }

    @Override
    public int lastIndexOf(Object object) {
        // Returns whichever matching index the binary search finds, exactly as indexOf does.
        return indexOf(object);
    }

    @Override
    public E set(int index, E object) {
        throw new UnsupportedOperationException("SortedList does not support set operation!");
    }

    public Comparator<E> getComparator() {
        return comparator;
    }

    @Override
    public Object clone() {
        try {
            SortedList<E> clone = (SortedList<E>)super.clone();
            // The clone keeps the same comparator instance as the original.
            clone.comparator = comparator;

            return clone;
        } catch (Throwable t) {
            // should never happen, but to make compiler happy:
            throw new AssertionError();
        }
    }
}
