// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** Declares a link table joining this table and referencedTable (the link class is written by hand). */
public @interface ManyToMany {
    Class<?> referencedTable();
}
