// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** The FROM part of a SELECT or DELETE; every query method goes through a Where with no conditions. */
public class From<T> {
    private final Object head;
    private final Class<T> table;

    From(Object head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    boolean isSelect() {
        return head instanceof Select;
    }

    boolean isCount() {
        return head instanceof Select && ((Select) head).isCount();
    }

    void appendQuery(StringBuilder sql) {
        if (head instanceof Select) {
            ((Select) head).appendQuery(sql);
        } else {
            sql.append("DELETE ");
        }
        sql.append("FROM ").append(FlowManager.getTableName(table));
    }

    public Where<T> where() {
        return new Where<>(this, null);
    }

    public Where<T> where(SQLOperator... conditions) {
        return where().andAll(conditions);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public long count() {
        return where().count();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return where().hasData(wrapper);
    }

    public void execute() {
        where().execute();
    }
}
