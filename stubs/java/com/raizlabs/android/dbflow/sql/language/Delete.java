// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql.language;

/** DELETE FROM table [WHERE ...]. */
public class Delete {

    /** Deletes the rows of table that match all conditions (every row when none are given). */
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        new Delete().from(table).where(conditions).execute();
    }

    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            table(table);
        }
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
