// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of databases and their tables. The project supplies
 * com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder, a subclass whose constructor creates each
 * DatabaseDefinition subclass with "this"; each definition then registers its _Table adapters through
 * DatabaseDefinition.addModelAdapter(new X_Table(this), holder).
 */
public abstract class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseForClass = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databaseForClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseForClass.get(databaseClass);
    }

    Iterable<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseForClass.values();
    }
}
