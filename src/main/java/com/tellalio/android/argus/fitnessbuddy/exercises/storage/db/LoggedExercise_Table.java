/*
 * Maps LoggedExercise to SQLite for DBFlow. Static properties name each of the twelve columns for
 * queries, the bind methods copy model fields into insert, update and delete statements, and
 * loadFromCursor copies a row back into a model. The query strings and the bind methods share one
 * column order, id first and logTimeStamp last, so a new column must be added to each of them in
 * the same position. Rows are keyed by id alone, and booleans are stored as integers 0 and 1.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter that maps LoggedExercise to the `LoggedExercise` table. Its series are rows of `LoggedSeries` pointing back through logged_exercise_id.
 */
public final class LoggedExercise_Table extends ModelAdapter<LoggedExercise> {

  /**
   * Column properties used to build queries elsewhere, such as LoggedExercise_Table.id.eq(x); each
   * name matches a column in getCreationQuery.
   */
  public static final Property<String> id = new Property<String>(LoggedExercise.class, "id");

  public static final Property<String> name = new Property<String>(LoggedExercise.class, "name");

  public static final Property<String> exerciseType = new Property<String>(LoggedExercise.class, "exerciseType");

  public static final Property<String> exercise_remoteid = new Property<String>(LoggedExercise.class, "exercise_remoteid");

  public static final Property<Integer> type = new Property<Integer>(LoggedExercise.class, "type");

  public static final Property<String> imgUrl = new Property<String>(LoggedExercise.class, "imgUrl");

  public static final Property<String> notes = new Property<String>(LoggedExercise.class, "notes");

  public static final Property<Boolean> isLogged = new Property<Boolean>(LoggedExercise.class, "isLogged");

  public static final Property<Integer> reps = new Property<Integer>(LoggedExercise.class, "reps");

  public static final Property<Long> rest = new Property<Long>(LoggedExercise.class, "rest");

  public static final Property<Boolean> isCustom = new Property<Boolean>(LoggedExercise.class, "isCustom");

  public static final Property<Long> logTimeStamp = new Property<Long>(LoggedExercise.class, "logTimeStamp");

  /**
   * Same order as the column list of the insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,exerciseType,exercise_remoteid,type,imgUrl,notes,isLogged,reps,rest,isCustom,logTimeStamp};

  public LoggedExercise_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<LoggedExercise> getModelClass() {
    return LoggedExercise.class;
  }

  @Override
  public final String getTableName() {
    return "`LoggedExercise`";
  }

  @Override
  public final LoggedExercise newInstance() {
    return new LoggedExercise();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "id" and "`id`" reach the `id` case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`exerciseType`": {
        return exerciseType;
      }
      case "`exercise_remoteid`": {
        return exercise_remoteid;
      }
      case "`type`": {
        return type;
      }
      case "`imgUrl`": {
        return imgUrl;
      }
      case "`notes`": {
        return notes;
      }
      case "`isLogged`": {
        return isLogged;
      }
      case "`reps`": {
        return reps;
      }
      case "`rest`": {
        return rest;
      }
      case "`isCustom`": {
        return isCustom;
      }
      case "`logTimeStamp`": {
        return logTimeStamp;
      }
      default: {
        // Any name that is not a column of this table fails at once instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoggedExercise model) {
    // Booleans become 1 or 0; reps, rest, exercise_remoteid and imgUrl are put as null when unset.
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`exerciseType`", model.getExerciseType());
    values.put("`exercise_remoteid`", model.getExercise_remoteid());
    values.put("`type`", model.getType());
    values.put("`imgUrl`", model.getImgUrl());
    values.put("`notes`", model.getNotes());
    values.put("`isLogged`", model.isLogged() ? 1 : 0);
    values.put("`reps`", model.getReps());
    values.put("`rest`", model.getRest());
    values.put("`isCustom`", model.isCustom() ? 1 : 0);
    values.put("`logTimeStamp`", model.getLogTimeStamp());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LoggedExercise model) {
    // Content values equal the insert values, because the key is not autoincremented and is bound
    // with the rest.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoggedExercise model, int start) {
    // start shifts every index so this binding can follow other arguments; with start 0, id is
    // parameter 1 and logTimeStamp parameter 12, matching getInsertStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getExerciseType());
    statement.bindStringOrNull(4 + start, model.getExercise_remoteid());
    statement.bindLong(5 + start, model.getType());
    statement.bindStringOrNull(6 + start, model.getImgUrl());
    statement.bindStringOrNull(7 + start, model.getNotes());
    statement.bindLong(8 + start, model.isLogged() ? 1L : 0L);
    // bindNumberOrNull keeps a missing reps or rest as SQL NULL instead of 0.
    statement.bindNumberOrNull(9 + start, model.getReps());
    statement.bindNumberOrNull(10 + start, model.getRest());
    statement.bindLong(11 + start, model.isCustom() ? 1L : 0L);
    statement.bindLong(12 + start, model.getLogTimeStamp());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LoggedExercise model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LoggedExercise model) {
    // Parameters 1 to 12 fill the SET list in column order.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getExerciseType());
    statement.bindStringOrNull(4, model.getExercise_remoteid());
    statement.bindLong(5, model.getType());
    statement.bindStringOrNull(6, model.getImgUrl());
    statement.bindStringOrNull(7, model.getNotes());
    statement.bindLong(8, model.isLogged() ? 1L : 0L);
    statement.bindNumberOrNull(9, model.getReps());
    statement.bindNumberOrNull(10, model.getRest());
    statement.bindLong(11, model.isCustom() ? 1L : 0L);
    statement.bindLong(12, model.getLogTimeStamp());
    // Parameter 13 is the WHERE key and takes the current id, so an exercise whose id changed in
    // memory is matched by its new id, not the old one.
    statement.bindStringOrNull(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LoggedExercise model) {
    // Deletes by key only; this statement leaves untouched the series rows that point at this id.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LoggedExercise`(`id`,`name`,`exerciseType`,`exercise_remoteid`,`type`,`imgUrl`,`notes`,`isLogged`,`reps`,`rest`,`isCustom`,`logTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, used for the compiled insert statement.
    return "INSERT INTO `LoggedExercise`(`id`,`name`,`exerciseType`,`exercise_remoteid`,`type`,`imgUrl`,`notes`,`isLogged`,`reps`,`rest`,`isCustom`,`logTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LoggedExercise` SET `id`=?,`name`=?,`exerciseType`=?,`exercise_remoteid`=?,`type`=?,`imgUrl`=?,`notes`=?,`isLogged`=?,`reps`=?,`rest`=?,`isCustom`=?,`logTimeStamp`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoggedExercise` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again without error; the nullable Long rest and both
    // booleans are stored as INTEGER.
    return "CREATE TABLE IF NOT EXISTS `LoggedExercise`(`id` TEXT PRIMARY KEY, `name` TEXT, `exerciseType` TEXT, `exercise_remoteid` TEXT, `type` INTEGER, `imgUrl` TEXT, `notes` TEXT, `isLogged` INTEGER, `reps` INTEGER, `rest` INTEGER, `isCustom` INTEGER, `logTimeStamp` INTEGER);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoggedExercise model) {
    // Columns are read by name, so their order in the cursor does not matter; the non-null string
    // fields get "" when a column is missing or null.
    model.setId(cursor.getStringOrDefault("id", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setExerciseType(cursor.getStringOrDefault("exerciseType", ""));
    model.setExercise_remoteid(cursor.getStringOrDefault("exercise_remoteid"));
    // A missing or null type reads as 0, not the Kotlin default
    // LoggedExerciseAccess.TYPE_WEIGHT_REPETITION.
    model.setType(cursor.getIntOrDefault("type"));
    model.setImgUrl(cursor.getStringOrDefault("imgUrl"));
    model.setNotes(cursor.getStringOrDefault("notes", ""));

    // getColumnIndex returns -1 for a column the query did not select; that case and NULL both
    // read as false.
    int index_isLogged = cursor.getColumnIndex("isLogged");
    if (index_isLogged != -1 && !cursor.isNull(index_isLogged)) {
      model.setLogged(cursor.getBoolean(index_isLogged));
    } else {
      model.setLogged(false);
    }
    // The null default keeps an absent reps or rest as null instead of 0.
    model.setReps(cursor.getIntOrDefault("reps", null));
    model.setRest(cursor.getLongOrDefault("rest", null));

    int index_isCustom = cursor.getColumnIndex("isCustom");
    if (index_isCustom != -1 && !cursor.isNull(index_isCustom)) {
      model.setCustom(cursor.getBoolean(index_isCustom));
    } else {
      model.setCustom(false);
    }
    // A missing or null timestamp reads as 0.
    model.setLogTimeStamp(cursor.getLongOrDefault("logTimeStamp"));
  }

  @Override
  public final boolean exists(LoggedExercise model, DatabaseWrapper wrapper) {
    // Counts rows with the model's id and is true when at least one exists.
    return SQLite.selectCountOf()
    .from(LoggedExercise.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoggedExercise model) {
    // The key clause is id alone, so isCustom and exercise_remoteid, which equals also compares,
    // play no part in finding the stored row: two exercises unequal in memory but sharing an id
    // map to one row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
