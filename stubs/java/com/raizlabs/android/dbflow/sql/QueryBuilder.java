// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.sql;

/** Name quoting helpers: SQL names are quoted with backticks. */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static boolean isQuoted(String name) {
        return name.length() > 1 && name.startsWith("`") && name.endsWith("`");
    }

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    /** "id" becomes "`id`"; an already quoted name is returned as it is. */
    public static String quoteIfNeeded(String name) {
        return name != null && !isQuoted(name) ? quote(name) : name;
    }

    public static String stripQuotes(String name) {
        return name != null && isQuoted(name) ? name.substring(1, name.length() - 1) : name;
    }
}
