// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** Marks a field as a column; the hand-written _Table adapter binds it. */
public @interface Column {
    String name() default "";
}
