/*
 * Tells DBFlow how to move a WorkoutDetailsDataModel between an object and an SQLite row. The
 * static Property constants name the eleven columns for queries, the bind methods fill prepared
 * statements and ContentValues, and loadFromCursor fills a new instance from a row. Rows are keyed
 * by the autoincrement localId alone. The insert path leaves it out so SQLite assigns it, and
 * AutoIncrementModelSaver passes the new id to updateAutoIncrement. Update, delete and exists all
 * match on localId. Parameter positions in each bind method must follow the column order of its
 * matching SQL string.
 */
package com.tellalio.android.argus.workouts.workout_details.model;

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
 * Adapter that maps WorkoutDetailsDataModel, a custom workout, to its table. The exercises are kept as JSON in exerciseAsJson; created stays NULL until the server has the workout.
 */
public final class WorkoutDetailsDataModel_Table extends ModelAdapter<WorkoutDetailsDataModel> {

  /**
   * Primary key autoincrement
   */
  public static final Property<Long> localId = new Property<Long>(WorkoutDetailsDataModel.class, "localId");

  public static final Property<String> remoteId = new Property<String>(WorkoutDetailsDataModel.class, "remoteId");

  public static final Property<Long> backendId = new Property<Long>(WorkoutDetailsDataModel.class, "backendId");

  public static final Property<String> workoutName = new Property<String>(WorkoutDetailsDataModel.class, "workoutName");

  public static final Property<String> workoutDescription = new Property<String>(WorkoutDetailsDataModel.class, "workoutDescription");

  public static final Property<String> workoutImageUrl = new Property<String>(WorkoutDetailsDataModel.class, "workoutImageUrl");

  public static final Property<Integer> minCompatibleVersion = new Property<Integer>(WorkoutDetailsDataModel.class, "minCompatibleVersion");

  public static final Property<String> exerciseAsJson = new Property<String>(WorkoutDetailsDataModel.class, "exerciseAsJson");

  public static final Property<Long> created = new Property<Long>(WorkoutDetailsDataModel.class, "created");

  public static final Property<Long> modified = new Property<Long>(WorkoutDetailsDataModel.class, "modified");

  /**
   * The column is named isDeleted while the model field and the JSON key are both deleted. Queries
   * have to use this constant, not the field name.
   */
  public static final Property<Boolean> isDeleted = new Property<Boolean>(WorkoutDetailsDataModel.class, "isDeleted");

  /**
   * In the same order as the compiled insert query. getAllColumnProperties returns this shared
   * array itself, so a caller that changed it would affect every later call.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{localId,remoteId,backendId,workoutName,workoutDescription,workoutImageUrl,minCompatibleVersion,exerciseAsJson,created,modified,isDeleted};

  public WorkoutDetailsDataModel_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<WorkoutDetailsDataModel> getModelClass() {
    return WorkoutDetailsDataModel.class;
  }

  @Override
  public final String getTableName() {
    return "`WorkoutDetailsDataModel`";
  }

  @Override
  public final WorkoutDetailsDataModel newInstance() {
    return new WorkoutDetailsDataModel();
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so both remoteId and `remoteId` match the same
   * case. Any other name throws, including the model field name deleted.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`localId`": {
        return localId;
      }
      case "`remoteId`": {
        return remoteId;
      }
      case "`backendId`": {
        return backendId;
      }
      case "`workoutName`": {
        return workoutName;
      }
      case "`workoutDescription`": {
        return workoutDescription;
      }
      case "`workoutImageUrl`": {
        return workoutImageUrl;
      }
      case "`minCompatibleVersion`": {
        return minCompatibleVersion;
      }
      case "`exerciseAsJson`": {
        return exerciseAsJson;
      }
      case "`created`": {
        return created;
      }
      case "`modified`": {
        return modified;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Called after an insert with the new row id. For example, an id of 5 sets localId to 5, so
   * later updates and deletes find the row.
   */
  @Override
  public final void updateAutoIncrement(WorkoutDetailsDataModel model, Number id) {
    model.setLocalId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(WorkoutDetailsDataModel model) {
    return model.getLocalId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "localId";
  }

  /**
   * This saver inserts without localId and writes the generated key back through
   * updateAutoIncrement.
   */
  @Override
  public final ModelSaver<WorkoutDetailsDataModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<WorkoutDetailsDataModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Puts every column except localId, so an insert through ContentValues lets SQLite choose the
   * key. isDeleted goes in as 1 or 0, and unset boxed values such as created go in as null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, WorkoutDetailsDataModel model) {
    values.put("`remoteId`", model.getRemoteId());
    values.put("`backendId`", model.getBackendId());
    values.put("`workoutName`", model.getWorkoutName());
    values.put("`workoutDescription`", model.getWorkoutDescription());
    values.put("`workoutImageUrl`", model.getWorkoutImageUrl());
    values.put("`minCompatibleVersion`", model.getMinCompatibleVersion());
    values.put("`exerciseAsJson`", model.getExerciseAsJson());
    values.put("`created`", model.getCreated());
    values.put("`modified`", model.getModified());
    values.put("`isDeleted`", model.isDeleted() ? 1 : 0);
  }

  /**
   * Adds localId ahead of the insert values, for writes that must keep the existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, WorkoutDetailsDataModel model) {
    values.put("`localId`", model.getLocalId());
    bindToInsertValues(values, model);
  }

  /**
   * start shifts every position. With start 0, remoteId binds at 1 and isDeleted at 10, matching
   * getInsertStatementQuery. bindToStatement passes 1, so the same values land at 2 to 11 after
   * localId.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorkoutDetailsDataModel model, int start) {
    statement.bindStringOrNull(1 + start, model.getRemoteId());
    statement.bindLong(2 + start, model.getBackendId());
    statement.bindStringOrNull(3 + start, model.getWorkoutName());
    statement.bindStringOrNull(4 + start, model.getWorkoutDescription());
    statement.bindStringOrNull(5 + start, model.getWorkoutImageUrl());
    // bindNumberOrNull writes SQL NULL for a null minCompatibleVersion or created instead of
    // unboxing it.
    statement.bindNumberOrNull(6 + start, model.getMinCompatibleVersion());
    statement.bindStringOrNull(7 + start, model.getExerciseAsJson());
    statement.bindNumberOrNull(8 + start, model.getCreated());
    statement.bindLong(9 + start, model.getModified());
    statement.bindLong(10 + start, model.isDeleted() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WorkoutDetailsDataModel model) {
    statement.bindLong(1, model.getLocalId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WorkoutDetailsDataModel model) {
    // There are twelve parameters: eleven for SET in column order, then localId again at 12 for
    // the WHERE clause. Any change to the query's column list must be mirrored here.
    statement.bindLong(1, model.getLocalId());
    statement.bindStringOrNull(2, model.getRemoteId());
    statement.bindLong(3, model.getBackendId());
    statement.bindStringOrNull(4, model.getWorkoutName());
    statement.bindStringOrNull(5, model.getWorkoutDescription());
    statement.bindStringOrNull(6, model.getWorkoutImageUrl());
    statement.bindNumberOrNull(7, model.getMinCompatibleVersion());
    statement.bindStringOrNull(8, model.getExerciseAsJson());
    statement.bindNumberOrNull(9, model.getCreated());
    statement.bindLong(10, model.getModified());
    statement.bindLong(11, model.isDeleted() ? 1L : 0L);
    statement.bindLong(12, model.getLocalId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WorkoutDetailsDataModel model) {
    statement.bindLong(1, model.getLocalId());
  }

  /**
   * Leaves out localId so SQLite assigns it. Its ten placeholders are filled by
   * bindToInsertStatement with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `WorkoutDetailsDataModel`(`remoteId`,`backendId`,`workoutName`,`workoutDescription`,`workoutImageUrl`,`minCompatibleVersion`,`exerciseAsJson`,`created`,`modified`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Includes localId as the first of eleven placeholders, which bindToStatement fills.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WorkoutDetailsDataModel`(`localId`,`remoteId`,`backendId`,`workoutName`,`workoutDescription`,`workoutImageUrl`,`minCompatibleVersion`,`exerciseAsJson`,`created`,`modified`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WorkoutDetailsDataModel` SET `localId`=?,`remoteId`=?,`backendId`=?,`workoutName`=?,`workoutDescription`=?,`workoutImageUrl`=?,`minCompatibleVersion`=?,`exerciseAsJson`=?,`created`=?,`modified`=?,`isDeleted`=? WHERE `localId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WorkoutDetailsDataModel` WHERE `localId`=?";
  }

  /**
   * IF NOT EXISTS makes this a no-op when the table is already there, so this query alone does not
   * change the columns of an existing table.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `WorkoutDetailsDataModel`(`localId` INTEGER PRIMARY KEY AUTOINCREMENT, `remoteId` TEXT, `backendId` INTEGER, `workoutName` TEXT, `workoutDescription` TEXT, `workoutImageUrl` TEXT, `minCompatibleVersion` INTEGER, `exerciseAsJson` TEXT, `created` INTEGER, `modified` INTEGER, `isDeleted` INTEGER);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WorkoutDetailsDataModel model) {
    // Columns are read by name, so their order in the cursor does not matter. minCompatibleVersion
    // and created use an explicit null default so that NULL stays null, while primitive-backed
    // columns such as backendId and modified load the library's default.
    model.setLocalId(cursor.getLongOrDefault("localId"));
    model.setRemoteId(cursor.getStringOrDefault("remoteId"));
    model.setBackendId(cursor.getLongOrDefault("backendId"));
    model.setWorkoutName(cursor.getStringOrDefault("workoutName"));
    model.setWorkoutDescription(cursor.getStringOrDefault("workoutDescription"));
    model.setWorkoutImageUrl(cursor.getStringOrDefault("workoutImageUrl"));
    model.setMinCompatibleVersion(cursor.getIntOrDefault("minCompatibleVersion", null));
    model.setExerciseAsJson(cursor.getStringOrDefault("exerciseAsJson"));
    model.setCreated(cursor.getLongOrDefault("created", null));
    model.setModified(cursor.getLongOrDefault("modified"));

    // A missing column (index -1) or a NULL value loads as not deleted instead of throwing.
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(cursor.getBoolean(index_isDeleted));
    } else {
      model.setDeleted(false);
    }
  }

  @Override
  public final boolean exists(WorkoutDetailsDataModel model, DatabaseWrapper wrapper) {
    // Returns false for localId 0 or less, which a model never inserted still has, without running
    // a query. Otherwise it counts rows with that localId and is true when one is found.
    return model.getLocalId() > 0 && SQLite.selectCountOf()
    .from(WorkoutDetailsDataModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorkoutDetailsDataModel model) {
    // This single-column key matches what the update and delete queries use in their WHERE
    // clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(localId.eq(model.getLocalId()));
    return clause;
  }
}
