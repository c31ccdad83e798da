// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/** UPDATE table SET a=?,b=? [WHERE ...]. */
public class Set<T> {
    private final Class<T> table;
    private final SQLOperator[] values;

    Set(Class<T> table, SQLOperator[] values) {
        this.table = table;
        this.values = values;
    }

    Class<T> getTable() {
        return table;
    }

    void appendQuery(StringBuilder sql, List<String> args) {
        sql.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < values.length; i++) {
            sql.append(i > 0 ? "," : "");
            values[i].appendConditionToQuery(sql, args);
        }
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(null, this).andAll(conditions);
    }

    public void execute() {
        where().execute();
    }

    public long executeUpdateDelete() {
        return where().executeUpdateDelete();
    }
}
