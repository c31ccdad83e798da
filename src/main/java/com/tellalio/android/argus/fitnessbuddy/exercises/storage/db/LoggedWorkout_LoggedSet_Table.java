package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for the link table joining LoggedSet and LoggedWorkout. Each row stores only the two
 * referenced ids, never the objects themselves.
 */
public final class LoggedWorkout_LoggedSet_Table extends ModelAdapter<LoggedWorkout_LoggedSet> {

	/**
	 * Primary Key {@link Long} for _id
	 **/

	public static final Property<Long> _id = new Property<>(LoggedWorkout_LoggedSet.class, "_id");

	/**
	 * {@link LoggedSet} foreign key {@link Long} for loggedSet_id
	 **/

	public static final Property<Long> loggedSet_id = new Property<>(LoggedWorkout_LoggedSet.class, "loggedSet_id");

	/**
	 * {@link LoggedWorkout} foreign key {@link Long} for loggedWorkout_id
	 **/

	public static final Property<Long> loggedWorkout_id = new Property<>(LoggedWorkout_LoggedSet.class, "loggedWorkout_id");

	/**
	 * Public constructor for this Adapter that handles creating the wrapper class for database management with SQLite
	 * @param databaseDefinition The Database Definition this adapter is a part of
	 */
	public LoggedWorkout_LoggedSet_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
    }

	/**
	 * @return The model {@link Class} for this adapters {@link LoggedWorkout_LoggedSet} table
	 */
	@Override
	public final Class<LoggedWorkout_LoggedSet> getModelClass() {
		return LoggedWorkout_LoggedSet.class;
	}

	/**
	 * @return the quoted name of the {@link LoggedWorkout_LoggedSet} table in the database.
	 */
	@Override
	public final String getTableName() {
		return "`LoggedWorkout_LoggedSet`";
	}


	/**
	 * @return A new, empty {@link LoggedWorkout_LoggedSet} instance.
	 */
	@Override
	public final LoggedWorkout_LoggedSet newInstance() {
		return new LoggedWorkout_LoggedSet();
	}

	/**
	 * All {@link Property} columns of this table.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, loggedSet_id, loggedWorkout_id};

	/**
	 * Returns the property based on the column name
	 * @param columnName The name of the column
	 * @return {@link LoggedWorkout_LoggedSet} Property
	 */
	@Override
	public final Property getProperty(String columnName) {
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		
		// The case order here differs from the column order, which is fine for a switch. Names are
		// still matched in their quoted form.
		switch (columnName) {
			case '`' + "loggedSet_id" + '`' : {
				return loggedSet_id;
			}
			case '`' + "_id" + '`' : {
				return _id;
			}
			case '`' + "loggedWorkout_id" + '`' : {
				return loggedWorkout_id;
			}
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

// Update/Save/Insert/Delete data.

	/**
	 * @return The auto-incrementing column name for this table.
	 */
	@Override
	public final String getAutoIncrementingColumnName() {
		return "_id";
	}

	/**
	 * Updates the {@link LoggedWorkout_LoggedSet}'s autoincrementing primary key.
	 * @param model The {@link LoggedWorkout_LoggedSet} to update
	 * @param _id The new primary key value
	 */
	@Override
	public final void updateAutoIncrement(LoggedWorkout_LoggedSet model, Number _id) {
		// Unsaved rows are told apart by _id <= 0 in exists, so 0 marks a link row that has no key
		// yet.
		model._id = _id.longValue();
	}

	/**
	 * Gets the autoincrementing id.
	 * @param model The model class with an autoincrementing id
	 * @return The value of the autoincrementing id of the model.
	 */
	@Override
	public final Number getAutoIncrementingId(LoggedWorkout_LoggedSet model) {
		return model._id;
	}

	/**
	 * Creates a single instance of the {@link ModelSaver} for this {@link LoggedWorkout_LoggedSet}
	 * @return INSTANCE of {@link AutoIncrementModelSaver}
	 */
	@Override
	public final ModelSaver<LoggedWorkout_LoggedSet> createSingleModelSaver() {
		return new AutoIncrementModelSaver<>();
	}

// Properties and Methods Cache

	/**
	 * @return The singular list of all properties for the {@link LoggedWorkout_LoggedSet} table.
	 */
	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * Binds the insert values for {@link LoggedWorkout_LoggedSet} into a valid {@link ContentValues}.
	 * @param values The {@link ContentValues} to store the values from the {@link LoggedWorkout_LoggedSet}
	 * @param model The {@link LoggedWorkout_LoggedSet} model to get the values from
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, LoggedWorkout_LoggedSet model) {
		// Only the referenced object's id is stored. A missing reference writes an explicit NULL
		// instead of omitting the column, so the key stays in the ContentValues. A linked object
		// whose id is null also ends up NULL.
		if (model.loggedSet != null) {
			values.put("`loggedSet_id`", model.loggedSet.getId());
		} else {
			values.putNull("`loggedSet_id`");
		}
		if (model.loggedWorkout != null) {
			values.put("`loggedWorkout_id`", model.loggedWorkout.getId());
		} else {
			values.putNull("`loggedWorkout_id`");
		}
	}

	/**
	 * Binds all values, including the primary key, into {@link ContentValues}.
	 * @param values The {@link ContentValues} to put values into
	 * @param model The {@link LoggedWorkout_LoggedSet} model we are storing values from
	 */
	@Override
	public final void bindToContentValues(ContentValues values, LoggedWorkout_LoggedSet model) {
		// The primary key is written first, then the two foreign-key columns.
		values.put("`_id`", model._id);
		bindToInsertValues(values, model);
	}

	/**
	 * Binds the insert values into the {@link DatabaseStatement} object from a {@link LoggedWorkout_LoggedSet} model.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout_LoggedSet} to insert
	 * @param start The offset added to each bind index
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LoggedWorkout_LoggedSet model, int start) {
		// Indices are shifted by start exactly as in the other adapters. With start 1,
		// loggedSet_id binds at 2 and loggedWorkout_id at 3.
		if (model.loggedSet != null) {
			sqLiteStatement.bindNumberOrNull(1 + start, model.loggedSet.getId());
		} else {
			sqLiteStatement.bindNull(1 + start);
		}
		if (model.loggedWorkout != null) {
			sqLiteStatement.bindNumberOrNull(2 + start, model.loggedWorkout.getId());
		} else {
			sqLiteStatement.bindNull(2 + start);
		}
	}

	/**
	 * Binds the entire {@link LoggedWorkout_LoggedSet} object into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout_LoggedSet} to insert
	 */
	@Override
	public final void bindToStatement(DatabaseStatement sqLiteStatement, LoggedWorkout_LoggedSet model) {
		// _id is bound with bindLong, not bindNumberOrNull, so it is always a number here.
		sqLiteStatement.bindLong(1, model._id);
		bindToInsertStatement(sqLiteStatement, model, 1);
	}

	/**
	 * Binds the update values for {@link LoggedWorkout_LoggedSet} into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout_LoggedSet} to update
	 */
	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LoggedWorkout_LoggedSet model) {
		// The update binds _id at index 1 for SET and again at index 4 for WHERE. Indices 2 and 3
		// must follow the order of the query's foreign-key columns.
		sqLiteStatement.bindLong(1, model._id);
		if (model.loggedSet != null) {
			sqLiteStatement.bindNumberOrNull(2, model.loggedSet.getId());
		} else {
			sqLiteStatement.bindNull(2);
		}
		if (model.loggedWorkout != null) {
			sqLiteStatement.bindNumberOrNull(3, model.loggedWorkout.getId());
		} else {
			sqLiteStatement.bindNull(3);
		}
		sqLiteStatement.bindLong(4, model._id);
	}

	/**
	 * Binds the delete values for {@link LoggedWorkout_LoggedSet} into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout_LoggedSet} to delete
	 */
	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LoggedWorkout_LoggedSet model) {
		sqLiteStatement.bindLong(1, model._id);
	}

	/**
	 * @return The INSERT statement without the auto-incrementing column.
	 */
	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `LoggedWorkout_LoggedSet`(`loggedSet_id`,`loggedWorkout_id`) VALUES (?,?)";
	}

	/**
	 * @return The INSERT statement including all columns.
	 */
	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LoggedWorkout_LoggedSet`(`_id`,`loggedSet_id`,`loggedWorkout_id`) VALUES (?,?,?)";
	}

	/**
	 * @return The UPDATE statement by primary key.
	 */
	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `LoggedWorkout_LoggedSet` SET `_id`=?,`loggedSet_id`=?,`loggedWorkout_id`=? WHERE `_id`=?";
	}

	/**
	 * @return The DELETE statement by primary key.
	 */
	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LoggedWorkout_LoggedSet` WHERE `_id`=?";
	}

	/**
	 * @return The table creation statement from the java object {@link LoggedWorkout_LoggedSet} to SQLite
	 */
	@Override
	public final String getCreationQuery() {
		// The foreign keys point at the `id` column of the other two tables. FlowManager supplies
		// their quoted names, so those tables need to be registered. With NO ACTION, deleting or
		// re-keying a set or workout does not cascade to these link rows.
		return "CREATE TABLE IF NOT EXISTS `LoggedWorkout_LoggedSet`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `loggedSet_id` INTEGER, `loggedWorkout_id` INTEGER, FOREIGN KEY(`loggedSet_id`) REFERENCES " + FlowManager.getTableName(LoggedSet.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`loggedWorkout_id`) REFERENCES " + FlowManager.getTableName(LoggedWorkout.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	/**
	 * Loads the row; foreign keys are resolved by querying the referenced tables.
	 */
	@Override
	public final void loadFromCursor(FlowCursor cursor, LoggedWorkout_LoggedSet model) {
		// With the one-argument overload, a missing or NULL _id loads as the default rather than
		// null.
		model._id = cursor.getLongOrDefault("_id");
		final int index_loggedSet_id = cursor.getColumnIndex("loggedSet_id");
		// An index of -1 means the cursor does not include the column. Each non-null key runs its
		// own single-row query, so loading N link rows can cost up to 2N extra queries. If the
		// referenced row no longer exists, the field is left null.
		if(index_loggedSet_id != -1 && !cursor.isNull(index_loggedSet_id)) {
			model.loggedSet = SQLite.select()
					.from(LoggedSet.class).where()
					.and(LoggedSet_Table.id.eq(cursor.getLong(index_loggedSet_id)))
				.querySingle();
		}else {
			model.loggedSet = null;
		}
		final int index_loggedWorkout_id = cursor.getColumnIndex("loggedWorkout_id");
		// This resolves the workout the same way as the set. A NULL key clears the field instead
		// of leaving a stale object in place.
		if(index_loggedWorkout_id != -1 && !cursor.isNull(index_loggedWorkout_id)) {
			model.loggedWorkout = SQLite.select()
					.from(LoggedWorkout.class).where()
					.and(LoggedWorkout_Table.id.eq(cursor.getLong(index_loggedWorkout_id)))
				.querySingle();
		}else {
			model.loggedWorkout = null;
		}
	}

// Extra SQLiteDatabase logic

	/**
	 * Determines if the model exists yet or not.
	 */
	@Override
	public final boolean exists(LoggedWorkout_LoggedSet model, DatabaseWrapper wrapper) {
		// Rows whose _id is 0 or negative count as new and skip the count query.
		return model._id > 0 && SQLite.selectCountOf()
			.from(LoggedWorkout_LoggedSet.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	/**
	 *
	 * @param model The model to get the condition from
	 * @return The {@link OperatorGroup} matching the model's primary key
	 */
	@Override
	public final OperatorGroup getPrimaryConditionClause(LoggedWorkout_LoggedSet model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(_id.eq(model._id));
		return clause;
	}
}
