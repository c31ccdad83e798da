// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.annotation;

/** SQLite collations, used in ORDER BY clauses. */
public enum Collate {
    NONE, BINARY, NOCASE, RTRIM, LOCALIZED, UNICODE
}
