/*
 * Maps Category_Exercise link rows to SQLite for DBFlow. The static properties name the three
 * columns. The bind methods copy a model into ContentValues or prepared statements in the column
 * order fixed by the query strings, and loadFromCursor rebuilds a model from a result row. SQLite
 * generates the _id key on insert and updateAutoIncrement writes it back, so a model holds _id 0
 * until it is saved. Category is flattened to its value text and Exercise to its id, and the
 * latter is declared as a foreign key.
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
 * Each row links one Exercise to one body part Category, stored by value. Both ends load as stubs that carry only their key.
 */
public final class Category_Exercise_Table extends ModelAdapter<Category_Exercise> {

  /**
   * Primary key autoincrement
   */
  public static final Property<Long> _id = new Property<Long>(Category_Exercise.class, "_id");

  /**
   * Holds Category.value itself rather than a key, so the text is all that links a row to its body
   * part.
   */
  public static final Property<String> category_value = new Property<String>(Category_Exercise.class, "category_value");

  /**
   * Holds Exercise.id; getCreationQuery declares it a foreign key to the Exercise table's id
   * column.
   */
  public static final Property<Long> exercise_id = new Property<Long>(Category_Exercise.class, "exercise_id");

  /**
   * Order matches the compiled insert and update queries: _id is 1, category_value 2, exercise_id
   * 3.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,category_value,exercise_id};

  public Category_Exercise_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<Category_Exercise> getModelClass() {
    return Category_Exercise.class;
  }

  @Override
  public final String getTableName() {
    // Returned already quoted with backticks, the same form every query string below uses.
    return "`Category_Exercise`";
  }

  @Override
  public final Category_Exercise newInstance() {
    return new Category_Exercise();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both category_value and `category_value` reach the backticked cases; any
    // other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`category_value`": {
        return category_value;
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
  public final void updateAutoIncrement(Category_Exercise model, Number id) {
    // Called after an insert with the row id SQLite generated, so the in-memory model learns its
    // key; the Number is narrowed to long.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Category_Exercise model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<Category_Exercise> createSingleModelSaver() {
    // Uses the saver that feeds the generated id back through updateAutoIncrement after an insert.
    return new AutoIncrementModelSaver<Category_Exercise>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Category_Exercise model) {
    // A null Category or Exercise is stored as SQL NULL instead of failing, and a Category whose
    // value is null also ends up NULL.
    if (model.category != null) {
      values.put("`category_value`", model.category.getValue());
    } else {
      values.putNull("`category_value`");
    }
    if (model.exercise != null) {
      values.put("`exercise_id`", model.exercise.getId());
    } else {
      values.putNull("`exercise_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Category_Exercise model) {
    // _id is added here because bindToInsertValues leaves it out so that an insert lets SQLite
    // choose it.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Category_Exercise model, int start) {
    // start shifts every position. With start 0, category binds to 1 and exercise to 2;
    // bindToStatement passes 1, which gives 2 and 3 after _id at 1.
    if (model.category != null) {
      statement.bindStringOrNull(1 + start, model.category.getValue());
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
  public final void bindToStatement(DatabaseStatement statement, Category_Exercise model) {
    // Fills the first placeholder of getCompiledStatementQuery, which lists _id, unlike
    // getInsertStatementQuery.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Category_Exercise model) {
    // Positions 1 to 3 fill the SET list and 4 fills the WHERE. Both _id binds read the same
    // field, so an update never moves a row to another key.
    statement.bindLong(1, model._id);
    if (model.category != null) {
      statement.bindStringOrNull(2, model.category.getValue());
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
  public final void bindToDeleteStatement(DatabaseStatement statement, Category_Exercise model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Category_Exercise`(`category_value`,`exercise_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Category_Exercise`(`_id`,`category_value`,`exercise_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Category_Exercise` SET `_id`=?,`category_value`=?,`exercise_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Category_Exercise` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both actions are NO ACTION, so deleting or renumbering an Exercise does not cascade into
    // these link rows.
    return "CREATE TABLE IF NOT EXISTS `Category_Exercise`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_value` TEXT, `exercise_id` INTEGER, FOREIGN KEY(`exercise_id`) REFERENCES " + FlowManager.getTableName(Exercise.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Category_Exercise model) {
    model._id = cursor.getLongOrDefault("_id");
    int index_category_value = cursor.getColumnIndex("category_value");
    // Both checks matter. -1 means the query did not select the column, and a NULL value leaves
    // the field null instead of creating an empty Category.
    if (index_category_value != -1 && !cursor.isNull(index_category_value)) {
      model.category = new Category();
      model.category.setValue(cursor.getString(index_category_value));
    } else {
      model.category = null;
    }
    int index_exercise_id = cursor.getColumnIndex("exercise_id");
    if (index_exercise_id != -1 && !cursor.isNull(index_exercise_id)) {
      // The Exercise built here is a stub that carries only the id; none of its other columns are
      // read from the Exercise table.
      model.exercise = new Exercise();
      model.exercise.setId(cursor.getLong(index_exercise_id));
    } else {
      model.exercise = null;
    }
  }

  @Override
  public final boolean exists(Category_Exercise model, DatabaseWrapper wrapper) {
    // An _id of 0 or less, as on a fresh model, short-circuits to false without touching the
    // database; otherwise a count query on the key decides.
    return model._id > 0 && SQLite.selectCountOf()
    .from(Category_Exercise.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Category_Exercise model) {
    // One-term group, _id equal to the model's key; exists finds the row through this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
