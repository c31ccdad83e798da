/*
 * Maps CustomDBExercise to SQLite for DBFlow. The model supplies its own text key, remoteId, so
 * SQLite generates no id. Inserts, the compiled insert and updates all bind all thirteen columns
 * in the order of ALL_COLUMN_PROPERTIES, and update, delete and exists find the row by remoteId.
 * loadFromCursor reads the same columns back and turns missing or NULL values into defaults. The
 * Boolean column is stored as INTEGER 1 or 0.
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
 * Adapter that maps CustomDBExercise to the `CustomDBExercise` table, keyed by the remote id made on the device.
 */
public final class CustomDBExercise_Table extends ModelAdapter<CustomDBExercise> {

  /**
   * Text primary key; every update, delete and exists lookup matches on this column.
   */
  public static final Property<String> remoteId = new Property<String>(CustomDBExercise.class, "remoteId");

  /**
   * A plain INTEGER column, not a key: the model's id() reports it, but rows are located by
   * remoteId.
   */
  public static final Property<Long> id = new Property<Long>(CustomDBExercise.class, "id");

  public static final Property<String> name = new Property<String>(CustomDBExercise.class, "name");

  public static final Property<String> description = new Property<String>(CustomDBExercise.class, "description");

  /**
   * Stored as one TEXT value exactly as the model holds it; this adapter neither splits nor checks
   * it.
   */
  public static final Property<String> params = new Property<String>(CustomDBExercise.class, "params");

  public static final Property<String> type = new Property<String>(CustomDBExercise.class, "type");

  public static final Property<Integer> version = new Property<Integer>(CustomDBExercise.class, "version");

  public static final Property<String> imgUrl = new Property<String>(CustomDBExercise.class, "imgUrl");

  public static final Property<Long> imageTimestamp = new Property<Long>(CustomDBExercise.class, "imageTimestamp");

  public static final Property<Long> timestamp = new Property<Long>(CustomDBExercise.class, "timestamp");

  /**
   * Declared Boolean, but the bind methods store it as INTEGER 1 or 0.
   */
  public static final Property<Boolean> isFavourite = new Property<Boolean>(CustomDBExercise.class, "isFavourite");

  public static final Property<Long> lastLogTimestamp = new Property<Long>(CustomDBExercise.class, "lastLogTimestamp");

  public static final Property<Integer> logCount = new Property<Integer>(CustomDBExercise.class, "logCount");

  /**
   * Order must match the placeholder numbers in bindToInsertStatement and bindToUpdateStatement:
   * remoteId is 1 and logCount is 13.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,id,name,description,params,type,version,imgUrl,imageTimestamp,timestamp,isFavourite,lastLogTimestamp,logCount};

  public CustomDBExercise_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<CustomDBExercise> getModelClass() {
    return CustomDBExercise.class;
  }

  @Override
  public final String getTableName() {
    // Already backtick-quoted, matching the table name inside the query strings.
    return "`CustomDBExercise`";
  }

  @Override
  public final CustomDBExercise newInstance() {
    return new CustomDBExercise();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a bare name such as name match the backticked case label; unknown names
    // throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`params`": {
        return params;
      }
      case "`type`": {
        return type;
      }
      case "`version`": {
        return version;
      }
      case "`imgUrl`": {
        return imgUrl;
      }
      case "`imageTimestamp`": {
        return imageTimestamp;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`isFavourite`": {
        return isFavourite;
      }
      case "`lastLogTimestamp`": {
        return lastLogTimestamp;
      }
      case "`logCount`": {
        return logCount;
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
  public final void bindToInsertValues(ContentValues values, CustomDBExercise model) {
    // remoteId is written along with everything else because the key comes from the model rather
    // than from SQLite.
    values.put("`remoteId`", model.getRemoteId());
    values.put("`id`", model.getId());
    values.put("`name`", model.getName());
    values.put("`description`", model.getDescription());
    values.put("`params`", model.getParams());
    values.put("`type`", model.getType());
    values.put("`version`", model.getVersion());
    values.put("`imgUrl`", model.getImgUrl());
    values.put("`imageTimestamp`", model.getImageTimestamp());
    values.put("`timestamp`", model.getTimestamp());
    // true becomes 1 and false becomes 0; loadFromCursor converts them back with getBoolean.
    values.put("`isFavourite`", model.isFavourite() ? 1 : 0);
    values.put("`lastLogTimestamp`", model.getLastLogTimestamp());
    values.put("`logCount`", model.getLogCount());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CustomDBExercise model) {
    // Adds nothing, unlike the auto-increment link tables, because bindToInsertValues already
    // includes the key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomDBExercise model, int start) {
    // bindToStatement passes start 0, so remoteId lands on 1 and logCount on 13, which matches
    // both insert queries.
    statement.bindStringOrNull(1 + start, model.getRemoteId());
    // The numeric columns are non-null Kotlin numbers and are bound with bindLong; only the text
    // columns can bind NULL.
    statement.bindLong(2 + start, model.getId());
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getDescription());
    statement.bindStringOrNull(5 + start, model.getParams());
    statement.bindStringOrNull(6 + start, model.getType());
    statement.bindLong(7 + start, model.getVersion());
    statement.bindStringOrNull(8 + start, model.getImgUrl());
    statement.bindLong(9 + start, model.getImageTimestamp());
    statement.bindLong(10 + start, model.getTimestamp());
    statement.bindLong(11 + start, model.isFavourite() ? 1L : 0L);
    statement.bindLong(12 + start, model.getLastLogTimestamp());
    statement.bindLong(13 + start, model.getLogCount());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CustomDBExercise model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomDBExercise model) {
    // Fourteen positions: 1 to 13 fill the SET list in column order and 14 fills the WHERE. Both
    // key binds read the same getter, so an update looks for the model's current remoteId and
    // never rewrites a row under a different key.
    statement.bindStringOrNull(1, model.getRemoteId());
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getDescription());
    statement.bindStringOrNull(5, model.getParams());
    statement.bindStringOrNull(6, model.getType());
    statement.bindLong(7, model.getVersion());
    statement.bindStringOrNull(8, model.getImgUrl());
    statement.bindLong(9, model.getImageTimestamp());
    statement.bindLong(10, model.getTimestamp());
    statement.bindLong(11, model.isFavourite() ? 1L : 0L);
    statement.bindLong(12, model.getLastLogTimestamp());
    statement.bindLong(13, model.getLogCount());
    statement.bindStringOrNull(14, model.getRemoteId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomDBExercise model) {
    // The delete query has one placeholder, the remoteId of the row to remove.
    statement.bindStringOrNull(1, model.getRemoteId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CustomDBExercise`(`remoteId`,`id`,`name`,`description`,`params`,`type`,`version`,`imgUrl`,`imageTimestamp`,`timestamp`,`isFavourite`,`lastLogTimestamp`,`logCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery: with no generated column, the short and compiled
    // insert forms do not differ.
    return "INSERT INTO `CustomDBExercise`(`remoteId`,`id`,`name`,`description`,`params`,`type`,`version`,`imgUrl`,`imageTimestamp`,`timestamp`,`isFavourite`,`lastLogTimestamp`,`logCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CustomDBExercise` SET `remoteId`=?,`id`=?,`name`=?,`description`=?,`params`=?,`type`=?,`version`=?,`imgUrl`=?,`imageTimestamp`=?,`timestamp`=?,`isFavourite`=?,`lastLogTimestamp`=?,`logCount`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CustomDBExercise` WHERE `remoteId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // No column has NOT NULL or DEFAULT, so any value can be NULL; loadFromCursor maps such values
    // to false, empty strings, null or the cursor default.
    return "CREATE TABLE IF NOT EXISTS `CustomDBExercise`(`remoteId` TEXT PRIMARY KEY, `id` INTEGER, `name` TEXT, `description` TEXT, `params` TEXT, `type` TEXT, `version` INTEGER, `imgUrl` TEXT, `imageTimestamp` INTEGER, `timestamp` INTEGER, `isFavourite` INTEGER, `lastLogTimestamp` INTEGER, `logCount` INTEGER);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomDBExercise model) {
    // remoteId and name fall back to an empty string rather than null, matching their non-null
    // String fields in CustomDBExercise; description, params, type and imgUrl may load as null.
    model.setRemoteId(cursor.getStringOrDefault("remoteId", ""));
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setParams(cursor.getStringOrDefault("params"));
    model.setType(cursor.getStringOrDefault("type"));
    // A missing or NULL version loads as the cursor default, not as the model's initial value of
    // 1.
    model.setVersion(cursor.getIntOrDefault("version"));
    model.setImgUrl(cursor.getStringOrDefault("imgUrl"));
    model.setImageTimestamp(cursor.getLongOrDefault("imageTimestamp"));
    model.setTimestamp(cursor.getLongOrDefault("timestamp"));

    // Read by index so that a column not in the query (-1) or a NULL value gives false instead of
    // an error.
    int index_isFavourite = cursor.getColumnIndex("isFavourite");
    if (index_isFavourite != -1 && !cursor.isNull(index_isFavourite)) {
      model.setFavourite(cursor.getBoolean(index_isFavourite));
    } else {
      model.setFavourite(false);
    }
    model.setLastLogTimestamp(cursor.getLongOrDefault("lastLogTimestamp"));
    model.setLogCount(cursor.getIntOrDefault("logCount"));
  }

  @Override
  public final boolean exists(CustomDBExercise model, DatabaseWrapper wrapper) {
    // Always runs one count query for the model's remoteId; the model exists exactly when that
    // query returns data.
    return SQLite.selectCountOf()
    .from(CustomDBExercise.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomDBExercise model) {
    OperatorGroup clause = OperatorGroup.clause();
    // One-term group: the remoteId column equals the model's remoteId.
    clause.and(remoteId.eq(model.getRemoteId()));
    return clause;
  }
}
