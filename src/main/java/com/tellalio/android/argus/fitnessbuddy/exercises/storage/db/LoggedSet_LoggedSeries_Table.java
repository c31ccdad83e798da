/*
 * Maps LoggedSet_LoggedSeries rows, each linking a LoggedSeries to a LoggedSet, to the SQLite
 * table `LoggedSet_LoggedSeries` for DBFlow. The model keeps both ends as object references, but
 * each row stores only their ids: getDbId from the series and getId from the set. On load, one
 * select per non-null id fetches the referenced object through LoggedSeries_Table.series_id or
 * LoggedSet_Table.id. The row's own key is the autoincrement _id column, which is written back
 * into the model after an insert and used by update, delete and exists.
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

public final class LoggedSet_LoggedSeries_Table extends ModelAdapter<LoggedSet_LoggedSeries> {

  public static final Property<Long> _id = new Property<Long>(LoggedSet_LoggedSeries.class, "_id");

  public static final Property<Long> loggedSeries_series_id = new Property<Long>(LoggedSet_LoggedSeries.class, "loggedSeries_series_id");

  public static final Property<Long> loggedSet_id = new Property<Long>(LoggedSet_LoggedSeries.class, "loggedSet_id");

  /**
   * The order matches the column list of getCompiledStatementQuery, with _id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,loggedSeries_series_id,loggedSet_id};

  public LoggedSet_LoggedSeries_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<LoggedSet_LoggedSeries> getModelClass() {
    return LoggedSet_LoggedSeries.class;
  }

  @Override
  public final String getTableName() {
    return "`LoggedSet_LoggedSeries`";
  }

  @Override
  public final LoggedSet_LoggedSeries newInstance() {
    return new LoggedSet_LoggedSeries();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backtick quoting lets bare and quoted names reach the same case; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`loggedSeries_series_id`": {
        return loggedSeries_series_id;
      }
      case "`loggedSet_id`": {
        return loggedSet_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LoggedSet_LoggedSeries model, Number id) {
    // Stores the id SQLite assigned on insert, so later updates and deletes target this row.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LoggedSet_LoggedSeries model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<LoggedSet_LoggedSeries> createSingleModelSaver() {
    return new AutoIncrementModelSaver<LoggedSet_LoggedSeries>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoggedSet_LoggedSeries model) {

    // Each end is written as the id of the referenced object, or as NULL when the reference itself
    // is null.
    if (model.loggedSeries != null) {
      values.put("`loggedSeries_series_id`", model.loggedSeries.getDbId());
    } else {
      values.putNull("`loggedSeries_series_id`");
    }

    if (model.loggedSet != null) {
      values.put("`loggedSet_id`", model.loggedSet.getId());
    } else {
      values.putNull("`loggedSet_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, LoggedSet_LoggedSeries model) {
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoggedSet_LoggedSeries model, int start) {
    // With start 0, these fill the two placeholders of getInsertStatementQuery; bindToStatement
    // passes 1 so they land after _id in getCompiledStatementQuery. bindNumberOrNull also writes
    // NULL when the object exists but its id is null.
    if (model.loggedSeries != null) {
      statement.bindNumberOrNull(1 + start, model.loggedSeries.getDbId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.loggedSet != null) {
      statement.bindNumberOrNull(2 + start, model.loggedSet.getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LoggedSet_LoggedSeries model) {
    // Slot 1 holds the link's own _id, ahead of the two foreign ids.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LoggedSet_LoggedSeries model) {
    // Slots 1 to 3 fill the SET list and slot 4 fills the WHERE clause, so _id is bound twice. An
    // update for _id 4 binds 4 in slot 1 and in slot 4.
    statement.bindLong(1, model._id);
    if (model.loggedSeries != null) {
      statement.bindNumberOrNull(2, model.loggedSeries.getDbId());
    } else {
      statement.bindNull(2);
    }
    if (model.loggedSet != null) {
      statement.bindNumberOrNull(3, model.loggedSet.getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LoggedSet_LoggedSeries model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LoggedSet_LoggedSeries`(`loggedSeries_series_id`,`loggedSet_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LoggedSet_LoggedSeries`(`_id`,`loggedSeries_series_id`,`loggedSet_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LoggedSet_LoggedSeries` SET `_id`=?,`loggedSeries_series_id`=?,`loggedSet_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoggedSet_LoggedSeries` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use NO ACTION, so a change to, or the deletion of, a referenced series or
    // set is not cascaded to this table.
    return "CREATE TABLE IF NOT EXISTS `LoggedSet_LoggedSeries`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `loggedSeries_series_id` INTEGER, `loggedSet_id` INTEGER, FOREIGN KEY(`loggedSeries_series_id`) REFERENCES " + FlowManager.getTableName(LoggedSeries.class) + "(`series_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`loggedSet_id`) REFERENCES " + FlowManager.getTableName(LoggedSet.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoggedSet_LoggedSeries model) {
    model._id = cursor.getLongOrDefault("_id");
    // A missing column (index -1) or a NULL value leaves the reference null without a query.
    // Otherwise the stored id selects the single matching row from the referenced table, so
    // loading one link can cost up to two extra queries.
    int index_loggedSeries_series_id = cursor.getColumnIndex("loggedSeries_series_id");
    if (index_loggedSeries_series_id != -1 && !cursor.isNull(index_loggedSeries_series_id)) {
      model.loggedSeries = SQLite.select().from(LoggedSeries.class).where().and(LoggedSeries_Table.series_id.eq(cursor.getLong(index_loggedSeries_series_id))).querySingle();
    } else {
      model.loggedSeries = null;
    }
    int index_loggedSet_id = cursor.getColumnIndex("loggedSet_id");
    if (index_loggedSet_id != -1 && !cursor.isNull(index_loggedSet_id)) {
      model.loggedSet = SQLite.select().from(LoggedSet.class).where().and(LoggedSet_Table.id.eq(cursor.getLong(index_loggedSet_id))).querySingle();
    } else {
      model.loggedSet = null;
    }
  }

  @Override
  public final boolean exists(LoggedSet_LoggedSeries model, DatabaseWrapper wrapper) {
    // An _id of zero or below returns false without a query; otherwise a count of rows whose _id
    // matches decides the result.
    return model._id > 0 && SQLite.selectCountOf()
    .from(LoggedSet_LoggedSeries.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoggedSet_LoggedSeries model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The match uses _id alone, so two links joining the same series and set are still separate
    // rows.
    clause.and(_id.eq(model._id));
    return clause;
  }
}
