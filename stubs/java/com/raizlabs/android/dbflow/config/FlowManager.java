// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: init(Context) loads com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder (a
 * DatabaseHolder subclass the project supplies) by name and looks tables up through it.
 */
public final class FlowManager {
    static final String HOLDER_CLASS_NAME = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** A later call with another application context closes the databases opened for the previous one. */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (holder != null && FlowManager.context != appContext) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
            holder = null;
        }
        FlowManager.context = appContext;
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName(HOLDER_CLASS_NAME).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + HOLDER_CLASS_NAME, e);
            }
        }
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    private static synchronized DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        // An unregistered table throws IllegalArgumentException here, and getDatabase below does
        // the same for an unregistered database; DBFlow throws its own InvalidDBConfiguration in
        // both cases.
        if (definition == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not registered with a database");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("Database " + databaseClass.getName() + " is not registered");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return getDatabase(databaseClass).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** The quoted table name, e.g. `LoggedSet`. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
