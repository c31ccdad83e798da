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
 * Adapter that maps LoggedSet to the `LoggedSet` table. Every statement below lists the columns as
 * id, loggedExerciseId, loggedWorkoutId, so the bind indices must follow that same order.
 */
public final class LoggedSet_Table extends ModelAdapter<LoggedSet> {

	/**
	 * Primary Key {@link Long} for Id
	 **/

	public static final Property<Long> id = new Property<>(LoggedSet.class, "id");

	/**
	 * {@link String} for LoggedExerciseId
	 **/

	public static final Property<String> loggedExerciseId = new Property<>(LoggedSet.class, "loggedExerciseId");

	/**
	 * {@link Long} for LoggedWorkoutId
	 **/

	public static final Property<Long> loggedWorkoutId = new Property<>(LoggedSet.class, "loggedWorkoutId");

	/**
	 * Public constructor for this Adapter that handles creating the wrapper class for database management with SQLite
	 * @param databaseDefinition The Database Definition this adapter is a part of
	 */
	public LoggedSet_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
    }

	/**
	 * @return The model {@link Class} for this adapters {@link LoggedSet} table
	 */
	@Override
	public final Class<LoggedSet> getModelClass() {
		return LoggedSet.class;
	}

	/**
	 * @return the quoted name of the {@link LoggedSet} table in the database.
	 */
	@Override
	public final String getTableName() {
		return "`LoggedSet`";
	}


	/**
	 * @return A new, empty {@link LoggedSet} instance.
	 */
	@Override
	public final LoggedSet newInstance() {
		return new LoggedSet();
	}

	/**
	 * All {@link Property} columns of this table.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, loggedExerciseId, loggedWorkoutId};

	/**
	 * Returns the property based on the column name
	 * @param columnName The name of the column
	 * @return {@link LoggedSet} Property
	 */
	@Override
	public final Property getProperty(String columnName) {
		// Column names are quoted before matching, so both id and `id` resolve to the same
		// property. Any other name throws instead of returning null.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		
		switch (columnName) {
			case '`' + "id" + '`' : {
				return id;
			}
			case '`' + "loggedExerciseId" + '`' : {
				return loggedExerciseId;
			}
			case '`' + "loggedWorkoutId" + '`' : {
				return loggedWorkoutId;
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
	 * Updates the {@link LoggedSet}'s autoincrementing primary key.
	 * @param model The {@link LoggedSet} to update
	 * @param id The new primary key value
	 */
	@Override
	public final void updateAutoIncrement(LoggedSet model, Number id) {
		// Any Number the saver hands back is narrowed to a long for the model's id.
		model.setId(id.longValue());
	}

	/**
	 * Gets the autoincrementing id.
	 * @param model The model class with an autoincrementing id
	 * @return The value of the autoincrementing id of the model.
	 */
	@Override
	public final Number getAutoIncrementingId(LoggedSet model) {
		return model.getId();
	}

	/**
	 * Creates a single instance of the {@link ModelSaver} for this {@link LoggedSet}
	 * @return INSTANCE of {@link AutoIncrementModelSaver}
	 */
	@Override
	public final ModelSaver<LoggedSet> createSingleModelSaver() {
		// The auto-increment saver lets SQLite assign the key, then writes it back to the model
		// through updateAutoIncrement.
		return new AutoIncrementModelSaver<>();
	}

// Properties and Methods Cache

	/**
	 * @return The singular list of all properties for the {@link LoggedSet} table.
	 */
	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * Binds the insert values for {@link LoggedSet} into a valid {@link ContentValues}.
	 * @param values The {@link ContentValues} to store the values from the {@link LoggedSet}
	 * @param model The {@link LoggedSet} model to get the values from
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, LoggedSet model) {
		values.put("`loggedExerciseId`", model.getLoggedExerciseId());
		values.put("`loggedWorkoutId`", model.getLoggedWorkoutId());
	}

	/**
	 * Binds all values, including the primary key, into {@link ContentValues}.
	 * @param values The {@link ContentValues} to put values into
	 * @param model The {@link LoggedSet} model we are storing values from
	 */
	@Override
	public final void bindToContentValues(ContentValues values, LoggedSet model) {
		values.put("`id`", model.getId());
		// The id goes into the values first, then the same values an insert uses are added.
		bindToInsertValues(values, model);
	}

	/**
	 * Binds the insert values into the {@link DatabaseStatement} object from a {@link LoggedSet} model.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedSet} to insert
	 * @param start The offset added to each bind index
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LoggedSet model, int start) {
		// Bind indices are 1-based, and start shifts them. The insert without id passes 0, giving
		// indices 1 and 2. bindToStatement passes 1, giving 2 and 3 after the id at 1.
		sqLiteStatement.bindStringOrNull(1 + start, model.getLoggedExerciseId());
		sqLiteStatement.bindNumberOrNull(2 + start, model.getLoggedWorkoutId());
	}

	/**
	 * Binds the entire {@link LoggedSet} object into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedSet} to insert
	 */
	@Override
	public final void bindToStatement(DatabaseStatement sqLiteStatement, LoggedSet model) {
		sqLiteStatement.bindNumberOrNull(1, model.getId());
		bindToInsertStatement(sqLiteStatement, model, 1);
	}

	/**
	 * Binds the update values for {@link LoggedSet} into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedSet} to update
	 */
	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LoggedSet model) {
		// The id is bound twice, once for SET `id`=? at index 1 and once for WHERE `id`=? at index
		// 4. Both use the current id, so the row keeps its key.
		sqLiteStatement.bindNumberOrNull(1, model.getId());
		sqLiteStatement.bindStringOrNull(2, model.getLoggedExerciseId());
		sqLiteStatement.bindNumberOrNull(3, model.getLoggedWorkoutId());
		sqLiteStatement.bindNumberOrNull(4, model.getId());
	}

	/**
	 * Binds the delete values for {@link LoggedSet} into a {@link DatabaseStatement}.
	 * @param sqLiteStatement The statement we use to bind values into
	 * @param model The {@link LoggedSet} to delete
	 */
	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LoggedSet model) {
		sqLiteStatement.bindNumberOrNull(1, model.getId());
	}

	/**
	 * @return The INSERT statement without the auto-incrementing column.
	 */
	@Override
	public final String getInsertStatementQuery() {
		// The id is left out so that AUTOINCREMENT picks the key.
		return "INSERT INTO `LoggedSet`(`loggedExerciseId`,`loggedWorkoutId`) VALUES (?,?)";
	}

	/**
	 * @return The INSERT statement including all columns.
	 */
	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LoggedSet`(`id`,`loggedExerciseId`,`loggedWorkoutId`) VALUES (?,?,?)";
	}

	/**
	 * @return The UPDATE statement by primary key.
	 */
	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `LoggedSet` SET `id`=?,`loggedExerciseId`=?,`loggedWorkoutId`=? WHERE `id`=?";
	}

	/**
	 * @return The DELETE statement by primary key.
	 */
	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LoggedSet` WHERE `id`=?";
	}

	/**
	 * @return The table creation statement from the java object {@link LoggedSet} to SQLite
	 */
	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `LoggedSet`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `loggedExerciseId` TEXT, `loggedWorkoutId` INTEGER)";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, LoggedSet model) {
		// A null default keeps the id null when the column is absent or NULL, rather than turning
		// it into 0.
		model.setId(cursor.getLongOrDefault("id", null));
		model.setLoggedExerciseId(cursor.getStringOrDefault("loggedExerciseId"));
		model.setLoggedWorkoutId(cursor.getLongOrDefault("loggedWorkoutId", null));
	}

// Extra SQLiteDatabase logic

	/**
	 * Determines if the model exists yet or not.
	 */
	@Override
	public final boolean exists(LoggedSet model, DatabaseWrapper wrapper) {
		// Only a non-null id that is zero or negative returns false without querying. A null id or
		// a positive id still runs the count query.
		return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
			.from(LoggedSet.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	/**
	 *
	 * @param model The model to get the condition from
	 * @return The {@link OperatorGroup} matching the model's primary key
	 */
	@Override
	public final OperatorGroup getPrimaryConditionClause(LoggedSet model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.getId()));
		return clause;
	}
}
