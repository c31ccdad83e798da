/*
 * Maps Exercise to SQLite for DBFlow across nineteen columns. The id is bound from the model on
 * every insert and update, so the two insert forms are identical and no id is written back after a
 * save. Each bind method and loadFromCursor walk the columns in the order of
 * ALL_COLUMN_PROPERTIES. The seven flags are stored as INTEGER 1 or 0 and read back as false when
 * missing or NULL. Update and delete find the row by id, and exists runs a count query on it.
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
 * Adapter that maps Exercise, the bundled exercise library, to the `Exercise` table. The id comes from the library data, so it is not generated.
 */
public final class Exercise_Table extends ModelAdapter<Exercise> {

  /**
   * INTEGER PRIMARY KEY makes this SQLite's row id alias. Inserts bind it from the model, so the
   * model's ids are kept rather than generated, and the link tables' exercise_id refers to it.
   */
  public static final Property<Long> id = new Property<Long>(Exercise.class, "id");

  public static final Property<String> name = new Property<String>(Exercise.class, "name");

  public static final Property<Boolean> isFavourite = new Property<Boolean>(Exercise.class, "isFavourite");

  public static final Property<String> difficulty = new Property<String>(Exercise.class, "difficulty");

  /**
   * descriptionJson and paramsJson are opaque TEXT here; this adapter stores and loads them
   * without parsing.
   */
  public static final Property<String> descriptionJson = new Property<String>(Exercise.class, "descriptionJson");

  public static final Property<String> paramsJson = new Property<String>(Exercise.class, "paramsJson");

  public static final Property<Boolean> isPremium = new Property<Boolean>(Exercise.class, "isPremium");

  public static final Property<Boolean> isVideo = new Property<Boolean>(Exercise.class, "isVideo");

  public static final Property<Boolean> isWht = new Property<Boolean>(Exercise.class, "isWht");

  public static final Property<Boolean> isAsn = new Property<Boolean>(Exercise.class, "isAsn");

  public static final Property<Boolean> isOldVideo = new Property<Boolean>(Exercise.class, "isOldVideo");

  public static final Property<String> whtTimeCode = new Property<String>(Exercise.class, "whtTimeCode");

  public static final Property<String> asnTimeCode = new Property<String>(Exercise.class, "asnTimeCode");

  /**
   * lastLogTimestamp and logCount share the row with the other columns, so every update rewrites
   * all nineteen together.
   */
  public static final Property<Long> lastLogTimestamp = new Property<Long>(Exercise.class, "lastLogTimestamp");

  public static final Property<Integer> logCount = new Property<Integer>(Exercise.class, "logCount");

  public static final Property<String> primaryMuscle = new Property<String>(Exercise.class, "primaryMuscle");

  public static final Property<Boolean> isMainExclude = new Property<Boolean>(Exercise.class, "isMainExclude");

  public static final Property<String> primaryCategory = new Property<String>(Exercise.class, "primaryCategory");

  public static final Property<String> displayName = new Property<String>(Exercise.class, "displayName");

  /**
   * Position n in this array is placeholder n in both insert queries: id is 1 and displayName is
   * 19. A new column must take the same slot in every query string and bind method.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,isFavourite,difficulty,descriptionJson,paramsJson,isPremium,isVideo,isWht,isAsn,isOldVideo,whtTimeCode,asnTimeCode,lastLogTimestamp,logCount,primaryMuscle,isMainExclude,primaryCategory,displayName};

  public Exercise_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<Exercise> getModelClass() {
    return Exercise.class;
  }

  @Override
  public final String getTableName() {
    // Already quoted with backticks, matching the query strings.
    return "`Exercise`";
  }

  @Override
  public final Exercise newInstance() {
    return new Exercise();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a bare name such as difficulty match its backticked case; unknown names
    // throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`isFavourite`": {
        return isFavourite;
      }
      case "`difficulty`": {
        return difficulty;
      }
      case "`descriptionJson`": {
        return descriptionJson;
      }
      case "`paramsJson`": {
        return paramsJson;
      }
      case "`isPremium`": {
        return isPremium;
      }
      case "`isVideo`": {
        return isVideo;
      }
      case "`isWht`": {
        return isWht;
      }
      case "`isAsn`": {
        return isAsn;
      }
      case "`isOldVideo`": {
        return isOldVideo;
      }
      case "`whtTimeCode`": {
        return whtTimeCode;
      }
      case "`asnTimeCode`": {
        return asnTimeCode;
      }
      case "`lastLogTimestamp`": {
        return lastLogTimestamp;
      }
      case "`logCount`": {
        return logCount;
      }
      case "`primaryMuscle`": {
        return primaryMuscle;
      }
      case "`isMainExclude`": {
        return isMainExclude;
      }
      case "`primaryCategory`": {
        return primaryCategory;
      }
      case "`displayName`": {
        return displayName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Exercise model) {
    // Writes all nineteen columns including id. Flags become 1 or 0, and text values may be null.
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`isFavourite`", model.isFavourite() ? 1 : 0);
    values.put("`difficulty`", model.getDifficulty());
    values.put("`descriptionJson`", model.getDescriptionJson());
    values.put("`paramsJson`", model.getParamsJson());
    values.put("`isPremium`", model.isPremium() ? 1 : 0);
    values.put("`isVideo`", model.isVideo() ? 1 : 0);
    values.put("`isWht`", model.isWht() ? 1 : 0);
    values.put("`isAsn`", model.isAsn() ? 1 : 0);
    values.put("`isOldVideo`", model.isOldVideo() ? 1 : 0);
    values.put("`whtTimeCode`", model.getWhtTimeCode());
    values.put("`asnTimeCode`", model.getAsnTimeCode());
    values.put("`lastLogTimestamp`", model.getLastLogTimestamp());
    values.put("`logCount`", model.getLogCount());
    values.put("`primaryMuscle`", model.getPrimaryMuscle());
    values.put("`isMainExclude`", model.isMainExclude() ? 1 : 0);
    values.put("`primaryCategory`", model.getPrimaryCategory());
    values.put("`displayName`", model.getDisplayName());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Exercise model) {
    // Identical to bindToInsertValues because id is already one of its columns.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Exercise model, int start) {
    // With start 0 from bindToStatement, id is 1, isFavourite 3, isMainExclude 17 and displayName
    // 19.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindLong(3 + start, model.isFavourite() ? 1L : 0L);
    statement.bindStringOrNull(4 + start, model.getDifficulty());
    statement.bindStringOrNull(5 + start, model.getDescriptionJson());
    statement.bindStringOrNull(6 + start, model.getParamsJson());
    statement.bindLong(7 + start, model.isPremium() ? 1L : 0L);
    statement.bindLong(8 + start, model.isVideo() ? 1L : 0L);
    statement.bindLong(9 + start, model.isWht() ? 1L : 0L);
    statement.bindLong(10 + start, model.isAsn() ? 1L : 0L);
    statement.bindLong(11 + start, model.isOldVideo() ? 1L : 0L);
    statement.bindStringOrNull(12 + start, model.getWhtTimeCode());
    statement.bindStringOrNull(13 + start, model.getAsnTimeCode());
    statement.bindLong(14 + start, model.getLastLogTimestamp());
    statement.bindLong(15 + start, model.getLogCount());
    statement.bindStringOrNull(16 + start, model.getPrimaryMuscle());
    statement.bindLong(17 + start, model.isMainExclude() ? 1L : 0L);
    statement.bindStringOrNull(18 + start, model.getPrimaryCategory());
    statement.bindStringOrNull(19 + start, model.getDisplayName());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Exercise model) {
    // Passes 0 because the compiled insert has no extra leading column, unlike the link tables,
    // which pass 1 after binding _id.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Exercise model) {
    // Twenty positions: 1 to 19 fill the SET list and 20 fills the WHERE id. Both id binds read
    // the same getter, so the update targets the row with the model's current id.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindLong(3, model.isFavourite() ? 1L : 0L);
    statement.bindStringOrNull(4, model.getDifficulty());
    statement.bindStringOrNull(5, model.getDescriptionJson());
    statement.bindStringOrNull(6, model.getParamsJson());
    statement.bindLong(7, model.isPremium() ? 1L : 0L);
    statement.bindLong(8, model.isVideo() ? 1L : 0L);
    statement.bindLong(9, model.isWht() ? 1L : 0L);
    statement.bindLong(10, model.isAsn() ? 1L : 0L);
    statement.bindLong(11, model.isOldVideo() ? 1L : 0L);
    statement.bindStringOrNull(12, model.getWhtTimeCode());
    statement.bindStringOrNull(13, model.getAsnTimeCode());
    statement.bindLong(14, model.getLastLogTimestamp());
    statement.bindLong(15, model.getLogCount());
    statement.bindStringOrNull(16, model.getPrimaryMuscle());
    statement.bindLong(17, model.isMainExclude() ? 1L : 0L);
    statement.bindStringOrNull(18, model.getPrimaryCategory());
    statement.bindStringOrNull(19, model.getDisplayName());
    statement.bindLong(20, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Exercise model) {
    // The delete query has a single placeholder for the id.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Exercise`(`id`,`name`,`isFavourite`,`difficulty`,`descriptionJson`,`paramsJson`,`isPremium`,`isVideo`,`isWht`,`isAsn`,`isOldVideo`,`whtTimeCode`,`asnTimeCode`,`lastLogTimestamp`,`logCount`,`primaryMuscle`,`isMainExclude`,`primaryCategory`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery because no column is generated.
    return "INSERT INTO `Exercise`(`id`,`name`,`isFavourite`,`difficulty`,`descriptionJson`,`paramsJson`,`isPremium`,`isVideo`,`isWht`,`isAsn`,`isOldVideo`,`whtTimeCode`,`asnTimeCode`,`lastLogTimestamp`,`logCount`,`primaryMuscle`,`isMainExclude`,`primaryCategory`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Exercise` SET `id`=?,`name`=?,`isFavourite`=?,`difficulty`=?,`descriptionJson`=?,`paramsJson`=?,`isPremium`=?,`isVideo`=?,`isWht`=?,`isAsn`=?,`isOldVideo`=?,`whtTimeCode`=?,`asnTimeCode`=?,`lastLogTimestamp`=?,`logCount`=?,`primaryMuscle`=?,`isMainExclude`=?,`primaryCategory`=?,`displayName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Exercise` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // No NOT NULL or DEFAULT clauses, so any column may hold NULL; loadFromCursor maps such values
    // to false, empty strings, null or the cursor default.
    return "CREATE TABLE IF NOT EXISTS `Exercise`(`id` INTEGER PRIMARY KEY, `name` TEXT, `isFavourite` INTEGER, `difficulty` TEXT, `descriptionJson` TEXT, `paramsJson` TEXT, `isPremium` INTEGER, `isVideo` INTEGER, `isWht` INTEGER, `isAsn` INTEGER, `isOldVideo` INTEGER, `whtTimeCode` TEXT, `asnTimeCode` TEXT, `lastLogTimestamp` INTEGER, `logCount` INTEGER, `primaryMuscle` TEXT, `isMainExclude` INTEGER, `primaryCategory` TEXT, `displayName` TEXT);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Exercise model) {
    // The numeric getters return the cursor default for a missing or NULL column;
    // getStringOrDefault with no fallback returns null.
    model.setId(cursor.getLongOrDefault("id"));
    // name falls back to an empty string rather than null.
    model.setName(cursor.getStringOrDefault("name", ""));

    // Each flag is read by index: -1 (column not selected) or NULL yields false, and otherwise
    // getBoolean reads the stored 1 or 0.
    int index_isFavourite = cursor.getColumnIndex("isFavourite");
    if (index_isFavourite != -1 && !cursor.isNull(index_isFavourite)) {
      model.setFavourite(cursor.getBoolean(index_isFavourite));
    } else {
      model.setFavourite(false);
    }
    model.setDifficulty(cursor.getStringOrDefault("difficulty"));
    model.setDescriptionJson(cursor.getStringOrDefault("descriptionJson"));
    model.setParamsJson(cursor.getStringOrDefault("paramsJson"));

    int index_isPremium = cursor.getColumnIndex("isPremium");
    if (index_isPremium != -1 && !cursor.isNull(index_isPremium)) {
      model.setPremium(cursor.getBoolean(index_isPremium));
    } else {
      model.setPremium(false);
    }

    int index_isVideo = cursor.getColumnIndex("isVideo");
    if (index_isVideo != -1 && !cursor.isNull(index_isVideo)) {
      model.setVideo(cursor.getBoolean(index_isVideo));
    } else {
      model.setVideo(false);
    }

    int index_isWht = cursor.getColumnIndex("isWht");
    if (index_isWht != -1 && !cursor.isNull(index_isWht)) {
      model.setWht(cursor.getBoolean(index_isWht));
    } else {
      model.setWht(false);
    }

    int index_isAsn = cursor.getColumnIndex("isAsn");
    if (index_isAsn != -1 && !cursor.isNull(index_isAsn)) {
      model.setAsn(cursor.getBoolean(index_isAsn));
    } else {
      model.setAsn(false);
    }

    int index_isOldVideo = cursor.getColumnIndex("isOldVideo");
    if (index_isOldVideo != -1 && !cursor.isNull(index_isOldVideo)) {
      model.setOldVideo(cursor.getBoolean(index_isOldVideo));
    } else {
      model.setOldVideo(false);
    }
    // The two time codes load as plain text or null, with no conversion.
    model.setWhtTimeCode(cursor.getStringOrDefault("whtTimeCode"));
    model.setAsnTimeCode(cursor.getStringOrDefault("asnTimeCode"));
    model.setLastLogTimestamp(cursor.getLongOrDefault("lastLogTimestamp"));
    model.setLogCount(cursor.getIntOrDefault("logCount"));
    model.setPrimaryMuscle(cursor.getStringOrDefault("primaryMuscle"));

    int index_isMainExclude = cursor.getColumnIndex("isMainExclude");
    if (index_isMainExclude != -1 && !cursor.isNull(index_isMainExclude)) {
      model.setMainExclude(cursor.getBoolean(index_isMainExclude));
    } else {
      model.setMainExclude(false);
    }
    // primaryCategory may load as null, while displayName on the next line falls back to an empty
    // string.
    model.setPrimaryCategory(cursor.getStringOrDefault("primaryCategory"));
    model.setDisplayName(cursor.getStringOrDefault("displayName", ""));
  }

  @Override
  public final boolean exists(Exercise model, DatabaseWrapper wrapper) {
    // Always runs one count query, even for an id of 0; the result is true exactly when a row with
    // the model's id exists.
    return SQLite.selectCountOf()
    .from(Exercise.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Exercise model) {
    OperatorGroup clause = OperatorGroup.clause();
    // One-term group on id, which exists uses to find the row.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
