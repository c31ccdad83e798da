// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A condition on one column, such as `name` LIKE ?. Values go to the query as parameters; a null value is
 * written as NULL, so eq(null) matches no row (use isNull() for that).
 */
public class Operator<T> implements SQLOperator {
    private final NameAlias column;
    private String operation = "";
    private Object value;
    private boolean hasValue;

    Operator(NameAlias column) {
        this.column = column;
    }

    public static <T> Operator<T> op(NameAlias column) {
        return new Operator<>(column);
    }

    public NameAlias columnAlias() {
        return column;
    }

    private Operator<T> set(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    public Operator<T> eq(T value) {
        return set("=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return set("!=", value);
    }

    public Operator<T> like(String value) {
        return set(" LIKE ", value);
    }

    public Operator<T> lessThan(T value) {
        return set("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return set("<=", value);
    }

    public Operator<T> greaterThan(T value) {
        return set(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return set(">=", value);
    }

    public Operator<T> isNull() {
        operation = " IS NULL";
        hasValue = false;
        return this;
    }

    public Operator<T> isNotNull() {
        operation = " IS NOT NULL";
        hasValue = false;
        return this;
    }

    public In<T> in(Collection<T> values) {
        return new In<>(column, new ArrayList<Object>(values), null);
    }

    public In<T> in(Where<?> subQuery) {
        return new In<>(column, null, subQuery);
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<String> args) {
        sql.append(column.getQuery()).append(operation);
        if (hasValue) {
            appendValue(sql, args, value);
        }
    }

    /**
     * A non-null value becomes a '?' placeholder and its text goes into args. DBFlow instead
     * writes the converted value into the SQL text as a literal, so its queries carry no bound
     * arguments.
     */
    static void appendValue(StringBuilder sql, List<String> args, Object value) {
        if (value == null) {
            sql.append("NULL");
        } else {
            sql.append('?');
            args.add(toArg(value));
        }
    }

    /** Booleans are stored as 1/0, dates as epoch milliseconds, enums by name. */
    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }

    /** column IN (values...) or column IN (SELECT ...). */
    public static class In<T> extends Operator<T> {
        private final List<Object> values;
        private final Where<?> subQuery;

        In(NameAlias column, List<Object> values, Where<?> subQuery) {
            super(column);
            this.values = values;
            this.subQuery = subQuery;
        }

        @Override
        public void appendConditionToQuery(StringBuilder sql, List<String> args) {
            sql.append(columnAlias().getQuery()).append(" IN (");
            if (subQuery != null) {
                subQuery.appendQuery(sql, args, subQuery.getLimit());
            } else {
                for (int i = 0; i < values.size(); i++) {
                    if (i > 0) {
                        sql.append(',');
                    }
                    appendValue(sql, args, values.get(i));
                }
            }
            sql.append(')');
        }
    }
}
