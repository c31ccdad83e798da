/*
 * Maps Equipment_Exercise link rows to SQLite for DBFlow. Each row flattens an Equipment to its
 * value text and an Exercise to its id, behind a generated _id key. Inserts leave _id to SQLite,
 * and updateAutoIncrement writes the new id back into the model. The compiled insert and update
 * include _id at position 1. loadFromCursor rebuilds both ends as stubs, and exists skips the
 * query for models whose _id is not yet positive.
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

/**
 * Each row links one Exercise to one piece of Equipment, stored by its value. Both ends load as stubs that carry only their key.
 */
public final class Equipment_Exercise_Table extends ModelAdapter<Equipment_Exercise> {

  /**
   * Primary key autoincrement
   */
  public static final Property<Long> _id = new Property<Long>(Equipment_Exercise.class, "_id");

  /**
   * Holds Equipment.value itself, not a reference to another table, so the text alone identifies
   * the equipment.
   */
  public static final Property<String> equipment_value = new Property<String>(Equipment_Exercise.class, "equipment_value");

  /**
   * Holds Exercise.id and is declared in getCreationQuery as a foreign key to the Exercise table's
   * id.
   */
  public static final Property<Long> exercise_id = new Property<Long>(Equipment_Exercise.class, "exercise_id");

  /**
   * Column order shared with the compiled insert and update: _id 1, equipment_value 2, exercise_id
   * 3.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,equipment_value,exercise_id};

  public Equipment_Exercise_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<Equipment_Exercise> getModelClass() {
    return Equipment_Exercise.class;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks already applied, as in every query string of this adapter.
    return "`Equipment_Exercise`";
  }

  @Override
  public final Equipment_Exercise newInstance() {
    return new Equipment_Exercise();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means a bare or backticked column name both match; any name outside these
    // three throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`equipment_value`": {
        return equipment_value;
      }
      case "`exercise_id`": {
        return exercise_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Equipment_Exercise model, Number id) {
    // Receives the row id SQLite assigned on insert and stores it as long, so later updates and
    // deletes can match the row.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Equipment_Exercise model) {
    // Returns 0 for a model that has not been inserted yet.
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<Equipment_Exercise> createSingleModelSaver() {
    // Uses the saver that passes the generated id to updateAutoIncrement after each insert.
    return new AutoIncrementModelSaver<Equipment_Exercise>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Equipment_Exercise model) {
    // A missing Equipment or Exercise becomes SQL NULL rather than throwing; an Equipment whose
    // value is null stores NULL too.
    if (model.equipment != null) {
      values.put("`equipment_value`", model.equipment.getValue());
    } else {
      values.putNull("`equipment_value`");
    }
    if (model.exercise != null) {
      values.put("`exercise_id`", model.exercise.getId());
    } else {
      values.putNull("`exercise_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Equipment_Exercise model) {
    // Puts _id first, which bindToInsertValues omits so that SQLite can pick the key on insert.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Equipment_Exercise model, int start) {
    // Positions depend on start: 0 puts equipment at 1 and exercise at 2, while bindToStatement's
    // 1 moves them to 2 and 3.
    if (model.equipment != null) {
      statement.bindStringOrNull(1 + start, model.equipment.getValue());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.exercise != null) {
      statement.bindNumberOrNull(2 + start, model.exercise.getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Equipment_Exercise model) {
    // Binds _id into the leading slot that only getCompiledStatementQuery has.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Equipment_Exercise model) {
    // Slots 1 to 3 fill the SET list and slot 4 fills the WHERE. Both take the same _id, so the
    // key of an existing row never changes through an update.
    statement.bindLong(1, model._id);
    if (model.equipment != null) {
      statement.bindStringOrNull(2, model.equipment.getValue());
    } else {
      statement.bindNull(2);
    }
    if (model.exercise != null) {
      statement.bindNumberOrNull(3, model.exercise.getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Equipment_Exercise model) {
    // Only the key is needed to delete a link row.
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Equipment_Exercise`(`equipment_value`,`exercise_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Equipment_Exercise`(`_id`,`equipment_value`,`exercise_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Equipment_Exercise` SET `_id`=?,`equipment_value`=?,`exercise_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Equipment_Exercise` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // NO ACTION on both update and delete: changes to an Exercise do not cascade into these rows.
    return "CREATE TABLE IF NOT EXISTS `Equipment_Exercise`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `equipment_value` TEXT, `exercise_id` INTEGER, FOREIGN KEY(`exercise_id`) REFERENCES " + FlowManager.getTableName(Exercise.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Equipment_Exercise model) {
    model._id = cursor.getLongOrDefault("_id");
    int index_equipment_value = cursor.getColumnIndex("equipment_value");
    // -1 means the column was not selected, and NULL means no equipment; either way the field
    // stays null rather than holding an empty Equipment.
    if (index_equipment_value != -1 && !cursor.isNull(index_equipment_value)) {
      model.equipment = new Equipment();
      model.equipment.setValue(cursor.getString(index_equipment_value));
    } else {
      model.equipment = null;
    }
    int index_exercise_id = cursor.getColumnIndex("exercise_id");
    if (index_exercise_id != -1 && !cursor.isNull(index_exercise_id)) {
      // A stub Exercise with just its id is created; its other columns are not fetched from the
      // Exercise table.
      model.exercise = new Exercise();
      model.exercise.setId(cursor.getLong(index_exercise_id));
    } else {
      model.exercise = null;
    }
  }

  @Override
  public final boolean exists(Equipment_Exercise model, DatabaseWrapper wrapper) {
    // _id of 0 or below short-circuits to false with no query, so a fresh model counts as absent;
    // otherwise one count query on _id decides.
    return model._id > 0 && SQLite.selectCountOf()
    .from(Equipment_Exercise.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Equipment_Exercise model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Single condition on _id, used by exists.
    clause.and(_id.eq(model._id));
    return clause;
  }
}
