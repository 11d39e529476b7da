/*
 * Converts TaximeterSession objects to and from rows of a 14-column SQLite table whose id SQLite
 * assigns through AUTOINCREMENT. The static properties name the columns for queries, and
 * getProperty resolves a column name to one of them. The bind methods fill the placeholders of the
 * four SQL strings by position. serverDate is the only converted column: every write and read goes
 * through the DateConverter taken from the DatabaseHolder at construction, and the static
 * serverDate property reaches that same converter through the registered adapter instance. Loads
 * read each column by name from the cursor, so the cursor's column order does not affect them.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * DBFlow adapter mapping TaximeterSession to the `TaximeterSession` table. The column order in
 * ALL_COLUMN_PROPERTIES, the SQL strings and every bind method must stay identical. Adding,
 * removing or reordering a column means changing all of them together.
 */
public final class TaximeterSession_Table extends ModelAdapter<TaximeterSession> {
  /**
   * Primary Key;
   */
  public static final Property<Long> id = new Property<Long>(TaximeterSession.class, "id");

  public static final Property<String> rideId = new Property<String>(TaximeterSession.class, "rideId");

  /**
   * Looked up through the registered adapter at conversion time, like TaximeterSegment_Table's
   * serverDate. A Date is stored as an INTEGER column.
   */
  public static final TypeConvertedProperty<Long, Date> serverDate = new TypeConvertedProperty<Long, Date>(TaximeterSession.class, "serverDate", true, new TypeConvertedProperty.TypeConverterGetter() {
    // This runs when a conversion is needed, not when the static field is created, so the adapter
    // instance exists by then. The converter it returns is the same one the bind and load methods
    // use.
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // FlowManager returns the adapter registered for the model class. The cast holds only for
      // TaximeterSession, whose adapter is this class.
      TaximeterSession_Table adapter = (TaximeterSession_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  /**
   * status is a TEXT column bound with bindStringOrNull, so a null status is stored as NULL.
   */
  public static final Property<String> status = new Property<String>(TaximeterSession.class, "status");

  /**
   * The cost and speed columns are REAL and map to primitive doubles, so they are always bound
   * with bindDouble and never written as NULL.
   */
  public static final Property<Double> costOnStart = new Property<Double>(TaximeterSession.class, "costOnStart");

  public static final Property<Double> costSlowSpeed = new Property<Double>(TaximeterSession.class, "costSlowSpeed");

  public static final Property<Double> costPerKmFlag1 = new Property<Double>(TaximeterSession.class, "costPerKmFlag1");

  public static final Property<Double> costPerKmFlag2 = new Property<Double>(TaximeterSession.class, "costPerKmFlag2");

  public static final Property<Double> slowSpeedKm = new Property<Double>(TaximeterSession.class, "slowSpeedKm");

  /**
   * The weekday flag hours are primitive ints bound with bindLong. The Saturday pair are nullable
   * and bound with bindNumberOrNull.
   */
  public static final Property<Integer> flag1StartTime = new Property<Integer>(TaximeterSession.class, "flag1StartTime");

  public static final Property<Integer> flag1EndTime = new Property<Integer>(TaximeterSession.class, "flag1EndTime");

  public static final Property<Integer> flag1StartTimeSat = new Property<Integer>(TaximeterSession.class, "flag1StartTimeSat");

  public static final Property<Integer> flag1EndTimeSat = new Property<Integer>(TaximeterSession.class, "flag1EndTimeSat");

  /**
   * This column is nullable: an unset value is written as NULL and read back as null.
   */
  public static final Property<Long> finishSegmentId = new Property<Long>(TaximeterSession.class, "finishSegmentId");

  /**
   * This follows the column order of getCreationQuery, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, rideId, serverDate, status, costOnStart, costSlowSpeed, costPerKmFlag1, costPerKmFlag2, slowSpeedKm, flag1StartTime, flag1EndTime, flag1StartTimeSat, flag1EndTimeSat, finishSegmentId};

  /**
   * Turns a Date into the number stored in the INTEGER serverDate column and back. Besides this
   * adapter's own methods, the serverDate property's getter also returns it.
   */
  private final DateConverter dateConverter;

  public TaximeterSession_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for Date must be a DateConverter; any other type makes this cast
    // throw ClassCastException.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<TaximeterSession> getModelClass() {
    return TaximeterSession.class;
  }

  @Override
  public final TaximeterSession newInstance() {
    return new TaximeterSession();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "rideId" and "`rideId`" reach the same
    // case. Any other name falls to the default and throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`rideId`": {
        return rideId;
      }
      case "`serverDate`": {
        return serverDate;
      }
      case "`status`": {
        return status;
      }
      case "`costOnStart`": {
        return costOnStart;
      }
      case "`costSlowSpeed`": {
        return costSlowSpeed;
      }
      case "`costPerKmFlag1`": {
        return costPerKmFlag1;
      }
      case "`costPerKmFlag2`": {
        return costPerKmFlag2;
      }
      case "`slowSpeedKm`": {
        return slowSpeedKm;
      }
      case "`flag1StartTime`": {
        return flag1StartTime;
      }
      case "`flag1EndTime`": {
        return flag1EndTime;
      }
      case "`flag1StartTimeSat`": {
        return flag1StartTimeSat;
      }
      case "`flag1EndTimeSat`": {
        return flag1EndTimeSat;
      }
      case "`finishSegmentId`": {
        return finishSegmentId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TaximeterSession model, Number id) {
    // Receives the id SQLite generated for the inserted row and stores it on the model as a Long.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(TaximeterSession model) {
    // Returns null for a session that has not been inserted yet.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // This name is unquoted, unlike the column names in the SQL strings.
    return "id";
  }

  @Override
  public final ModelSaver<TaximeterSession> createSingleModelSaver() {
    // AutoIncrementModelSaver is the DBFlow saver for tables with an auto-increment key. After an
    // insert it hands the generated id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<TaximeterSession>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * id is omitted so that AUTOINCREMENT assigns it. bindToContentValues adds it when the caller
   * already has one.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TaximeterSession model) {
    values.put("`rideId`", model.getRideId());
    // A null serverDate stays NULL. Otherwise the converter turns the Date into the stored number.
    values.put("`serverDate`", model.getServerDate() != null ? dateConverter.getDBValue(model.getServerDate()) : null);
    values.put("`status`", model.getStatus());
    values.put("`costOnStart`", model.getCostOnStart());
    values.put("`costSlowSpeed`", model.getCostSlowSpeed());
    values.put("`costPerKmFlag1`", model.getCostPerKmFlag1());
    values.put("`costPerKmFlag2`", model.getCostPerKmFlag2());
    values.put("`slowSpeedKm`", model.getSlowSpeedKm());
    values.put("`flag1StartTime`", model.getFlag1StartTime());
    values.put("`flag1EndTime`", model.getFlag1EndTime());
    // The Saturday hours stay NULL when unset, so Taximeter falls back to its default window.
    values.put("`flag1StartTimeSat`", model.getFlag1StartTimeSat());
    values.put("`flag1EndTimeSat`", model.getFlag1EndTimeSat());
    values.put("`finishSegmentId`", model.getFinishSegmentId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, TaximeterSession model) {
    // id goes in first, and the insert bindings are then reused, so the two methods cannot drift
    // apart.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Placeholder positions are 1-based and shifted by start. With start 0 they fill the 13 "?" of
   * getInsertStatementQuery. With start 1 they fill positions 2..14 of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaximeterSession model, int start) {
    statement.bindStringOrNull(1 + start, model.getRideId());
    // With start 1, serverDate lands at position 3, after id and rideId, which is where it sits in
    // the compiled insert.
    statement.bindNumberOrNull(2 + start, model.getServerDate() != null ? dateConverter.getDBValue(model.getServerDate()) : null);
    statement.bindStringOrNull(3 + start, model.getStatus());
    // The primitive columns use bindDouble and bindLong and are never bound as NULL, unlike the
    // nullable columns bound with bindNumberOrNull below.
    statement.bindDouble(4 + start, model.getCostOnStart());
    statement.bindDouble(5 + start, model.getCostSlowSpeed());
    statement.bindDouble(6 + start, model.getCostPerKmFlag1());
    statement.bindDouble(7 + start, model.getCostPerKmFlag2());
    statement.bindDouble(8 + start, model.getSlowSpeedKm());
    statement.bindLong(9 + start, model.getFlag1StartTime());
    statement.bindLong(10 + start, model.getFlag1EndTime());
    statement.bindNumberOrNull(11 + start, model.getFlag1StartTimeSat());
    statement.bindNumberOrNull(12 + start, model.getFlag1EndTimeSat());
    statement.bindNumberOrNull(13 + start, model.getFinishSegmentId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TaximeterSession model) {
    // Position 1 is id in the compiled 14-column insert, so the remaining columns are bound with
    // an offset of 1.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaximeterSession model) {
    // The update statement has 15 placeholders: 14 SET values in table order, then the WHERE id.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getRideId());
    statement.bindNumberOrNull(3, model.getServerDate() != null ? dateConverter.getDBValue(model.getServerDate()) : null);
    statement.bindStringOrNull(4, model.getStatus());
    statement.bindDouble(5, model.getCostOnStart());
    statement.bindDouble(6, model.getCostSlowSpeed());
    statement.bindDouble(7, model.getCostPerKmFlag1());
    statement.bindDouble(8, model.getCostPerKmFlag2());
    statement.bindDouble(9, model.getSlowSpeedKm());
    statement.bindLong(10, model.getFlag1StartTime());
    statement.bindLong(11, model.getFlag1EndTime());
    statement.bindNumberOrNull(12, model.getFlag1StartTimeSat());
    statement.bindNumberOrNull(13, model.getFlag1EndTimeSat());
    statement.bindNumberOrNull(14, model.getFinishSegmentId());
    // The WHERE id gets the same value as the SET id, so the row keeps its id and is found by it.
    statement.bindNumberOrNull(15, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaximeterSession model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaximeterSession model) {
    // id, the Saturday hours and finishSegmentId stay null when the column is missing or NULL.
    // The primitive fields instead take the cursor's default.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setRideId(cursor.getStringOrDefault("rideId"));
    // serverDate is read by index: -1 means the cursor lacks the column, and isNull catches a
    // stored NULL. In either case the converter is given null instead of a long.
    int index_serverDate = cursor.getColumnIndex("serverDate");
    if(index_serverDate != -1 && !cursor.isNull(index_serverDate)) {
      model.setServerDate(dateConverter.getModelValue(cursor.getLong(index_serverDate)));
    } else {
      model.setServerDate(dateConverter.getModelValue(null));
    }
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setCostOnStart(cursor.getDoubleOrDefault("costOnStart"));
    model.setCostSlowSpeed(cursor.getDoubleOrDefault("costSlowSpeed"));
    model.setCostPerKmFlag1(cursor.getDoubleOrDefault("costPerKmFlag1"));
    model.setCostPerKmFlag2(cursor.getDoubleOrDefault("costPerKmFlag2"));
    model.setSlowSpeedKm(cursor.getDoubleOrDefault("slowSpeedKm"));
    model.setFlag1StartTime(cursor.getIntOrDefault("flag1StartTime"));
    model.setFlag1EndTime(cursor.getIntOrDefault("flag1EndTime"));
    model.setFlag1StartTimeSat(cursor.getIntOrDefault("flag1StartTimeSat", null));
    model.setFlag1EndTimeSat(cursor.getIntOrDefault("flag1EndTimeSat", null));
    model.setFinishSegmentId(cursor.getLongOrDefault("finishSegmentId", null));
  }

  @Override
  public final boolean exists(TaximeterSession model, DatabaseWrapper wrapper) {
    // An id of zero or below returns false without querying. A positive or null id runs a COUNT
    // with the primary clause; for example, id 7 asks whether a row with id 7 exists.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
    .from(TaximeterSession.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaximeterSession model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A row is identified by id alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 14 placeholders with id first; bindToStatement fills them.
    return "INSERT INTO `TaximeterSession`(`id`,`rideId`,`serverDate`,`status`,`costOnStart`,`costSlowSpeed`,`costPerKmFlag1`,`costPerKmFlag2`,`slowSpeedKm`,`flag1StartTime`,`flag1EndTime`,`flag1StartTimeSat`,`flag1EndTimeSat`,`finishSegmentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table and its rows untouched, so a column added to this
    // string does not appear in a table that was already created.
    return "CREATE TABLE IF NOT EXISTS `TaximeterSession`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `rideId` TEXT, `serverDate` INTEGER, `status` TEXT, `costOnStart` REAL, `costSlowSpeed` REAL, `costPerKmFlag1` REAL, `costPerKmFlag2` REAL, `slowSpeedKm` REAL, `flag1StartTime` INTEGER, `flag1EndTime` INTEGER, `flag1StartTimeSat` INTEGER, `flag1EndTimeSat` INTEGER, `finishSegmentId` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 13 placeholders without id; bindToInsertStatement fills them with start 0.
    return "INSERT INTO `TaximeterSession`(`rideId`,`serverDate`,`status`,`costOnStart`,`costSlowSpeed`,`costPerKmFlag1`,`costPerKmFlag2`,`slowSpeedKm`,`flag1StartTime`,`flag1EndTime`,`flag1StartTimeSat`,`flag1EndTimeSat`,`finishSegmentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TaximeterSession` SET `id`=?,`rideId`=?,`serverDate`=?,`status`=?,`costOnStart`=?,`costSlowSpeed`=?,`costPerKmFlag1`=?,`costPerKmFlag2`=?,`slowSpeedKm`=?,`flag1StartTime`=?,`flag1EndTime`=?,`flag1StartTimeSat`=?,`flag1EndTimeSat`=?,`finishSegmentId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaximeterSession` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name comes back already quoted with backticks, matching how it appears in the SQL
    // strings.
    return "`TaximeterSession`";
  }
}
