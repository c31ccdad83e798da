/*
 * Maps LoggedSeries objects to rows of the SQLite table `LoggedSeries` for the DBFlow library,
 * which calls this adapter to create the table and to save, update, delete and load models. Every
 * write path sends the fields in one fixed column order, and the bind methods must match the SQL
 * strings returned below placeholder for placeholder. SQLite assigns the series_id column through
 * AUTOINCREMENT, and the value is copied back into the model's dbId after an insert. That same id
 * then drives the update, delete and exists checks. Booleans are stored as INTEGER 1 or 0.
 */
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

public final class LoggedSeries_Table extends ModelAdapter<LoggedSeries> {

  /**
   * Primary key autoincrement
   */
  public static final Property<Long> series_id = new Property<Long>(LoggedSeries.class, "series_id");

  public static final Property<String> logged_exercise_id = new Property<String>(LoggedSeries.class, "logged_exercise_id");

  public static final Property<Long> loggedSetId = new Property<Long>(LoggedSeries.class, "loggedSetId");

  public static final Property<Double> weight = new Property<Double>(LoggedSeries.class, "weight");

  public static final Property<Integer> reps = new Property<Integer>(LoggedSeries.class, "reps");

  public static final Property<Integer> duration = new Property<Integer>(LoggedSeries.class, "duration");

  public static final Property<Boolean> isLog = new Property<Boolean>(LoggedSeries.class, "isLog");

  public static final Property<String> notes = new Property<String>(LoggedSeries.class, "notes");

  public static final Property<Long> rest = new Property<Long>(LoggedSeries.class, "rest");

  public static final Property<Boolean> isDraft = new Property<Boolean>(LoggedSeries.class, "isDraft");

  public static final Property<Long> timestamp = new Property<Long>(LoggedSeries.class, "timestamp");

  /**
   * The order matches the column list of getCompiledStatementQuery, with series_id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{series_id,logged_exercise_id,loggedSetId,weight,reps,duration,isLog,notes,rest,isDraft,timestamp};

  public LoggedSeries_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<LoggedSeries> getModelClass() {
    return LoggedSeries.class;
  }

  @Override
  public final String getTableName() {
    return "`LoggedSeries`";
  }

  @Override
  public final LoggedSeries newInstance() {
    return new LoggedSeries();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "weight" and "`weight`" reach the same
    // case; any name that is not a column of this table throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`series_id`": {
        return series_id;
      }
      case "`logged_exercise_id`": {
        return logged_exercise_id;
      }
      case "`loggedSetId`": {
        return loggedSetId;
      }
      case "`weight`": {
        return weight;
      }
      case "`reps`": {
        return reps;
      }
      case "`duration`": {
        return duration;
      }
      case "`isLog`": {
        return isLog;
      }
      case "`notes`": {
        return notes;
      }
      case "`rest`": {
        return rest;
      }
      case "`isDraft`": {
        return isDraft;
      }
      case "`timestamp`": {
        return timestamp;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LoggedSeries model, Number id) {
    // Receives the row id SQLite assigned on insert, so later updates and deletes address that
    // same row.
    model.setDbId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(LoggedSeries model) {
    return model.getDbId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "series_id";
  }

  @Override
  public final ModelSaver<LoggedSeries> createSingleModelSaver() {
    return new AutoIncrementModelSaver<LoggedSeries>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoggedSeries model) {

    // series_id is left out so the AUTOINCREMENT column picks the next id; bindToContentValues
    // adds it when the full row is needed.
    values.put("`logged_exercise_id`", model.getLoggedExerciseId());
    values.put("`loggedSetId`", model.getLoggedSetId());
    values.put("`weight`", model.getWeight());
    values.put("`reps`", model.getReps());
    values.put("`duration`", model.getDuration());
    // Each boolean becomes 1 or 0 to fit its INTEGER column, so a null value is never written for
    // it.
    values.put("`isLog`", model.isLog() ? 1 : 0);
    values.put("`notes`", model.getNotes());
    values.put("`rest`", model.getRest());
    values.put("`isDraft`", model.isDraft() ? 1 : 0);
    values.put("`timestamp`", model.getTimestamp());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LoggedSeries model) {
    values.put("`series_id`", model.getDbId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoggedSeries model, int start) {
    // With start 0, placeholder i + start pairs with the i-th column of getInsertStatementQuery.
    // With start 1, as bindToStatement passes, position 1 is left for series_id in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getLoggedExerciseId());
    statement.bindNumberOrNull(2 + start, model.getLoggedSetId());
    statement.bindDoubleOrNull(3 + start, model.getWeight());
    statement.bindNumberOrNull(4 + start, model.getReps());
    statement.bindNumberOrNull(5 + start, model.getDuration());
    statement.bindLong(6 + start, model.isLog() ? 1L : 0L);
    statement.bindStringOrNull(7 + start, model.getNotes());
    statement.bindNumberOrNull(8 + start, model.getRest());
    statement.bindLong(9 + start, model.isDraft() ? 1L : 0L);
    statement.bindLong(10 + start, model.getTimestamp());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LoggedSeries model) {
    // Slot 1 takes series_id, and a null id binds SQL NULL; the ten other fields follow at slots 2
    // to 11.
    statement.bindNumberOrNull(1, model.getDbId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LoggedSeries model) {
    // The first eleven slots fill the SET list of getUpdateStatementQuery and slot 12 fills WHERE
    // `series_id`=?, so the id is bound twice. For dbId 7, both slot 1 and slot 12 get 7, and the
    // key stays unchanged.
    statement.bindNumberOrNull(1, model.getDbId());
    statement.bindStringOrNull(2, model.getLoggedExerciseId());
    statement.bindNumberOrNull(3, model.getLoggedSetId());
    statement.bindDoubleOrNull(4, model.getWeight());
    statement.bindNumberOrNull(5, model.getReps());
    statement.bindNumberOrNull(6, model.getDuration());
    statement.bindLong(7, model.isLog() ? 1L : 0L);
    statement.bindStringOrNull(8, model.getNotes());
    statement.bindNumberOrNull(9, model.getRest());
    statement.bindLong(10, model.isDraft() ? 1L : 0L);
    statement.bindLong(11, model.getTimestamp());
    statement.bindNumberOrNull(12, model.getDbId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LoggedSeries model) {
    statement.bindNumberOrNull(1, model.getDbId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LoggedSeries`(`logged_exercise_id`,`loggedSetId`,`weight`,`reps`,`duration`,`isLog`,`notes`,`rest`,`isDraft`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LoggedSeries`(`series_id`,`logged_exercise_id`,`loggedSetId`,`weight`,`reps`,`duration`,`isLog`,`notes`,`rest`,`isDraft`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LoggedSeries` SET `series_id`=?,`logged_exercise_id`=?,`loggedSetId`=?,`weight`=?,`reps`=?,`duration`=?,`isLog`=?,`notes`=?,`rest`=?,`isDraft`=?,`timestamp`=? WHERE `series_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoggedSeries` WHERE `series_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is resolved through FlowManager each time this string is built.
    // With NO ACTION, a change to a LoggedExercise id or the deletion of a LoggedExercise is not
    // cascaded to these rows.
    return "CREATE TABLE IF NOT EXISTS `LoggedSeries`(`series_id` INTEGER PRIMARY KEY AUTOINCREMENT, `logged_exercise_id` TEXT, `loggedSetId` INTEGER, `weight` REAL, `reps` INTEGER, `duration` INTEGER, `isLog` INTEGER, `notes` TEXT, `rest` INTEGER, `isDraft` INTEGER, `timestamp` INTEGER, FOREIGN KEY(`logged_exercise_id`) REFERENCES " + FlowManager.getTableName(LoggedExercise.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoggedSeries model) {
    // A default of null keeps a nullable field null when the cursor lacks the column or holds NULL
    // in it.
    model.setDbId(cursor.getLongOrDefault("series_id", null));
    model.setLoggedExerciseId(cursor.getStringOrDefault("logged_exercise_id"));
    model.setLoggedSetId(cursor.getLongOrDefault("loggedSetId", null));
    model.setWeight(cursor.getDoubleOrDefault("weight", null));
    model.setReps(cursor.getIntOrDefault("reps", null));
    model.setDuration(cursor.getIntOrDefault("duration", null));

    // getColumnIndex returns -1 when the cursor lacks the column; in that case, and for a NULL
    // value, the flag is set to false.
    int index_isLog = cursor.getColumnIndex("isLog");
    if(index_isLog != -1 && !cursor.isNull(index_isLog)) {
      model.setLog(cursor.getBoolean(index_isLog));
    } else {
      model.setLog(false);
    }
    model.setNotes(cursor.getStringOrDefault("notes"));
    model.setRest(cursor.getLongOrDefault("rest", null));

    int index_isDraft = cursor.getColumnIndex("isDraft");
    if(index_isDraft != -1 && !cursor.isNull(index_isDraft)) {
      model.setDraft(cursor.getBoolean(index_isDraft));
    } else {
      model.setDraft(false);
    }
    model.setTimestamp(cursor.getLongOrDefault("timestamp"));
  }

  @Override
  public final boolean exists(LoggedSeries model, DatabaseWrapper wrapper) {
    // A non-null id of zero or below returns false without touching the database. Otherwise the
    // result is whether a count of rows matching getPrimaryConditionClause has data. For example,
    // dbId 0 gives false at once, while dbId 5 runs the count query.
    return ((model.getDbId() != null && model.getDbId() > 0) || model.getDbId() == null) && SQLite.selectCountOf()
    .from(LoggedSeries.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoggedSeries model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The match uses series_id alone, the table's only key column.
    clause.and(series_id.eq(model.getDbId()));
    return clause;
  }
}
