// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND / OR, written in parentheses when nested in another clause. Each and(x) / or(x)
 * puts that word between the previous condition and x. Empty groups are left out of the query.
 */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final boolean useParenthesis;

    OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup clause(SQLOperator... conditions) {
        return clause().andAll(conditions);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    /**
     * A null condition is stored here and makes appendConditionToQuery throw a
     * NullPointerException; DBFlow's OperatorGroup skips null conditions.
     */
    private OperatorGroup add(String separator, SQLOperator condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    public OperatorGroup andAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    boolean isEmpty() {
        for (SQLOperator condition : conditions) {
            if (!(condition instanceof OperatorGroup) || !((OperatorGroup) condition).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<String> args) {
        if (isEmpty()) {
            return;
        }
        if (useParenthesis) {
            sql.append('(');
        }
        boolean first = true;
        for (int i = 0; i < conditions.size(); i++) {
            SQLOperator condition = conditions.get(i);
            if (condition instanceof OperatorGroup && ((OperatorGroup) condition).isEmpty()) {
                continue;
            }
            if (!first) {
                sql.append(separators.get(i));
            }
            condition.appendConditionToQuery(sql, args);
            first = false;
        }
        if (useParenthesis) {
            sql.append(')');
        }
    }
}
