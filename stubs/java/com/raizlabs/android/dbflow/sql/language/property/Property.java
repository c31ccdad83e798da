// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.Collection;

/** A typed column of a table; each method starts a condition or ordering on it. */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this(table, new NameAlias(columnName));
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    private Operator<T> op() {
        return Operator.op(nameAlias);
    }

    public Operator<T> eq(T value) {
        return op().eq(value);
    }

    public Operator<T> is(T value) {
        return op().eq(value);
    }

    public Operator<T> notEq(T value) {
        return op().notEq(value);
    }

    public Operator<T> like(String value) {
        return op().like(value);
    }

    public Operator<T> lessThan(T value) {
        return op().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op().lessThanOrEq(value);
    }

    public Operator<T> greaterThan(T value) {
        return op().greaterThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op().greaterThanOrEq(value);
    }

    public Operator<T> isNull() {
        return op().isNull();
    }

    public Operator<T> isNotNull() {
        return op().isNotNull();
    }

    public Operator.In<T> in(Collection<T> values) {
        return op().in(values);
    }

    public Operator.In<T> in(Where<?> subQuery) {
        return op().in(subQuery);
    }

    public OrderBy asc() {
        return OrderBy.fromProperty(this).ascending();
    }

    public OrderBy desc() {
        return OrderBy.fromProperty(this).descending();
    }

    @Override
    public String toString() {
        return nameAlias.getQuery();
    }
}
