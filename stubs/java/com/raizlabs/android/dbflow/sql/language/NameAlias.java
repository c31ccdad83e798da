// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A column name. */
public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = QueryBuilder.stripQuotes(name);
    }

    public static NameAlias of(String name) {
        return new NameAlias(name);
    }

    public String name() {
        return name;
    }

    /** The quoted name, e.g. `id`. */
    public String getQuery() {
        return QueryBuilder.quote(name);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
