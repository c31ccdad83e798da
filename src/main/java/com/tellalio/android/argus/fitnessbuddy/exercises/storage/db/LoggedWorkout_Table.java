package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
 * Adapter that maps LoggedWorkout to the `LoggedWorkout` table. Columns are bound in the order id,
 * isLogged, logTimestamp throughout.
 */
public final class LoggedWorkout_Table extends ModelAdapter<LoggedWorkout> {

	/**
	 * Primary Key {@link Long} for Id
	 **/

	public static final Property<Long> id = new Property<>(LoggedWorkout.class, "id");

	/**
	 *  {@link Boolean} for IsLogged
	 **/

	public static final Property<Boolean> isLogged = new Property<>(LoggedWorkout.class, "isLogged");

	/**
	 *  {@link Long} for LogTimestamp
	 **/

	public static final Property<Long> logTimestamp = new Property<>(LoggedWorkout.class, "logTimestamp");

	/**
	 * Public constructor for this Adapter that handles creating the wrapper class for database management with SQLite
	 * @param databaseDefinition The Database Definition this adapter is a part of
	 */
	public LoggedWorkout_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
    }

	/**
	 * @return The model {@link Class} for this adapters {@link LoggedWorkout} table
	 */
	@Override
	public final Class<LoggedWorkout> getModelClass() {
		return LoggedWorkout.class;
	}

	/**
	 * @return the quoted name of the {@link LoggedWorkout} table in the database.
	 */
	@Override
	public final String getTableName() {
		return "`LoggedWorkout`";
	}


	/**
	 * @return A new, empty {@link LoggedWorkout} instance.
	 */
	@Override
	public final LoggedWorkout newInstance() {
		return new LoggedWorkout();
	}

	/**
	 * All {@link Property} columns of this table.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, isLogged, logTimestamp};

	/**
	 * Returns the property based on the column name
	 * @param columnName The name of the column
	 * @return {@link LoggedWorkout} Property
	 */
	@Override
	public final Property getProperty(String columnName) {
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		
		// Only the quoted forms match after quoteIfNeeded. Unknown names throw.
		switch (columnName) {
			case '`' + "id" + '`' : {
				return id;
			}
			case '`' + "isLogged" + '`' : {
				return isLogged;
			}
			case '`' + "logTimestamp" + '`' : {
				return logTimestamp;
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
		return "id";
	}

	/**
	 * Updates the {@link LoggedWorkout}'s autoincrementing primary key.
	 * @param model The {@link LoggedWorkout} to update
	 * @param id The new primary key value
	 */
	@Override
	public final void updateAutoIncrement(LoggedWorkout model, Number id) {
		// The generated key is narrowed to a long and stored on the model.
		model.setId(id.longValue());
	}

	/**
	 * Gets the autoincrementing id.
	 * @param model The model class with an autoincrementing id
	 * @return The value of the autoincrementing id of the model.
	 */
	@Override
	public final Number getAutoIncrementingId(LoggedWorkout model) {
		return model.getId();
	}

	/**
	 * Creates a single instance of the {@link ModelSaver} for this {@link LoggedWorkout}
	 * @return INSTANCE of {@link AutoIncrementModelSaver}
	 */
	@Override
	public final ModelSaver<LoggedWorkout> createSingleModelSaver() {
		return new AutoIncrementModelSaver<>();
	}

// Properties and Methods Cache

	/**
	 * @return The singular list of all properties for the {@link LoggedWorkout} table.
	 */
	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * Binds the insert values for {@link LoggedWorkout} into a valid {@link ContentValues}.
	 * @param values The {@link ContentValues} to store the values from the {@link LoggedWorkout}
	 * @param model The {@link LoggedWorkout} model to get the values from
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, LoggedWorkout model) {
		// SQLite has no boolean type, so the flag is stored as INTEGER 1 or 0 and is never written
		// as NULL.
		values.put("`isLogged`", model.isLogged() ? 1 : 0);
		values.put("`logTimestamp`", model.getLogTimestamp());
	}

	/**
	 * Binds all values, including the primary key, into {@link ContentValues}.
	 * @param values The {@link ContentValues} to put values into
	 * @param model The {@link LoggedWorkout} model we are storing values from
	 */
	@Override
	public final void bindToContentValues(ContentValues values, LoggedWorkout model) {
		// The id goes first, then the insert values.
		values.put("`id`", model.getId());
		bindToInsertValues(values, model);
	}

	/**
	 * Binds the insert values into the {@link DatabaseStatement} object from a {@link LoggedWorkout} model.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout} to insert
	 * @param start The offset added to each bind index
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LoggedWorkout model, int start) {
		// start shifts the 1-based indices. With start 1, isLogged binds at 2 and logTimestamp at
		// 3, after the id at 1. The flag is always bound as 1 or 0.
		sqLiteStatement.bindLong(1 + start, model.isLogged() ? 1L : 0L);
		sqLiteStatement.bindNumberOrNull(2 + start, model.getLogTimestamp());
	}

	/**
	 * Binds the entire {@link LoggedWorkout} object into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout} to insert
	 */
	@Override
	public final void bindToStatement(DatabaseStatement sqLiteStatement, LoggedWorkout model) {
		sqLiteStatement.bindNumberOrNull(1, model.getId());
		bindToInsertStatement(sqLiteStatement, model, 1);
	}

	/**
	 * Binds the update values for {@link LoggedWorkout} into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout} to update
	 */
	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LoggedWorkout model) {
		// The id is bound for SET at index 1 and again for WHERE at index 4. Reordering these
		// binds would update the wrong columns.
		sqLiteStatement.bindNumberOrNull(1, model.getId());
		sqLiteStatement.bindLong(2, model.isLogged() ? 1L : 0L);
		sqLiteStatement.bindNumberOrNull(3, model.getLogTimestamp());
		sqLiteStatement.bindNumberOrNull(4, model.getId());
	}

	/**
	 * Binds the delete values for {@link LoggedWorkout} into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedWorkout} to delete
	 */
	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LoggedWorkout model) {
		sqLiteStatement.bindNumberOrNull(1, model.getId());
	}

	/**
	 * @return The INSERT statement without the auto-incrementing column.
	 */
	@Override
	public final String getInsertStatementQuery() {
		// The id is left out so that AUTOINCREMENT assigns it.
		return "INSERT INTO `LoggedWorkout`(`isLogged`,`logTimestamp`) VALUES (?,?)";
	}

	/**
	 * @return The INSERT statement including all columns.
	 */
	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LoggedWorkout`(`id`,`isLogged`,`logTimestamp`) VALUES (?,?,?)";
	}

	/**
	 * @return The UPDATE statement by primary key.
	 */
	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `LoggedWorkout` SET `id`=?,`isLogged`=?,`logTimestamp`=? WHERE `id`=?";
	}

	/**
	 * @return The DELETE statement by primary key.
	 */
	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LoggedWorkout` WHERE `id`=?";
	}

	/**
	 * @return The table creation statement from the java object {@link LoggedWorkout} to SQLite
	 */
	@Override
	public final String getCreationQuery() {
		// isLogged is a nullable INTEGER column, so rows written by other statements can hold NULL
		// there.
		return "CREATE TABLE IF NOT EXISTS `LoggedWorkout`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isLogged` INTEGER, `logTimestamp` INTEGER)";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, LoggedWorkout model) {
		// A null default leaves the id null when it is absent or NULL.
		model.setId(cursor.getLongOrDefault("id", null));
		final int index_isLogged = cursor.getColumnIndex("isLogged");
		// A missing or NULL isLogged loads as false, so after loading it cannot be told apart from
		// a stored 0.
		if(index_isLogged != -1 && !cursor.isNull(index_isLogged)) {
			model.setLogged(cursor.getBoolean(index_isLogged));
		} else {
			model.setLogged(false);
		}
		// logTimestamp stays null rather than 0 when the value is missing.
		model.setLogTimestamp(cursor.getLongOrDefault("logTimestamp", null));
	}

// Extra SQLiteDatabase logic

	/**
	 * Determines if the model exists yet or not.
	 */
	@Override
	public final boolean exists(LoggedWorkout model, DatabaseWrapper wrapper) {
		// A non-null id that is zero or negative means the workout is not saved, and no query
		// runs. A null id still queries.
		return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
			.from(LoggedWorkout.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	/**
	 *
	 * @param model The model to get the condition from
	 * @return The {@link OperatorGroup} matching the model's primary key
	 */
	@Override
	public final OperatorGroup getPrimaryConditionClause(LoggedWorkout model) {
		OperatorGroup clause = OperatorGroup.clause();
		// The clause matches on the primary key only, and both exists and the base adapter's
		// lookups rely on it.
		clause.and(id.eq(model.getId()));
		return clause;
	}
}
