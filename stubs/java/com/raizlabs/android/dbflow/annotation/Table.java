// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** Marks a model class as a table of the given @Database class. Read by no processor here: the _Table adapters are written by hand. */
public @interface Table {
    Class<?> database();

    String name() default "";
}
