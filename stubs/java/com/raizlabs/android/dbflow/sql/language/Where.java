// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole query: the SELECT / DELETE / UPDATE head, WHERE conditions (joined by AND unless or() is used),
 * ORDER BY terms and LIMIT. It runs on the database of its table; rows are read back through the table's
 * ModelAdapter.
 */
public class Where<T> {
    private final From<T> from;
    private final Set<T> set;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<OrderBy> orderBys = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from, Set<T> set) {
        this.from = from;
        this.set = set;
    }

    private Class<T> table() {
        return from != null ? from.getTable() : set.getTable();
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        this.conditions.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    int getLimit() {
        return limit;
    }

    void appendQuery(StringBuilder sql, List<String> args, int limit) {
        if (from != null) {
            from.appendQuery(sql);
        } else {
            set.appendQuery(sql, args);
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        for (int i = 0; i < orderBys.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
    }

    /** The SQL text, with '?' where values are bound. */
    public String getQuery() {
        // The args gathered here are thrown away, so the text keeps its '?' marks. In DBFlow,
        // getQuery returns the full statement with the values written in.
        StringBuilder sql = new StringBuilder();
        appendQuery(sql, new ArrayList<>(), limit);
        return sql.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table());
    }

    private FlowCursor query(DatabaseWrapper wrapper, int limit) {
        StringBuilder sql = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendQuery(sql, args, limit);
        return wrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    private List<T> load(int limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table());
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(database(), limit)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public List<T> queryList() {
        return load(limit);
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<T> models = load(1);
        return models.isEmpty() ? null : models.get(0);
    }

    /** For selectCountOf the counted value, otherwise the number of rows. */
    public long count(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper, limit)) {
            if (from != null && from.isCount()) {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            }
            return cursor.getCount();
        }
    }

    public long count() {
        return count(database());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public boolean hasData() {
        return hasData(database());
    }

    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    public long executeUpdateDelete() {
        StringBuilder sql = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendQuery(sql, args, limit);
        DatabaseStatement statement = database().compileStatement(sql.toString());
        try {
            statement.bindAllArgsAsStrings(args.toArray(new String[0]));
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        if (from != null && from.isSelect()) {
            query(database(), limit).close();
        } else {
            executeUpdateDelete();
        }
    }
}
