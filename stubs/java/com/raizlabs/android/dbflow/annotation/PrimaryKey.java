// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** Marks the primary key column; autoincrement lets SQLite assign it on insert. */
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
