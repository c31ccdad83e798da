// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** One ORDER BY term: column [COLLATE x] ASC|DESC (ascending unless descending() is called). */
public class OrderBy {
    private final NameAlias column;
    private boolean ascending = true;
    private Collate collation;

    OrderBy(NameAlias column) {
        this.column = column;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property.getNameAlias());
    }

    public static OrderBy fromNameAlias(NameAlias column) {
        return new OrderBy(column);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    public OrderBy descending() {
        ascending = false;
        return this;
    }

    public OrderBy collate(Collate collate) {
        collation = collate;
        return this;
    }

    public String getQuery() {
        StringBuilder sql = new StringBuilder(column.getQuery());
        if (collation != null && collation != Collate.NONE) {
            sql.append(" COLLATE ").append(collation.name());
        }
        return sql.append(ascending ? " ASC" : " DESC").toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
