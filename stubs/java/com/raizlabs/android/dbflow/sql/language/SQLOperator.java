// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition of a WHERE (or SET) clause. */
public interface SQLOperator {
    /** Appends this condition to sql with a '?' for each value, adding the values to args in order. */
    void appendConditionToQuery(StringBuilder sql, List<String> args);
}
