// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT (the given columns, or *) or SELECT COUNT(...). */
public class Select {
    private final IProperty[] properties;
    private final boolean count;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    void appendQuery(StringBuilder sql) {
        sql.append("SELECT ");
        if (count) {
            sql.append("COUNT(");
        }
        if (properties.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            sql.append(i > 0 ? "," : "").append(properties[i].getNameAlias().getQuery());
        }
        sql.append(count ? ") " : " ");
    }
}
