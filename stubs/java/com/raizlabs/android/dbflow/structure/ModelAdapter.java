// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), a small local replacement: no registry serves DBFlow.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a model class to its table. A hand-written X_Table subclass supplies the SQL texts and the bind /
 * load code; this class runs them on the table's database through the ModelSaver the subclass creates.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;
    /** Nothing is cached by this stand-in: every read goes to the database, so the cache stays empty. */
    private final Map<Object, T> modelCache = new HashMap<>();

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    /** Binds the getInsertStatementQuery() values, each index shifted by start. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /** Binds the getCompiledStatementQuery() values (all columns). */
    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** INSERT without the auto-increment column (or with all columns when the table has none). */
    public abstract String getInsertStatementQuery();

    /** INSERT with all columns. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getModelClass().getName() + " has no auto-incrementing column");
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getModelClass().getName() + " has no auto-incrementing column");
    }

    /** Called with the new row id after an insert, and with 0 after a delete. */
    public void updateAutoIncrement(T model, Number id) {
    }

    /** True when the model already carries a key above 0. */
    public boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public Map<Object, T> getModelCache() {
        return modelCache;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    public boolean save(T model) {
        return getModelSaver().save(model, database());
    }

    /** Returns the new row id, or -1. */
    public long insert(T model) {
        return getModelSaver().insert(model, database());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, database());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, database());
    }

    public void saveAll(Collection<T> models) {
        inTransaction(models, true);
    }

    public void insertAll(Collection<T> models) {
        inTransaction(models, false);
    }

    private void inTransaction(Collection<T> models, boolean save) {
        DatabaseWrapper wrapper = database();
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                if (save) {
                    getModelSaver().save(model, wrapper);
                } else {
                    getModelSaver().insert(model, wrapper);
                }
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }
}
