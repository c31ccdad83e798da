// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** Marks a class as a database; its DatabaseDefinition gives the same name and version. */
public @interface Database {
    String name() default "";

    int version();
}
