// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** Marks a field that refers to a row of another table (stored as that row's key). */
public @interface ForeignKey {
    Class<?> tableClass() default Object.class;

    boolean stubbedRelationship() default false;

    boolean saveForeignKeyModel() default false;
}
